// Stand-in for the Baidu Map SDK search module (not served): SuggestionSearchOption.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

public class SuggestionSearchOption {
    public String mKeyword;
    public String mCity;
    public LatLng mLocation;

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        mCity = city;
        return this;
    }

    public SuggestionSearchOption location(LatLng location) {
        mLocation = location;
        return this;
    }
}
