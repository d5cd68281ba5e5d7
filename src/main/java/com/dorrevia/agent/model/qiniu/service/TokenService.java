/*
 * Retrofit interface whose one call fetches an upload token, wrapped in an RxJava Observable.
 */
package com.dorrevia.agent.model.qiniu.service;

import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.qiniu.to.TokenTo;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * token 服务
 */
public interface TokenService {

    /**
     * Retrofit leaves out the type query parameter when the argument is null.
     */
    @GET("up-token")
    Observable<DataResponseTo<TokenTo>> getToken(@Query("type") String type);
}
