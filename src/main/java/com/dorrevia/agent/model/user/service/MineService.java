/*
 * Retrofit interface for the user's own account area. It covers the profile (read and update),
 * invitation info, wallet logs and balance, monthly performance, signing, withdraw accounts,
 * withdrawal requests, recharge and the version check. Every call returns an RxJava Observable
 * over a response envelope: DataResponseTo when there is a payload, BaseResponseTo when only the
 * status matters, and NewPagedResponseTo for the paged wallet log list. Both recharge methods post
 * the same body to the same path and differ only in the payload type, String or WeixinPayTo, so
 * the caller picks the one whose type it expects back.
 */
package com.dorrevia.agent.model.user.service;

import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.user.to.AddWeiXinAccountRequest;
import com.dorrevia.agent.model.user.to.EditWithdrawAccountRequest;
import com.dorrevia.agent.model.user.to.InvitationTo;
import com.dorrevia.agent.model.user.to.ModifyUserInfoRequest;
import com.dorrevia.agent.model.user.to.PerformanceTo;
import com.dorrevia.agent.model.user.to.RechargeRequest;
import com.dorrevia.agent.model.user.to.UserTo;
import com.dorrevia.agent.model.user.to.VersionTo;
import com.dorrevia.agent.model.user.to.WalletInfoDetailTo;
import com.dorrevia.agent.model.user.to.WalletInfoTo;
import com.dorrevia.agent.model.user.to.WalletSimpleInfoTo;
import com.dorrevia.agent.model.user.to.WeiXinWithdrawAccountTo;
import com.dorrevia.agent.model.user.to.WeiXinWithdrawRequest;
import com.dorrevia.agent.model.user.to.WeixinPayTo;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 我的模块服务端接口
 */
public interface MineService {

    /**
     * 获取用户个人信息
     */
    @GET("me")
    Observable<DataResponseTo<UserTo>> getUserInfo();

    /**
     * 个人增员二维码
     */
    @GET("invitation")
    Observable<DataResponseTo<InvitationTo>> getInvitationInfo();

    /**
     * 用户钱包信息
     */
    @GET("wallet-logs")
    Observable<NewPagedResponseTo<WalletInfoTo>> getWalletInfoList(@Query("type") String type, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * 钱包信息详情
     */
    @GET("wallet-logs/{id}")
    Observable<DataResponseTo<WalletInfoDetailTo>> walletInfoDetail(@Path("id") int id);

    /**
     * 获取个人业绩
     */
    @GET("performance")
    Observable<DataResponseTo<PerformanceTo>> getPerformance(@Query("month") String month);


    /**
     * 用户签约
     */
    @PATCH("signing")
    Observable<BaseResponseTo> signInsuranceAgent();


    /**
     * 获取提现账号列表
     */
    @GET("cash-accounts")
    Observable<DataResponseTo<List<WeiXinWithdrawAccountTo>>> getWithdrawAccountList();


    /**
     * 申请提现
     */
    @POST("apply-cash")
    Observable<BaseResponseTo> applyWithdraw(@Body WeiXinWithdrawRequest addWithdrawAccountRequest);

    /**
     * 充值
     */
    @POST("recharge")
    Observable<DataResponseTo<String>> recharge(@Body RechargeRequest rechargeRequest);


    /**
     * 微信充值
     */
    @POST("recharge")
    Observable<DataResponseTo<WeixinPayTo>> rechargeByWeixin(@Body RechargeRequest rechargeRequest);


    /**
     * 编辑提现账号
     */
    @PUT("cash-accounts/{id}")
    Observable<BaseResponseTo> editWithdrawAccount(@Path("id") int id, @Body EditWithdrawAccountRequest editWithdrawAccountRequest);


    /**
     * 删除提现账号
     */
    @DELETE("cash-accounts/{id}")
    Observable<BaseResponseTo> deleteWithdrawAccount(@Path("id") int id);


    /**
     * 新增提现账号
     */
    @POST("cash-accounts")
    Observable<BaseResponseTo> addWithdrawAccount(@Body AddWeiXinAccountRequest addWeiXinAccountRequest);

    /**
     * 检查新版
     */
    @GET("version")
    Observable<DataResponseTo<VersionTo>> checkVersion();

    /**
     * Returns a single WalletSimpleInfoTo, unlike the paged wallet-logs list.
     */
    @GET("balance")
    Observable<DataResponseTo<WalletSimpleInfoTo>> getSimpleWalletInfo();

    /**
     * Uses the same me path that getUserInfo reads and returns a UserTo, so callers can take the
     * updated profile from this response without fetching it again.
     */
    @PUT("me")
    Observable<DataResponseTo<UserTo>> modifyUserInfo(@Body ModifyUserInfoRequest request);

}
