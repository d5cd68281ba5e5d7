package com.dorrevia.agent.util;

import b.ad;
import b.ae;
import b.v;
import b.w;
import b.y;

import c.s;

import java.io.IOException;

/**
 * An okhttp interceptor that allows app to listen to the progress of a download.
 */
public class ProgressHttpClient {

    /**
     * Create a progress http client
     */
    public static y createClient(final ProgressListener listener) {
        y client = new y.a_2()
                .b(new v() {
                    @Override
                    public ad intercept(v.a_2 chain) throws IOException {
                        ad originalResponse = chain.a(chain.a());
                        return originalResponse.h()
                                .a(new ProgressResponseBody(originalResponse.g(), listener))
                                .a();
                    }
                })
                .b();
        return client;
    }

    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }

    /**
     * Progress enabled Response Body.
     */
    public static class ProgressResponseBody extends ae {

        private final ae body;

        private final ProgressListener listener;

        private c.e_2 bufferedSource;

        ProgressResponseBody(ae body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public w contentType() {
            return this.body.contentType();
        }

        @Override
        public long contentLength() {
            return this.body.contentLength();
        }

        @Override
        public c.e_2 source() {
            if (this.bufferedSource == null) {
                this.bufferedSource = c.l.a(wrapSource(this.body.source()));
            }
            return bufferedSource;
        }

        private s wrapSource(s source) {
            return new c.h(source) {

                long totalBytes = 0L;

                @Override
                public long read(c.c_2 sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    totalBytes += bytesRead != -1 ? bytesRead : 0;
                    ProgressResponseBody.this.listener.onProgress(totalBytes, body.contentLength(), bytesRead
                                    == -1);
                    return bytesRead;
                }
            };
        }
    }
}
