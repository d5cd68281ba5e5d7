/*
 * Represents one WeChat withdrawal account (id, nickname, headimgurl and openid) plus an is_last
 * flag and an isChecked selection flag, and implements Parcelable so Android can pass it between
 * components. writeToParcel writes id, nickname, headimgurl, openid, is_last and isChecked in that
 * order, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 * That write order, not the field declaration order, is what must stay matched on both sides when
 * a field is added.
 */
package com.dorrevia.agent.model.user.to;

import android.os.Parcel;
import android.os.Parcelable;

public class WeiXinWithdrawAccountTo implements Parcelable {

    private boolean is_last;


    private String headimgurl;
    private int id;
    private String nickname;
    private String openid;



    private boolean isChecked;

    /**
     * Booleans come back from single bytes: any non-zero byte reads as true, matching the 1 or 0
     * that writeToParcel writes.
     */
    protected WeiXinWithdrawAccountTo(Parcel in) {
        id = in.readInt();
        nickname = in.readString();
        headimgurl = in.readString();
        openid = in.readString();
        is_last = in.readByte() != 0;
        isChecked = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray returns an
     * array of the given size filled with nulls.
     */
    public static final Creator<WeiXinWithdrawAccountTo> CREATOR = new Creator<WeiXinWithdrawAccountTo>() {
        @Override
        public WeiXinWithdrawAccountTo createFromParcel(Parcel in) {
            return new WeiXinWithdrawAccountTo(in);
        }

        @Override
        public WeiXinWithdrawAccountTo[] newArray(int size) {
            return new WeiXinWithdrawAccountTo[size];
        }
    };

    public String getHeadimgurl() {
        return headimgurl;
    }

    /**
     * Leaves every field at its default: null strings, an id of 0 and false flags.
     */
    public WeiXinWithdrawAccountTo() {
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isIs_last() {
        return is_last;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    @Override
    public int describeContents() {
        // 0 marks the parcel as holding no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nickname);
        dest.writeString(headimgurl);
        dest.writeString(openid);
        dest.writeByte((byte) (is_last ? 1 : 0));
        // isChecked is parceled too, so a selection made before the object is passed survives on
        // the receiving side.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
