package com.dorrevia.agent.common;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class RetryInterceptors {

    public static Interceptor retryOnAccepted() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                // A 202 reply repeats the same request; any other code is returned unchanged.
                if (response.code() == 202) {
                    return intercept(chain);
                }
                return response;
            }
        };
    }

    public static Interceptor retryWithin(final long milliseconds) {
        return new Interceptor() {
            long startTime;
            @Override
            public Response intercept(Chain chain) throws IOException {
                // A startTime of 0 means no call has been timed yet.
                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                }
                Response response = chain.proceed(chain.request());
                // Once more than the given milliseconds have passed since startTime, null is
                // returned in place of the response.
                if (System.currentTimeMillis() - startTime > milliseconds) {
                    response = null;
                } else if (response.code() == 202) {
                    response = intercept(chain);
                }
                return response;
            }
        };
    }
}
