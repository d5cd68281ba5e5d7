/*
 * A customer list entry with id, name, phones, cars and a pinyin string, usable as an IndexedItem
 * and sortable. Both getName and compareTo read pinyin rather than customerName, so index and sort
 * order follow pinyin and customerName plays no part in them.
 */
package com.dorrevia.agent.model.customer.to;

import com.google.gson.annotations.SerializedName;
import com.dorrevia.agent.util.ValidationUtils;
import com.drabenix.android.IndexedItem;

import java.io.Serializable;
import java.util.List;

public class NewCustomerTo implements IndexedItem,Serializable,Comparable<NewCustomerTo>{
    private int id;

    /**
     * Gson maps this field to the JSON key name, so the Java field can be renamed freely but the
     * annotation value cannot.
     */
    @SerializedName("name")
    private String customerName;
    private List<String> phones;
    private List<CarInfoTo> cars;
    private String pinyin;
    /**
     * Starts at 2 when built through the implicit constructor, unlike CustomerTo, where position
     * starts at 0.
     */
    private int position = 2;

    @Override
    public int compareTo(NewCustomerTo another) {
        // Orders by getName, that is by pinyin, through ValidationUtils.compareNormalized; how a
        // null pinyin is handled depends on that method.
        return ValidationUtils.compareNormalized(getName(),another.getName());
    }

    public List<CarInfoTo> getCars() {
        return cars;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        // Returns pinyin, not customerName, so a null pinyin gives a null index name even when
        // customerName is set.
        return getPinyin();
    }

    public List<String> getPhones() {
        return phones;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getType() {
        return 0;
    }

    public void setCars(List<CarInfoTo> cars) {
        this.cars = cars;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
