package com.dorrevia.agent.model.quote.service;

import okhttp3.RequestBody;

import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.InsurancePlanTo;
import com.dorrevia.agent.model.customer.to.QuoteResultTo;
import com.dorrevia.agent.model.workbench.to.VehicleModelnfoTo;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 投保报价服务
 */
public interface QuoteService {

    /**
     * 报价
     */
    @POST("cars/{carId}/quotes")
    Observable<DataResponseTo<QuoteResultTo>> quotes(@Path("carId") int carId, @Body RequestBody verifyRequestTo);

    /**
     * 获取车型信息
     */
    @GET("cars/{carId}/models")
    Observable<DataResponseTo<List<VehicleModelnfoTo>>> getModelInfo(@Path("carId") int carId);

    /**
     * 保费计划查询
     */
    @GET("cars/{car_id}/plans")
    Observable<DataResponseTo<InsurancePlanTo>> prevYearPlanFull(@Path("car_id") int carId);
}
