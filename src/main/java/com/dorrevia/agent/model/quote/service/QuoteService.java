package com.dorrevia.agent.model.quote.service;

import b.ac;

import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.InsurancePlanTo;
import com.dorrevia.agent.model.customer.to.QuoteResultTo;
import com.dorrevia.agent.model.workbench.to.VehicleModelnfoTo;

import e.c_2;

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
    c_2<DataResponseTo<QuoteResultTo>> quotes(@Path("carId") int carId, @Body ac verifyRequestTo);

    /**
     * 获取车型信息
     */
    @GET("cars/{carId}/models")
    c_2<DataResponseTo<List<VehicleModelnfoTo>>> getModelInfo(@Path("carId") int carId);

    /**
     * 保费计划查询
     */
    @GET("cars/{car_id}/plans")
    c_2<DataResponseTo<InsurancePlanTo>> prevYearPlanFull(@Path("car_id") int carId);
}
