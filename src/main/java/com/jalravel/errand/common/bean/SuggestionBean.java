/*
 * Describes one place the user can pick: its key, address, city, district, tag, uid and Baidu
 * LatLng point, plus a selected flag. Every field has a setter, so entries are filled in one field
 * at a time and the flag can be toggled in place.
 */
package com.jalravel.errand.common.bean;

import com.baidu.mapapi.model.LatLng;

/** A place offered on SelectLocationActivity (from a POI or a search suggestion). */
public class SuggestionBean {
    private String key;
    private String address;
    private String city;
    private String district;
    private String tag;
    private String uid;
    /**
     * Stays null until setPt is called, so code that moves a map to this point must handle a
     * missing value.
     */
    private LatLng pt;
    /**
     * Local state only, not part of the place data; false by default.
     */
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public LatLng getPt() {
        return pt;
    }

    public void setPt(LatLng pt) {
        this.pt = pt;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
