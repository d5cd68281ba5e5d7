/*
 * Serializable snapshot of a team, used when applying to join it. It holds the team id, name,
 * image link, member count and a tip string, plus an is_captain flag and an old team id. Each
 * field has one getter and one setter, with no logic.
 */
package com.dorrevia.agent.model.team.to;

import java.io.Serializable;

/**
 * 申请加入团队时的团队信息
 */
public class TeamJoinTo implements Serializable {
    /**
     * Only the image link is kept here, while TeamTo holds both image and image_link.
     */
    private String image_link;
    private boolean is_captain;
    private int members_count;
    /**
     * An int with no null state, so it reads as 0 when never set.
     */
    private int old_team_id;
    /**
     * An int here, while TeamTo keeps its id as a long.
     */
    private int team_id;
    private String team_name;
    private String tip;

    public String getImage_link() {
        return image_link;
    }

    public int getMembers_count() {
        return members_count;
    }

    public int getOld_team_id() {
        return old_team_id;
    }

    public int getTeam_id() {
        return team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public boolean isIs_captain() {
        return is_captain;
    }

    public String getTip() {
        return tip;
    }

    public void setImage_link(String image_link) {
        this.image_link = image_link;
    }

    public void setIs_captain(boolean is_captain) {
        this.is_captain = is_captain;
    }

    public void setMembers_count(int members_count) {
        this.members_count = members_count;
    }

    public void setOld_team_id(int old_team_id) {
        this.old_team_id = old_team_id;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
