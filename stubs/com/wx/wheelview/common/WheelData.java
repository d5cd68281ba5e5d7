// Stand-in for the WheelView library's row data (com.wx.wheelview.common), which no registry serves:
// an image resource id and a name for one wheel row.
package com.wx.wheelview.common;

public class WheelData {

    private final int id;
    private final String name;

    public WheelData(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The drawable resource id shown beside the name. */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
