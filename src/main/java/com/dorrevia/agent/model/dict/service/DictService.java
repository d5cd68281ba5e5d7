/*
 * Retrofit interface whose methods each return an rx Observable for one GET relative to the API
 * base URL. All methods except getDate wrap their result in DataResponseTo, so callers read the
 * payload through getData.
 */
package com.dorrevia.agent.model.dict.service;

import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.dict.to.CarNumberPrefixTo;
import com.dorrevia.agent.model.dict.to.CityTo;
import com.dorrevia.agent.model.dict.to.CompanyTo;
import com.dorrevia.agent.model.dict.to.DateTo;
import com.dorrevia.agent.model.dict.to.DictTo;
import com.dorrevia.agent.model.dict.to.NameValueTo;
import com.dorrevia.agent.model.dict.to.ProvinceTo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Dictionaries and lists that the pickers and filters are filled from.
 */
public interface DictService {
    /**
     * Takes the current time as yyyyMMddHHmmss; answers a bare DateTo, without the status
     * envelope.
     */
    @GET("date")
    Observable<DateTo> getDate(@Query("time") String time);

    /**
     * End codes come as a tree; each DictTo may carry child entries in sons.
     */
    @GET("dicts/end-codes")
    Observable<DataResponseTo<List<DictTo>>> getEndCodes();

    /**
     * Returns the dict-package CityTo used by the city picker, not the customer-package one.
     */
    @GET("cities")
    Observable<DataResponseTo<List<CityTo>>> getCities();

    @GET("car-number-prefixes")
    Observable<DataResponseTo<List<CarNumberPrefixTo>>> getCarNumberPrefixes();

    @GET("dicts/ages")
    Observable<DataResponseTo<List<NameValueTo>>> getAgeList();

    /**
     * The payload is a list of plain strings rather than objects.
     */
    @GET("dicts/expire-months")
    Observable<DataResponseTo<List<String>>> getExpireDate();

    @GET("companies")
    Observable<DataResponseTo<List<CompanyTo>>> getCompanies();

    /**
     * Provinces, each carrying its cities in sons as ProvinceTo.CityTo, a class separate from the
     * CityTo of getCities.
     */
    @GET("regions")
    Observable<DataResponseTo<List<ProvinceTo>>> getRegions();
}
