package com.dorrevia.agent.model.customer.service;

import b.ac;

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

import e.c_2;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint definitions. The paths have no leading slash, so Retrofit resolves them
 * against the base URL of the Retrofit instance.
 */
public interface CustomerService {

    @GET("customs/info")
    c_2<DataResponseTo<CustomerTo>> checkCarNumber(
            @Query("license_no") String carNumber);

    @GET("customs")
    c_2<DataResponseTo<List<NewCustomerTo>>> getCustomers(
            @Query("sortby") String sortBy,
            @Query("word") String search);

    @GET("customs/today-got-max")
    c_2<DataResponseTo<TodayCustomerTo>> getTodayCustomer();

    @GET("customs/new")
    c_2<DataResponseTo<CustomerTo>> getNewCustomer();

    /**
     * Overload of getNewCustomer that puts the company id in the path. It returns the same type as
     * the no-argument form.
     */
    @GET("customs/{company_id}/new")
    c_2<DataResponseTo<CustomerTo>> getNewCustomer(@Path("company_id") String companyId);

    /**
     * This addOrEditCustomer takes an int id and NewCustomerTo and returns only a status. The
     * String overload on the same path template returns the saved CustomerTo.
     */
    @POST("customs/{id}")
    c_2<BaseResponseTo> addOrEditCustomer(
            @Path("id") int id,
            @Body NewCustomerTo customerTo);

    /**
     * Same path as deleteCustomer. The two differ only in taking an int id rather than a String
     * id.
     */
    @DELETE("customs/{id}")
    c_2<BaseResponseTo> deleteCustomerNew(@Path("id") int id);

    /**
     * Same POST as completeCustomerInfoAndQuote. This one reads back only code, error_code and
     * msg, so any data in the response is not mapped.
     */
    @POST("fast-custom")
    c_2<BaseResponseTo> completeCustomerInfo(@Body CarInfoTo carInfoTo);

    /**
     * Same request as completeCustomerInfo, but the response is read as an InsurancePlanTo.
     */
    @POST("fast-custom")
    c_2<DataResponseTo<InsurancePlanTo>> completeCustomerInfoAndQuote(@Body CarInfoTo carInfoTo);

    @POST("customs/import")
    c_2<BaseResponseTo> importCustomer(@Body CustomerImportRequest customerImportRequest);

    /**
     * The result type is BaseResponseTo, so any data in the response is not mapped.
     */
    @GET("fast-quotes")
    c_2<BaseResponseTo> getHistoryFastQuotes();

    @GET("customs/stats")
    c_2<DataResponseTo<CustomerStats>> getCustomerStats();

    @GET("customs/disconnect")
    c_2<NewPagedResponseTo<CustomerTo>> getDisconnectCustomer(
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
    c_2<NewPagedResponseTo<CustomerTo>> getFirstCallCustomer(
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
    c_2<NewPagedResponseTo<CustomerTo>> getConnectedAndUnquoteCustomer(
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
    c_2<NewPagedResponseTo<CustomerTo>> getConnectedAndQuotedCustomer(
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
    c_2<NewPagedResponseTo<CustomerTo>> getBookingExpiredCustomer(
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
    c_2<DataResponseTo<CustomerTo>> getCustomerInfo(@Path("customerId") String customerId);

    @GET("customs/{customerId}/sale-logs")
    c_2<DataResponseTo<List<CommunicationHistoryTo>>> getCommunicationHistory(@Path("customerId") String customerId);

    /**
     * The server's data field is read back as a plain String.
     */
    @POST("customs/{customerId}/sale-logs")
    c_2<DataResponseTo<String>> addCommunicationHistory(@Path("customerId") String customerId, @Body CommunicationHistoryRequestTo request);

    @GET("customs/failed-unquote") // Cậy thất bại chưa báo giá
    c_2<NewPagedResponseTo<CustomerTo>> getFailedAndUnquotedCustomer(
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
    c_2<NewPagedResponseTo<CustomerTo>> getFailedAndQuotedCustomer(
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
    c_2<NewPagedResponseTo<CustomerTo>> getFailedAndDisconnectCustomer(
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
    c_2<BaseResponseTo> deleteCustomer(@Path("customerId") String customerId);

    @DELETE("cars/{id}")
    c_2<BaseResponseTo> deleteCar(@Path("id") int carId);

    @GET("customs/today-useful")
    c_2<DataResponseTo<List<InsuranceCompanyTo>>> getInsuranceCompany();

    @GET("customs/{id}/latest-quotes")
    c_2<DataResponseTo<List<HistoryQuoteTo>>> lastestQuotes(@Path("id") int id);

    @GET("quotes/{quoteId}")
    c_2<DataResponseTo<QuotesTo>> getQuoteInfo(@Path("quoteId") String quoteId);

    @GET("quotes/{quoteId}/plan")
    c_2<DataResponseTo<InsurancePlanTo>> getPlanByQuotes(@Path("quoteId") String quoteId);

    /**
     * Same customer id as prevYearPlanSimple, read into the full InsurancePlanTo shape.
     */
    @GET("customs/{customerId}/plan")
    c_2<DataResponseTo<InsurancePlanTo>> prevYearPlanFull(@Path("customerId") String customerId);

    @GET("customs/{customerId}/simple-plan")
    c_2<DataResponseTo<InsurancePlanSimpleTo>> prevYearPlanSimple(@Path("customerId") String customerId);

    /**
     * This overload takes a String id and AddCustomerRequestTo, and returns the saved CustomerTo.
     */
    @POST("customs/{customerId}")
    c_2<DataResponseTo<CustomerTo>> addOrEditCustomer(
            @Path("customerId") String customerId,
            @Body AddCustomerRequestTo request);

    @POST("customs/{customerId}/mobile")
    c_2<DataResponseTo<String>> addPhoneNumber(
            @Path("customerId") String customerId,
            @Body AddPhoneNumberTo request);

    /**
     * Takes no body, so only the customer id goes with the request.
     */
    @DELETE("customs/{customerId}/mobile")
    c_2<DataResponseTo> deletePhoneNumber(
            @Path("customerId") String customerId);

    /**
     * Two quotes overloads POST to the same path. They differ only in body type, and the converter
     * serializes whichever one is passed.
     */
    @POST("customs/{customerId}/quotes")
    c_2<DataResponseTo<QuoteResultTo>> quotes(
            @Path("customerId") String customerId,
            @Body QuotesRequestTo request);


    /**
     * A GET on the same path lists quotes instead of creating one.
     */
    @GET("customs/{customerId}/quotes")
    c_2<DataResponseTo<QuotesListTo>> quotesList(
            @Path("customerId") String customerId);

    @POST("customs/{customerId}/quotes")
    c_2<DataResponseTo<QuoteResultTo>> quotes(
            @Path("customerId") String customerId,
            @Body ac request);


}
