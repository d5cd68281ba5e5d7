package com.dorrevia.agent.common;

import b.ab;
import b.ad;
import b.ae;
import b.v;

import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.lib.core.log.Logger;

import java.io.IOException;

/**
 * Builds the interceptor that adds the session's bearer token to every request and logs each
 * request and response.
 */
public class AuthLogInterceptor {

    public static v create() {
        return new Interceptor();
    }

    private static class Interceptor implements v {

        @Override
        public ad intercept(a_2 chain) throws IOException {
            ab.a_2 requestBuilder = chain.a().f();
            // Without a session token the request is sent with no Authorization header.
            if (UserSession.getInstance().getToken() != null) {
                requestBuilder.b("Authorization", "Bearer " + UserSession.getInstance().getToken().getToken());
            }
            ab request = requestBuilder.b();
            Logger.debug("Request:" + request);
            // headers of the incoming request, so the bearer token is not written to the log
            Logger.debug("Headers:" + chain.a().c());
            Logger.debug("RequestBody:" + ValidationUtils.readRequestBody(request));
            if (Logger.debugMode){
                com.d.a.f.a(ValidationUtils.readRequestBody(request));
            }

            ad response = chain.a(request);
            Logger.debug(request.a() + "--------" + "ResponseCode:" + response.b());
            //以下为重新构建响应
            String result = ValidationUtils.readResponseBody(response);
            if (Logger.debugMode){
                com.d.a.f.a(result);
            }
            // The body was read into result above, so a new body is built from that string,
            // keeping the original content type.
            return response.h().a(ae.create(response.g().contentType(), result)).a();
        }
    }
}
