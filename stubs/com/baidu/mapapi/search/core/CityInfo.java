// Stand-in for the Baidu Search SDK's CityInfo (a server that can't be had here; the stand-in
// answers from com.baidu.stub.PlaceList): a city suggested for a keyword.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
