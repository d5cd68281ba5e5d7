/*
 * Builds an OkHttp client whose network interceptor replaces every response body with a wrapper
 * that counts bytes as they are read and reports each read to one listener. The listener gets the
 * running total, the body's content length and a done flag. Progress therefore advances only as
 * the caller consumes the body.
 */
package com.dorrevia.agent.util;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import okio.Source;

import java.io.IOException;

/**
 * An okhttp interceptor that allows app to listen to the progress of a download.
 */
public class ProgressHttpClient {

    /**
     * Create a progress http client
     */
    public static OkHttpClient createClient(final ProgressListener listener) {
        // One listener instance serves every response from this client and receives nothing that
        // identifies the call.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), listener))
                                .build();
                    }
                })
                .build();
        return client;
    }

    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }

    /**
     * Progress enabled Response Body.
     */
    public static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;

        private final ProgressListener listener;

        private okio.BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return this.body.contentType();
        }

        @Override
        public long contentLength() {
            // OkHttp reports -1 when the length is unknown, and that value is passed straight to
            // the listener.
            return this.body.contentLength();
        }

        @Override
        public okio.BufferedSource source() {
            // The source is created once, so repeated source() calls share one buffer and one byte
            // counter.
            if (this.bufferedSource == null) {
                this.bufferedSource = okio.Okio.buffer(wrapSource(this.body.source()));
            }
            return bufferedSource;
        }

        private Source wrapSource(Source source) {
            return new okio.ForwardingSource(source) {

                long totalBytes = 0L;

                @Override
                public long read(okio.Buffer sink, long byteCount) throws IOException {

                    long bytesRead = super.read(sink, byteCount);
                    // At end of stream read returns -1, which is not added to the total, and that
                    // call reports done with the total unchanged. For a 1000-byte body read as 600
                    // then 400, the listener gets (600, 1000, false), then (1000, 1000, false),
                    // then (1000, 1000, true).
                    totalBytes += bytesRead != -1 ? bytesRead : 0;
                    ProgressResponseBody.this.listener.onProgress(totalBytes, body.contentLength(), bytesRead
                                    == -1);
                    return bytesRead;
                }
            };
        }
    }
}
