/*
 * Serializable, Gson-mapped home-list item of type 1, whose title is the list label. limitDistance
 * reports whether the meter field sets a range limit.
 */
package org.cn.csco.module.live.repository.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.cn.csco.module.home.repository.model.IHomeItem;

public class Live implements IHomeItem, Serializable {
    /**
     * Type 1 tells it apart from Schedule, which uses 0 in the same home list.
     */
    public int homeItemType = 1;
    public int id;
    public String title;
    public String thumb;
    public String uri;
    @SerializedName("start")
    public String date;
    public String end;
    @SerializedName("person")
    public String author;
    public String meter;    // 超出直播范围
    public String latitude;
    public String longitude;

    @Override
    public int getItemType() {
        return homeItemType;
    }

    @Override
    public String getItemTitle() {
        return title;
    }

    public boolean limitDistance() {
        // True when meter holds anything other than "0". For example, null, "" and "0" give false,
        // and "500" gives true.
        return !TextUtils.isEmpty(meter) && !"0".equals(meter);
    }
}
