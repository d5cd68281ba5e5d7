/*
 * Retrofit interface for sign-in. Login posts a request body and gets a token back. Logout is a
 * DELETE with no body. Refresh is a PUT that returns a new token. The captcha call takes a phone
 * number. Each call returns an RxJava Observable, so no request is sent until something
 * subscribes.
 */
package com.dorrevia.agent.model.user.service;

import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.user.to.LoginRequestTo;
import com.dorrevia.agent.model.user.to.TokenTo;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 登录接口
 */
public interface LoginService {

    /**
     * The paths are relative, so they resolve against the Retrofit base URL.
     */
    @POST("auth/login")
    Observable<DataResponseTo<TokenTo>> login(@Body LoginRequestTo requestTo);

    @DELETE("auth/logout")
    Observable<BaseResponseTo> logout();

    /**
     * Takes no body or parameters, so whatever identifies the caller must be added outside this
     * interface.
     */
    @PUT("auth/refresh")
    Observable<DataResponseTo<TokenTo>> refreshToken();


    /**
     * 拿取验证码
     */
    @GET("auth/captcha")
    Observable<DataResponseTo<String>> getCaptcha(@Query("phone") String phone);
}
