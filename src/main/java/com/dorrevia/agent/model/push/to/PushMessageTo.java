/*
 * Plain holder for three extra values sent with a push message: an index type, a jump type and an
 * integer item id. It has getters and setters with no checks.
 */
package com.dorrevia.agent.model.push.to;

/**
 * 消息推送时的额外参数
 */
public class PushMessageTo {
    private String index_type;
    /**
     * A primitive int, so an id that is never set reads as 0, not null.
     */
    private int item_id;
    private String jump_type;

    public String getIndex_type() {
        return index_type;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setIndex_type(String index_type) {
        this.index_type = index_type;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }
}
