/*
 * Retrofit interface for messages. List pages arrive as NewPagedResponseTo, while both read calls
 * return only the status envelope BaseResponseTo. The two read overloads are told apart by their
 * parameter: a path id or a body of ids.
 */
package com.dorrevia.agent.model.message.service;

import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.message.to.MessageStatsTo;
import com.dorrevia.agent.model.message.to.MessageTo;
import com.dorrevia.agent.model.message.to.ReadMessageRequestTo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Messages by category, their unread counts, and marking them read.
 */
public interface MessageService {
    /**
     * type picks the category; page and per_page pick the slice, and meta.pagination.total gives
     * the full count, so a caller can tell when no pages remain.
     */
    @GET("messages")
    Observable<NewPagedResponseTo<MessageTo>> list(@Query("type") String type,
                                                   @Query("page") int page,
                                                   @Query("per_page") int perPage);

    /**
     * Id 0 marks every message read.
     */
    @PUT("messages/{id}/read")
    Observable<BaseResponseTo> read(@Path("id") int id);

    /**
     * Marks the request's ids read at once.
     */
    @PUT("messages/read")
    Observable<BaseResponseTo> read(@Body ReadMessageRequestTo request);

    /**
     * Returns the unread counts as MessageStatsTo.
     */
    @GET("messages/stats")
    Observable<DataResponseTo<MessageStatsTo>> stats();
}
