/*
 * Rx helpers: an observable that emits once, waits and then completes, and a subscriber that
 * reacts only to completion.
 */
package com.dorrevia.agent.util;

public class RxUtils {
    public static rx.Observable delayedObservable(final long delay) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Object>() {
            @Override
            public void call(rx.Subscriber<? super Object> subscriber) {
                // The null item is emitted before the wait, and completion follows delay
                // milliseconds later. Both are delivered on the main thread, and an interrupt
                // shortens the wait but still completes.
                subscriber.onNext(null);
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }


    /**
     * Errors and items are ignored, so a failing source never runs the callback.
     */
    public static rx.Subscriber completionSubscriber(final rx.functions.Action0 callback) {
        return new rx.Subscriber() {

            @Override
            public void onCompleted() {
                callback.call();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        };
    }
}
