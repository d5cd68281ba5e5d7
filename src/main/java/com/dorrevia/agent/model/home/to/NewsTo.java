package com.dorrevia.agent.model.home.to;

/**
 * A home-page item (guide, banner, news, promotion): cover is an image URL; an item without url
 * is opened by its id.
 */
public class NewsTo {

    private int id;
    private String title;
    private String cover;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
