// Stand-in for the Baidu Map SDK search module (not served): SuggestionSearch answers with the typed keyword
// itself in the city asked for: one SuggestionInfo (key = keyword, city = the request's city, district and
// address empty, location = the request's location or null, uid derived from keyword and city, tag empty).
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

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
