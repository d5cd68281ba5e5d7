/*
 * Declares the order HTTP endpoints as a Retrofit interface. Retrofit generates the implementation
 * and fills each {orderId} or {quoteId} placeholder from the matching @Path argument. Each call is
 * wrapped in an RxJava Observable, and with the RxJava call adapter the request is sent when the
 * Observable is subscribed, once per subscription. Responses come back wrapped in BaseResponseTo,
 * DataResponseTo or NewPagedResponseTo.
 */
package com.dorrevia.agent.model.order.service;

import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.StringContent;
import com.dorrevia.agent.model.order.to.LogTo;
import com.dorrevia.agent.model.order.to.OrderDetailTo;
import com.dorrevia.agent.model.order.to.OrderListTo;
import com.dorrevia.agent.model.order.to.TransferOutRequestTo;
import com.dorrevia.agent.model.order.to.TransferOutResponseTo;
import com.dorrevia.agent.model.user.to.WeixinPayTo;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderService {
    /**
     * Returns a paged list filtered by status. Retrofit leaves out a query parameter whose value
     * is null, so passing null for status sends no status key at all, while page and per_page are
     * ints and are always sent.
     */
    @GET("orders")
    Observable<NewPagedResponseTo<OrderListTo>> getOrderList(@Query("status") String status,@Query("page") int page,@Query("per_page") int per_page);
    @DELETE("orders/{orderId}")
    Observable<BaseResponseTo> delete(@Path("orderId") int orderId);
    /**
     * The three remind calls differ only in the path suffix, and each yields a StringContent
     * inside DataResponseTo.
     */
    @GET("orders/{orderId}/remind-audit")
    Observable<DataResponseTo<StringContent>> remindAudit(@Path("orderId") int orderId);
    @GET("orders/{orderId}/remind-issue")
    Observable<DataResponseTo<StringContent>> remindIssue(@Path("orderId") int orderId);
    @GET("orders/{orderId}/remind-delivery")
    Observable<DataResponseTo<StringContent>> remindDelivery(@Path("orderId") int orderId);
    @GET("orders/{orderId}/detail")
    Observable<DataResponseTo<OrderDetailTo>> getOrderDetail(@Path("orderId") int orderId);
    /**
     * The payment calls share the orderId path, but wxpay decodes into WeixinPayTo while alipay
     * and balance return their data as a raw String.
     */
    @GET("orders/{orderId}/wxpay")
    Observable<DataResponseTo<WeixinPayTo>> weiXinPay(@Path("orderId") int orderId);
    @GET("orders/{orderId}/alipay")
    Observable<DataResponseTo<String>> alipay(@Path("orderId") int orderId);
    @GET("orders/{orderId}/balance")
    Observable<DataResponseTo<String>> walletPay(@Path("orderId") int orderId);
    @PUT("orders/{orderId}/confirm")
    Observable<BaseResponseTo> confirmReceiving(@Path("orderId") int orderId);
    @GET("orders/{orderId}/logs")
    Observable<DataResponseTo<List<LogTo>>> getLogs(@Path("orderId") int orderId);
    /**
     * This call is keyed by a quote id rather than an order id, and the request object is turned
     * into the body by whatever converter the Retrofit instance was built with.
     */
    @POST("quotes/{quoteId}/orders")
    Observable<DataResponseTo<TransferOutResponseTo>> transferOut(@Path("quoteId") int quoteId,@Body TransferOutRequestTo request);
}
