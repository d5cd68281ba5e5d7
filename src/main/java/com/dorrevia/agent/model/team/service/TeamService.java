package com.dorrevia.agent.model.team.service;

import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.team.to.CreateTeamRequestTo;
import com.dorrevia.agent.model.team.to.TeamCheckTo;
import com.dorrevia.agent.model.team.to.TeamJoinTo;
import com.dorrevia.agent.model.team.to.TeamMemberTo;
import com.dorrevia.agent.model.team.to.TeamTo;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 团队服务
 */
public interface TeamService {

    /**
     * 判断用户是否有权限创建团队
     */
    @GET("team/perm")
    Observable<DataResponseTo<TeamCheckTo>> check();

    /**
     * 发起创建团队申请
     */
    @POST("team/create")
    Observable<BaseResponseTo> createTeam(@Body CreateTeamRequestTo requestTo);


    /**
     * 查询所属团队
     */
    @GET("team/info")
    Observable<DataResponseTo<TeamTo>> info();

    /**
     * 查询要加入的团队信息
     */
    @GET("team/{id}/info")
    Observable<DataResponseTo<TeamJoinTo>> info(@Path("id") int id);

    /**
     * 修改团队资料
     */
    @PUT("team/update")
    Observable<BaseResponseTo> editTeam(@Body CreateTeamRequestTo requestTo);


    /**
     * 申请加入团队
     */
    @POST("team/{id}/join")
    Observable<BaseResponseTo> join(@Path("id") int id);

    /**
     * 解散团队
     */
    @DELETE("team/dismiss")
    Observable<BaseResponseTo> dissolve();

    /**
     * 团队列表
     */
    @GET("team/members")
    Observable<NewPagedResponseTo<TeamMemberTo>> list(@Query("page") int page, @Query("per_page") int per_page);

}
