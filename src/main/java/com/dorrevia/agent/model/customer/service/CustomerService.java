/*
 * Declares the Retrofit HTTP endpoints for customers, their cars, call logs, plans and quotes,
 * each method mapping to one request whose relative path is resolved against the base URL of the
 * Retrofit instance that creates it. Every method returns an RxJava 1 Observable, so a request is
 * sent only once something subscribes, and the configured converter parses the reply into
 * BaseResponseTo, DataResponseTo or NewPagedResponseTo. Several paths are declared more than once
 * with different argument or reply types, so the overload chosen decides what is sent and how the
 * reply is read. A null @Query argument is left out of the URL, while int arguments are always
 * sent.
 */
package com.dorrevia.agent.model.customer.service;

import okhttp3.RequestBody;

import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.customer.to.AddCustomerRequestTo;
import com.dorrevia.agent.model.customer.to.AddPhoneNumberTo;
import com.dorrevia.agent.model.customer.to.CommunicationHistoryRequestTo;
import com.dorrevia.agent.model.customer.to.CommunicationHistoryTo;
import com.dorrevia.agent.model.customer.to.CustomerImportRequest;
import com.dorrevia.agent.model.customer.to.CustomerStats;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.customer.to.InsuranceCompanyTo;
import com.dorrevia.agent.model.customer.to.InsurancePlanSimpleTo;
import com.dorrevia.agent.model.customer.to.InsurancePlanTo;
import com.dorrevia.agent.model.customer.to.NewCustomerTo;
import com.dorrevia.agent.model.customer.to.QuoteResultTo;
import com.dorrevia.agent.model.customer.to.QuotesListTo;
import com.dorrevia.agent.model.customer.to.QuotesRequestTo;
import com.dorrevia.agent.model.customer.to.QuotesTo;
import com.dorrevia.agent.model.customer.to.TodayCustomerTo;
import com.dorrevia.agent.model.quote.to.HistoryQuoteTo;
import com.dorrevia.agent.model.workbench.to.CarInfoTo;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerService {

    /**
     * Looks the customer up by the license_no query; a null carNumber drops the parameter instead
     * of sending an empty value.
     */
    @GET("customs/info")
    Observable<DataResponseTo<CustomerTo>> checkCarNumber(
            @Query("license_no") String carNumber);

    /**
     * Arguments run sortby then word, the reverse of the paged list methods below, so copying a
     * call between them with the same argument order sends the search text as the sort key.
     */
    @GET("customs")
    Observable<DataResponseTo<List<NewCustomerTo>>> getCustomers(
            @Query("sortby") String sortBy,
            @Query("word") String search);

    @GET("customs/today-got-max")
    Observable<DataResponseTo<TodayCustomerTo>> getTodayCustomer();

    @GET("customs/new")
    Observable<DataResponseTo<CustomerTo>> getNewCustomer();

    @GET("customs/{company_id}/new")
    Observable<DataResponseTo<CustomerTo>> getNewCustomer(@Path("company_id") String companyId);

    /**
     * Shares the customs/{id} POST with the String-id overload further down: this one sends a
     * NewCustomerTo and keeps only the status fields, the other sends AddCustomerRequestTo and
     * gets the saved CustomerTo back.
     */
    @POST("customs/{id}")
    Observable<BaseResponseTo> addOrEditCustomer(
            @Path("id") int id,
            @Body NewCustomerTo customerTo);

    /**
     * Same DELETE path as deleteCustomer; the only difference is an int id here and a String id
     * there.
     */
    @DELETE("customs/{id}")
    Observable<BaseResponseTo> deleteCustomerNew(@Path("id") int id);

    /**
     * This and completeCustomerInfoAndQuote post the same body to fast-custom and differ only in
     * reply type, this one keeping just the status fields. The CarInfoTo here is the workbench one
     * imported above, not com.dorrevia.agent.model.customer.to.CarInfoTo.
     */
    @POST("fast-custom")
    Observable<BaseResponseTo> completeCustomerInfo(@Body CarInfoTo carInfoTo);

    @POST("fast-custom")
    Observable<DataResponseTo<InsurancePlanTo>> completeCustomerInfoAndQuote(@Body CarInfoTo carInfoTo);

    @POST("customs/import")
    Observable<BaseResponseTo> importCustomer(@Body CustomerImportRequest customerImportRequest);

    /**
     * BaseResponseTo has fields only for code, error_code and msg, so nothing beyond those three
     * is kept from this reply.
     */
    @GET("fast-quotes")
    Observable<BaseResponseTo> getHistoryFastQuotes();

    @GET("customs/stats")
    Observable<DataResponseTo<CustomerStats>> getCustomerStats();

    /**
     * First of eight list endpoints with one shared signature: word, sortby and five filters as
     * nullable Strings, then page and per_page as ints. Null filters are omitted from the query,
     * but the ints are always sent, so a page of 0 goes out as page=0. Only the path differs among
     * them: disconnect, pending-connect, connected-unquote, connected-quoted, booking-expired,
     * failed-unquote, failed-quoted and failed-disconnect.
     */
    @GET("customs/disconnect")
    Observable<NewPagedResponseTo<CustomerTo>> getDisconnectCustomer(
            @Query("word") String search,
            @Query("sortby") String sortBy,
            @Query("end_code") String endCode,
            @Query("company_id") String insuranceCompanyId,
            @Query("month") String month,
            @Query("gender") String gender,
            @Query("source") String source,
            @Query("page") int page,
            @Query("per_page") int perPage);

    @GET("customs/pending-connect")
    Observable<NewPagedResponseTo<CustomerTo>> getFirstCallCustomer(
            @Query("word") String search,
            @Query("sortby") String sortBy,
            @Query("end_code") String endCode,
            @Query("company_id") String insuranceCompanyId,
            @Query("month") String month,
            @Query("gender") String gender,
            @Query("source") String source,
            @Query("page") int page,
            @Query("per_page") int perPage);

    @GET("customs/connected-unquote") // Đã cậy chưa báo giá
    Observable<NewPagedResponseTo<CustomerTo>> getConnectedAndUnquoteCustomer(
            @Query("word") String search,
            @Query("sortby") String sortBy,
            @Query("end_code") String endCode,
            @Query("company_id") String insuranceCompanyId,
            @Query("month") String month,
            @Query("gender") String gender,
            @Query("source") String source,
            @Query("page") int page,
            @Query("per_page") int perPage);

    @GET("customs/connected-quoted") // Đã báo giá
    Observable<NewPagedResponseTo<CustomerTo>> getConnectedAndQuotedCustomer(
            @Query("word") String search,
            @Query("sortby") String sortBy,
            @Query("end_code") String endCode,
            @Query("company_id") String insuranceCompanyId,
            @Query("month") String month,
            @Query("gender") String gender,
            @Query("source") String source,
            @Query("page") int page,
            @Query("per_page") int perPage);

    @GET("customs/booking-expired") // Booking quá hạn
    Observable<NewPagedResponseTo<CustomerTo>> getBookingExpiredCustomer(
            @Query("word") String search,
            @Query("sortby") String sortBy,
            @Query("end_code") String endCode,
            @Query("company_id") String insuranceCompanyId,
            @Query("month") String month,
            @Query("gender") String gender,
            @Query("source") String source,
            @Query("page") int page,
            @Query("per_page") int perPage);

    @GET("customs/{customerId}/info")
    Observable<DataResponseTo<CustomerTo>> getCustomerInfo(@Path("customerId") String customerId);

    @GET("customs/{customerId}/sale-logs")
    Observable<DataResponseTo<List<CommunicationHistoryTo>>> getCommunicationHistory(@Path("customerId") String customerId);

    /**
     * The reply's data is read as a String, not as the CommunicationHistoryTo entries that
     * getCommunicationHistory lists.
     */
    @POST("customs/{customerId}/sale-logs")
    Observable<DataResponseTo<String>> addCommunicationHistory(@Path("customerId") String customerId, @Body CommunicationHistoryRequestTo request);

    @GET("customs/failed-unquote") // Cậy thất bại chưa báo giá
    Observable<NewPagedResponseTo<CustomerTo>> getFailedAndUnquotedCustomer(
            @Query("word") String search,
            @Query("sortby") String sortBy,
            @Query("end_code") String endCode,
            @Query("company_id") String insuranceCompanyId,
            @Query("month") String month,
            @Query("gender") String gender,
            @Query("source") String source,
            @Query("page") int page,
            @Query("per_page") int perPage);

    @GET("customs/failed-quoted") // Cậy thất bại đã báo giá
    Observable<NewPagedResponseTo<CustomerTo>> getFailedAndQuotedCustomer(
            @Query("word") String search,
            @Query("sortby") String sortBy,
            @Query("end_code") String endCode,
            @Query("company_id") String insuranceCompanyId,
            @Query("month") String month,
            @Query("gender") String gender,
            @Query("source") String source,
            @Query("page") int page,
            @Query("per_page") int perPage);

    @GET("customs/failed-disconnect")
    // Fail and disconnect
    Observable<NewPagedResponseTo<CustomerTo>> getFailedAndDisconnectCustomer(
            @Query("word") String search,
            @Query("sortby") String sortBy,
            @Query("end_code") String endCode,
            @Query("company_id") String insuranceCompanyId,
            @Query("month") String month,
            @Query("gender") String gender,
            @Query("source") String source,
            @Query("page") int page,
            @Query("per_page") int perPage);

    @DELETE("customs/{customerId}")
    Observable<BaseResponseTo> deleteCustomer(@Path("customerId") String customerId);

    @DELETE("cars/{id}")
    Observable<BaseResponseTo> deleteCar(@Path("id") int carId);

    @GET("customs/today-useful")
    Observable<DataResponseTo<List<InsuranceCompanyTo>>> getInsuranceCompany();

    @GET("customs/{id}/latest-quotes")
    Observable<DataResponseTo<List<HistoryQuoteTo>>> lastestQuotes(@Path("id") int id);

    @GET("quotes/{quoteId}")
    Observable<DataResponseTo<QuotesTo>> getQuoteInfo(@Path("quoteId") String quoteId);

    @GET("quotes/{quoteId}/plan")
    Observable<DataResponseTo<InsurancePlanTo>> getPlanByQuotes(@Path("quoteId") String quoteId);

    /**
     * prevYearPlanFull and prevYearPlanSimple take the same customer id; they differ in path (plan
     * or simple-plan) and reply type.
     */
    @GET("customs/{customerId}/plan")
    Observable<DataResponseTo<InsurancePlanTo>> prevYearPlanFull(@Path("customerId") String customerId);

    @GET("customs/{customerId}/simple-plan")
    Observable<DataResponseTo<InsurancePlanSimpleTo>> prevYearPlanSimple(@Path("customerId") String customerId);

    /**
     * Second addOrEditCustomer overload, chosen by its String id and AddCustomerRequestTo
     * argument; the reply carries a CustomerTo.
     */
    @POST("customs/{customerId}")
    Observable<DataResponseTo<CustomerTo>> addOrEditCustomer(
            @Path("customerId") String customerId,
            @Body AddCustomerRequestTo request);

    @POST("customs/{customerId}/mobile")
    Observable<DataResponseTo<String>> addPhoneNumber(
            @Path("customerId") String customerId,
            @Body AddPhoneNumberTo request);

    /**
     * DataResponseTo is used without a type argument, so the data part of this reply has no
     * declared type.
     */
    @DELETE("customs/{customerId}/mobile")
    Observable<DataResponseTo> deletePhoneNumber(
            @Path("customerId") String customerId);

    /**
     * Sends QuotesRequestTo through the converter; the overload below posts to the same path with
     * an okhttp RequestBody, which Retrofit passes through unconverted, content type included.
     */
    @POST("customs/{customerId}/quotes")
    Observable<DataResponseTo<QuoteResultTo>> quotes(
            @Path("customerId") String customerId,
            @Body QuotesRequestTo request);


    @GET("customs/{customerId}/quotes")
    Observable<DataResponseTo<QuotesListTo>> quotesList(
            @Path("customerId") String customerId);

    @POST("customs/{customerId}/quotes")
    Observable<DataResponseTo<QuoteResultTo>> quotes(
            @Path("customerId") String customerId,
            @Body RequestBody request);


}
