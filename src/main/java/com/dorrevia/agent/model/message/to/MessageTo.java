package com.dorrevia.agent.model.message.to;

/**
 * A message of the message list: its text, time and read state; index_type, item_id and
 * jump_type say what it opens, as a push does.
 */
public class MessageTo {

    private int id;
    private String title;
    private String content;
    private String created_at;
    private boolean is_read;
    private String index_type;
    private int item_id;
    private String jump_type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public String getIndex_type() {
        return index_type;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getJump_type() {
        return jump_type;
    }
}
