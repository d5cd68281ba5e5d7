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
                while (response.code() == 202) {
                    response.close();
                    response = chain.proceed(chain.request());
                }
                return response;
            }
        };
    }

    public static Interceptor retryWithin(final long milliseconds) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Each call is timed from its own start.
                long startTime = System.currentTimeMillis();
                Response response = chain.proceed(chain.request());
                // A 202 reply repeats the same request until more than the given milliseconds
                // have passed since startTime; a 202 after that fails the call.
                while (response.code() == 202) {
                    response.close();
                    if (System.currentTimeMillis() - startTime > milliseconds) {
                        throw new IOException("No final reply within " + milliseconds + " ms");
                    }
                    response = chain.proceed(chain.request());
                }
                return response;
            }
        };
    }
}
