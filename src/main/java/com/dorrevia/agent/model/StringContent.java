package com.dorrevia.agent.model;

/**
 * A title and a text shown to the user.
 */
public class StringContent {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
