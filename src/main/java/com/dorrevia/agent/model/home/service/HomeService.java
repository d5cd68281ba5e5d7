package com.dorrevia.agent.model.home.service;

import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.customer.to.InsurancePlanTo;
import com.dorrevia.agent.model.home.to.NewsTo;
import com.dorrevia.agent.model.home.to.OcrRequest;
import com.dorrevia.agent.model.quote.to.HistoryQuoteTo;
import com.dorrevia.agent.model.workbench.to.CarInfoTo;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The home page: its item lists, plate lookup, OCR of car papers, taking a new customer and the
 * fast quotes.
 */
public interface HomeService {
    @GET("home/guides")
    Observable<DataResponseTo<List<NewsTo>>> getGuides();

    @GET("home/gallery")
    Observable<DataResponseTo<List<NewsTo>>> getGallery();

    @GET("home/daily-news")
    Observable<DataResponseTo<List<NewsTo>>> getDailyNews();

    @GET("home/promotions")
    Observable<DataResponseTo<List<NewsTo>>> getPromotions();

    @GET("cars/info")
    Observable<DataResponseTo<CarInfoTo>> getCarInfo(@Query("license_no") String licenseNo);

    /**
     * Takes one new customer from the pool of the given city.
     */
    @GET("customs/obtain")
    Observable<DataResponseTo<CustomerTo>> obtainCustomer(@Query("city_id") String cityId);

    @POST("ocr")
    Observable<DataResponseTo<CarInfoTo>> ocr(@Body OcrRequest request);

    @GET("fast-quotes")
    Observable<DataResponseTo<List<HistoryQuoteTo>>> getHistoryQuotes();

    @POST("fast-custom")
    Observable<DataResponseTo<InsurancePlanTo>> completeCustomerInfoAndQuote(@Body CarInfoTo carInfo);
}
