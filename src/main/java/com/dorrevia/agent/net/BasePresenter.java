/*
 * Runs each request on the IO scheduler and hands every callback back on the Android main thread,
 * so hooks may touch the view directly. subscribe wires the subscriber, and its error path goes
 * through handleError. handleError reads an HTTP error body as a BaseResponseTo. handleResponse
 * then chooses by the body's code between clearing the session and the failure hook. The view and
 * the two display flags are shared by all hooks, so the flags decide whether a message appears
 * before a subclass reacts.
 */
package com.dorrevia.agent.net;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.view.activity.LoginActivity;
import com.dorrevia.core.util.Logger;
import com.dorrevia.core.model.Navigable;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Only the most recent subscription is kept, so unsubscribe() cancels only that one. HTTP error
 * bodies go to onFailure, 401 and 403 send the user to login, and other throwables go to onError.
 */
abstract public class BasePresenter<R extends BaseResponseTo, V extends Navigable> {
    /**
     * Set once by the constructor and read by every hook and by the login redirect.
     */
    protected V view;
    /**
     * Null until the first subscribe call, which is why unsubscribe checks it.
     */
    private Subscription subscription;
    private Logger logger = new Logger(BasePresenter.class);
    /**
     * When false, handleError skips showing the server's msg but still dispatches the code to
     * handleResponse.
     */
    private boolean showServerMessage = true;
    /**
     * When false, the base onError shows nothing. Subclass overrides that call super still run
     * their own steps.
     */
    private boolean showNetworkError = true;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Throws on every call, so every presenter needs a view. A subclass constructor that omits
     * super(view) reaches this one implicitly and fails when constructed.
     */
    public BasePresenter() {
        throw new UnsupportedOperationException("This constructor is not available");
    }

    // Clears the session and returns to the login screen
    private void logout() {
        // Token and user are both cleared before navigating, so the login screen starts with no
        // session.
        UserSession.getInstance().setToken(null);
        UserSession.getInstance().setUser(null);
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK replaces the whole back stack, so Back from the login screen
        // cannot return to the screen that made the request.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getView().navigate(intent, LoginActivity.class);
    }

    /**
     * Returns this for chaining. The return type is the raw BasePresenter, so a chained call needs
     * a cast to reach subclass methods.
     */
    public BasePresenter setShowServerMessage(boolean showServerMessage) {
        this.showServerMessage = showServerMessage;
        return this;
    }

    public BasePresenter setShowNetworkError(boolean showNetworkError) {
        this.showNetworkError = showNetworkError;
        return this;
    }

    /**
     * Called on the main thread for each item the observable emits; a single Retrofit call emits
     * once per request.
     */
    abstract protected void onSuccess(R response);

    /**
     * Routes results to the overridable hooks, so subclasses only override onSuccess, onFailure or
     * onError.
     */
    public void execute(Observable<R> observable) {
        subscribe(observable, new Action1<R>() {
            @Override
            public void call(R r) {
                onSuccess(r);
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo r) {
                onFailure(r);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onError(throwable);
            }
        });
    }

    /**
     * Default transport-error handling. Subclass overrides call super to keep the network message
     * before adding their own steps.
     */
    protected void onError(Throwable throwable) {
        if (showNetworkError) {
            view.showMessage(com.dorrevia.agent.R.string.network_error);
        }
    }

    /**
     * No-op by default. handleResponse reaches it only for body codes other than 401 and 403,
     * after the server message may already have been shown.
     */
    protected void onFailure(BaseResponseTo response) {
    }

    /**
     * Can be called directly with custom actions. Server failures still go to the onFailure hook
     * rather than to the failure action, because handleResponse calls onFailure itself.
     */
    public void subscribe(final Observable<R> observable, final Action1<R> success, final Action1<BaseResponseTo> failure, final Action1<Throwable> error) {
        // subscribeOn moves the network call to the IO pool. observeOn brings onNext and onError,
        // and so all error handling, back to the main thread.
        this.subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<R>() {
                    @Override
                    public void onStart() {
                        logger.debug("onStart");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, HTTP or not, goes through handleError, which picks the
                        // hook.
                        handleError(observable, success, failure, error, e);
                    }

                    @Override
                    public void onNext(R r) {
                        logger.debug("result:" + r);
                        // The success action runs once per emitted item, after the debug log.
                        success.call(r);
                    }
                });
    }

    /**
     * The error body is parsed as BaseResponseTo, and its msg is shown before the code is
     * dispatched. If the body cannot be read, is not JSON (a gateway's error page), or parses to
     * null, no hook fires.
     */
    private void handleError(Observable<R> observable, Action1<R> success, Action1<BaseResponseTo> failure, Action1<Throwable> error, Throwable e) {
        e.printStackTrace();
        // Only HttpException carries a response. Other throwables, such as an IOException from a
        // failed connection, fall to the else branch.
        if (e instanceof HttpException) {
            HttpException ex = (HttpException) e;
            // string() consumes the body, so it can be read only once and is read only here.
            ResponseBody errorBody = ex.response().errorBody();
            try {
                BaseResponseTo baseResponseTo = new Gson().fromJson(errorBody.string(), BaseResponseTo.class);

                if (baseResponseTo != null) {
                    if (showServerMessage) {
                        view.showMessage(baseResponseTo.getMsg());
                    }
                    handleResponse(observable, success, failure, error, baseResponseTo);
                }
            } catch (IOException | JsonParseException e1) {
                e1.printStackTrace();
            }
        } else {
            // Non-HTTP throwables go to the error action; through execute, that action is the
            // onError hook.
            error.call(e);
        }
    }

    private void handleResponse(Observable<R> observable, Action1<R> success, Action1<BaseResponseTo> failure, Action1<Throwable> error, BaseResponseTo response) {
        // The code comes from the parsed body, not the HTTP status line. For example, a 401 status
        // whose body carries code 500 reaches onFailure instead of logging out.
        if (response.getCode() == 401) {
            logout();
        } else if (response.getCode() == 403) {
            // A 403 clears the session and opens login with the same flags as logout, done inline.
            UserSession.getInstance().setToken(null);
            UserSession.getInstance().setUser(null);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getView().navigate(intent, LoginActivity.class);
        } else {
            onFailure(response);
        }
    }

    /**
     * A no-op before the first subscribe. After it, this stops delivery of the latest request's
     * callbacks.
     */
    public void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public V getView() {
        return view;
    }
}
