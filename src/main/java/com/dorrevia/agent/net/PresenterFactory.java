/*
 * Builds anonymous presenters from callbacks, so a caller can run one request without writing a
 * presenter class. The three create overloads differ in which outcomes reach caller actions: all
 * three, success and failure, or success alone. Whatever is left falls to the base presenter's
 * default handling. NoOpView lets such a presenter run where no screen exists.
 */
package com.dorrevia.agent.net;

import android.content.Intent;

import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.core.model.Navigable;

import rx.Observable;
import rx.functions.Action1;

public class PresenterFactory {
    /**
     * Every method does nothing. With this view, a 401 or 403 still clears the session but opens
     * no login screen, and all messages are dropped.
     */
    public static class NoOpView implements Navigable {
        @Override
        public void showMessage(int resId) {

        }

        @Override
        public void showMessage(String message) {

        }

        @Override
        public void navigate(Intent intent, Class<?> activity) {

        }
    }

    public static <T extends BaseResponseTo, V extends Navigable> BasePresenter<T, V> create(V view, final Action1<T> success, final Action1<BaseResponseTo> failure, final Action1<Throwable> error) {
        return new BasePresenter<T, V>(view) {
            @Override
            protected void onSuccess(T response) {
                success.call(response);
            }

            @Override
            protected void onFailure(BaseResponseTo response) {
                // The failure action runs after the base hook, and only for body codes other than
                // 401 and 403.
                super.onFailure(response);
                failure.call(response);
            }

            @Override
            protected void onError(Throwable throwable) {
                // The base onError shows the network message first, when enabled, then the
                // caller's action runs.
                super.onError(throwable);
                error.call(throwable);
            }
        };
    }

    public static <T extends BaseResponseTo, V extends Navigable> BasePresenter<T, V> create(V view, final Action1<T> success, final Action1<BaseResponseTo> failure) {
        return new BasePresenter<T, V>(view) {
            @Override
            protected void onSuccess(T response) {
                success.call(response);
            }

            @Override
            protected void onFailure(BaseResponseTo response) {
                super.onFailure(response);
                failure.call(response);
            }

            // Success goes straight to subscribe. Throwables get only the base onError handling,
            // because this variant takes no error callback.
            @Override
            public void execute(Observable<T> observable) {
                // The failure action passed here does not receive server failures. handleResponse
                // calls the onFailure override above, which forwards to failure.
                super.subscribe(observable, success, failure, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                });
            }
        };
    }

    /**
     * Only success reaches a caller action. Server failures hit the base no-op onFailure, and
     * transport errors show the network message when enabled.
     */
    public static <T extends BaseResponseTo, V extends Navigable> BasePresenter<T, V> create(V view, final Action1<T> success) {
        return new BasePresenter<T, V>(view) {
            @Override
            protected void onSuccess(T response) {
                success.call(response);
            }

            @Override
            public void execute(Observable<T> observable) {
                super.subscribe(observable, success, new Action1<BaseResponseTo>() {
                    @Override
                    public void call(BaseResponseTo baseResponseTo) {
                        onFailure(baseResponseTo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                });
            }
        };
    }
}
