/*
 * Serializable result of the team-permission check. It holds whether the user may create a team,
 * whether they already belong to one, a bonus rate and two invite counts. It only stores values;
 * it works nothing out from them.
 */
package com.dorrevia.agent.model.team.to;

import java.io.Serializable;

/**
 * 团队权限验证
 */
public class TeamCheckTo implements Serializable {
    /**
     * Stored as a single-precision float; no range is enforced.
     */
    private float bonus_rate; //分红比例
    /**
     * The two counts are separate fields; this class does not derive one from the other.
     */
    private int invite_min; //最低邀请人数
    private int invite_num; //差多少个可以创建团队
    private boolean is_create; //是否有创建团队权限
    private boolean is_team; //是否有所属团队

    public float getBonus_rate() {
        return bonus_rate;
    }

    public int getInvite_min() {
        return invite_min;
    }

    public int getInvite_num() {
        return invite_num;
    }

    public boolean isIs_create() {
        return is_create;
    }

    public boolean isIs_team() {
        return is_team;
    }

    public void setBonus_rate(float bonus_rate) {
        this.bonus_rate = bonus_rate;
    }

    public void setInvite_min(int invite_min) {
        this.invite_min = invite_min;
    }

    public void setInvite_num(int invite_num) {
        this.invite_num = invite_num;
    }

    public void setIs_create(boolean is_create) {
        this.is_create = is_create;
    }

    public void setIs_team(boolean is_team) {
        this.is_team = is_team;
    }
}
