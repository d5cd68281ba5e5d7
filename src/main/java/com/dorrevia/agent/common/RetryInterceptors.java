package com.dorrevia.agent.common;

import b.ad;
import b.v;

import java.io.IOException;

public class RetryInterceptors {

    public static v retryOnAccepted() {
        return new v() {
            @Override
            public ad intercept(a_2 chain) throws IOException {
                ad response = chain.a(chain.a());
                // A 202 reply repeats the same request; any other code is returned unchanged.
                if (response.b() == 202) {
                    return intercept(chain);
                }
                return response;
            }
        };
    }

    public static v retryWithin(final long milliseconds) {
        return new v() {
            long startTime;
            @Override
            public ad intercept(a_2 chain) throws IOException {
                // A startTime of 0 means no call has been timed yet.
                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                }
                ad response = chain.a(chain.a());
                // Once more than the given milliseconds have passed since startTime, null is
                // returned in place of the response.
                if (System.currentTimeMillis() - startTime > milliseconds) {
                    response = null;
                } else if (response.b() == 202) {
                    response = intercept(chain);
                }
                return response;
            }
        };
    }
}
