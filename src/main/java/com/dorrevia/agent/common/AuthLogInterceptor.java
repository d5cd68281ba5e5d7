/*
 * Supplies an OkHttp interceptor that attaches the session's bearer token to each outgoing
 * request, logs the request and response, and returns a response rebuilt from the logged body
 * text.
 */
package com.dorrevia.agent.common;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.core.util.Logger;

import java.io.IOException;

public class AuthLogInterceptor {

    public static okhttp3.Interceptor create() {
        return new Interceptor();
    }

    private static class Interceptor implements okhttp3.Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder requestBuilder = chain.request().newBuilder();
            // The header is added only while UserSession holds a token; otherwise the request is
            // sent as the caller built it.
            if (UserSession.getInstance().getToken() != null) {
                requestBuilder.addHeader("Authorization", "Bearer " + UserSession.getInstance().getToken().getToken());
            }
            Request request = requestBuilder.build();
            Logger.debug("Request:" + request);
            // headers of the incoming request, so the bearer token is not written to the log
            Logger.debug("Headers:" + chain.request().headers());
            Logger.debug("RequestBody:" + ValidationUtils.readRequestBody(request));
            if (Logger.debugMode){
                com.orhanobut.logger.Logger.json(ValidationUtils.readRequestBody(request));
            }

            Response response = chain.proceed(request);
            Logger.debug(request.url() + "--------" + "ResponseCode:" + response.code());
            //以下为重新构建响应
            String result = ValidationUtils.readResponseBody(response);
            if (Logger.debugMode){
                com.orhanobut.logger.Logger.json(result);
            }
            // The rebuilt response keeps its code and headers but gets a new body made from the
            // string read for logging, with the original content type, so later readers of the
            // response see that string.
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), result)).build();

        }
    }
}
