// Stand-in for the Baidu Search SDK's PoiSearch (a server that can't be had here; the stand-in
// answers from com.baidu.stub.PlaceList): searchInCity answers, later on the main looper as from a server, the places of the city whose name or address holds the keyword, 10 to a page, or RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.stub.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_CAPACITY = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.city == null || option.keyword == null) {
            return false;
        }
        List<PlaceList.Place> found = PlaceList.search(option.city, option.keyword);
        int from = option.pageNum * PAGE_CAPACITY;
        final PoiResult result = new PoiResult();
        if (from < 0 || from >= found.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.totalPageNum = (found.size() + PAGE_CAPACITY - 1) / PAGE_CAPACITY;
            result.allPoi = new ArrayList<>();
            for (PlaceList.Place place : found.subList(from, Math.min(found.size(), from + PAGE_CAPACITY))) {
                PoiInfo poi = new PoiInfo();
                poi.name = place.name;
                poi.address = place.address;
                poi.city = place.city;
                poi.location = place.location();
                result.allPoi.add(poi);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
