package com.dorrevia.agent.model.team.to;

/**
 * Name and image key of a team to create or edit.
 */
public class CreateTeamRequestTo {

    private String name;
    private String image;

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
