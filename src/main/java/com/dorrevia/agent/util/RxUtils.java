package com.dorrevia.agent.util;

public class RxUtils {
    public static e.c_2 delayedObservable(final long delay) {
        return e.c_2.a(new e.c_2.a_2<Object>() {
            @Override
            public void call(e.i<? super Object> subscriber) {
                subscriber.onNext(null);
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        }).b(e.g.a_2.a())
                .a(e.a.b.a_2.a());
    }


    public static e.i completionSubscriber(final e.c.a_2 callback) {
        return new e.i() {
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
