// Stand-in for the Baidu Map SDK search module (not served): SuggestionSearch answers from a small gazetteer of
// Haikou places (the ones the stand-in server's orders use): every place of the city asked for whose name holds
// the keyword, with its district and location, as the real search gives a place's point. When none matches it
// answers with the typed keyword itself: one SuggestionInfo (key = keyword, city = the request's city, district
// and address empty, location = the request's location or null). uid is derived from key and city, tag empty.
// An empty keyword gives RESULT_NOT_FOUND with no entries. Posted to the main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public class SuggestionSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        SuggestionResult result = new SuggestionResult();
        if (option.mKeyword == null || option.mKeyword.trim().isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else if (!known(option).isEmpty()) {
            result.setSuggestions(known(option));
        } else {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = option.mKeyword;
            info.city = option.mCity == null ? "" : option.mCity;
            info.district = "";
            info.address = "";
            info.pt = option.mLocation;
            info.uid = UUID.nameUUIDFromBytes((info.city + "/" + info.key).getBytes(StandardCharsets.UTF_8)).toString();
            info.tag = "";
            result.setSuggestions(new ArrayList<>(Collections.singletonList(info)));
        }
        mainHandler.post(() -> {
            if (listener != null && !destroyed) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    /** Name, district, latitude, longitude of the places in 海口 the gazetteer knows. */
    private static final String[][] HAIKOU = {
            {"海口美兰国际机场", "美兰区", "20.0372", "110.4588"}, {"万绿园", "龙华区", "20.0450", "110.3170"},
            {"海口东站", "琼山区", "19.9880", "110.3900"}, {"假日海滩", "秀英区", "20.0420", "110.2400"},
            {"国贸大道万达广场", "龙华区", "20.0230", "110.3250"}, {"骑楼老街", "龙华区", "20.0480", "110.3440"},
            {"海南大学", "美兰区", "20.0580", "110.3250"}, {"海口市人民医院", "龙华区", "20.0390", "110.3290"}};

    private static ArrayList<SuggestionResult.SuggestionInfo> known(SuggestionSearchOption option) {
        ArrayList<SuggestionResult.SuggestionInfo> out = new ArrayList<>();
        String city = option.mCity == null ? "" : option.mCity;
        for (String[] place : HAIKOU) {
            if ((city.isEmpty() || "海口".startsWith(city) || city.startsWith("海口")) && place[0].contains(option.mKeyword.trim())) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place[0];
                info.city = "海口市";
                info.district = place[1];
                info.address = "";
                info.pt = new com.baidu.mapapi.model.LatLng(Double.parseDouble(place[2]), Double.parseDouble(place[3]));
                info.uid = UUID.nameUUIDFromBytes((info.city + "/" + info.key).getBytes(StandardCharsets.UTF_8)).toString();
                info.tag = "";
                out.add(info);
            }
        }
        return out;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
