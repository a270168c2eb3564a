// Stand-in for the Baidu Search SDK's PoiIndoorResult (a server that can't be had here; the stand-in
// answers from com.baidu.stub.PlaceList): a detail answer; this stand-in sends none.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
