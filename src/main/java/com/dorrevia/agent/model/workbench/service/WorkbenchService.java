/*
 * Retrofit interface for the workbench. The four customer-list calls share the same seven filter
 * parameters and page/per_page and return NewPagedResponseTo pages; they differ in path, and the
 * next-days call also takes end. Retrofit leaves out a query parameter whose value is null, so an
 * unused filter can be passed as null.
 */
package com.dorrevia.agent.model.workbench.service;

import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.workbench.to.BookingStatsTo;
import com.dorrevia.agent.model.workbench.to.CarInfoTo;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The workbench: today's customer lists, bookings of the coming days, booking counts and plate
 * lookup. The list filters are those of the customer lists.
 */
public interface WorkbenchService {
    /**
     * word is the search text and sortby the sort key. The filters are all Strings, so ids and
     * months go as text.
     */
    @GET("customs/today-dialed")
    Observable<NewPagedResponseTo<CustomerTo>> getTodayCalledCustomer(
            @Query("word") String search,
            @Query("sortby") String sortBy,
            @Query("end_code") String endCode,
            @Query("company_id") String insuranceCompanyId,
            @Query("month") String month,
            @Query("gender") String gender,
            @Query("source") String source,
            @Query("page") int page,
            @Query("per_page") int perPage);

    /**
     * The parameter order is the same as above. Because every filter is a String, swapping two
     * arguments still compiles but sends the wrong filter.
     */
    @GET("customs/today-booking")
    Observable<NewPagedResponseTo<CustomerTo>> getTodayBookingCustomer(
            @Query("word") String search,
            @Query("sortby") String sortBy,
            @Query("end_code") String endCode,
            @Query("company_id") String insuranceCompanyId,
            @Query("month") String month,
            @Query("gender") String gender,
            @Query("source") String source,
            @Query("page") int page,
            @Query("per_page") int perPage);

    /**
     * Takes the same filters and paging as the other today lists; only the path differs.
     */
    @GET("customs/today-expired")
    Observable<NewPagedResponseTo<CustomerTo>> getTodayExpiredCustomer(
            @Query("word") String search,
            @Query("sortby") String sortBy,
            @Query("end_code") String endCode,
            @Query("company_id") String insuranceCompanyId,
            @Query("month") String month,
            @Query("gender") String gender,
            @Query("source") String source,
            @Query("page") int page,
            @Query("per_page") int perPage);

    /**
     * Customers booked on the day end (yyyy-MM-dd).
     */
    @GET("customs/days-booking")
    Observable<NewPagedResponseTo<CustomerTo>> getNextDaysBookingCustomer(
            @Query("word") String search,
            @Query("sortby") String sortBy,
            @Query("end_code") String endCode,
            @Query("company_id") String insuranceCompanyId,
            @Query("month") String month,
            @Query("gender") String gender,
            @Query("source") String source,
            @Query("end") String end,
            @Query("page") int page,
            @Query("per_page") int perPage);

    /**
     * Returns both booking counts in one BookingStatsTo.
     */
    @GET("customs/booking-stats")
    Observable<DataResponseTo<BookingStatsTo>> getBookingStats();

    /**
     * Same endpoint and result type as HomeService.getCarInfo.
     */
    @GET("cars/info")
    Observable<DataResponseTo<CarInfoTo>> getCarInfo(@Query("license_no") String licenseNo);
}
