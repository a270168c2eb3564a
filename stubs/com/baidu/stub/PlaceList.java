// Data for the stand-ins of the Baidu search and location SDKs (a server and a device that can't
// be had here): a small list of places in Hangzhou and Shanghai, bd09ll coordinates. GeoCoder
// answers the nearest one, PoiSearch the ones whose name or address holds the keyword,
// LocationClient starts at DEFAULT.
package com.baidu.stub;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceList {

    public static final class Place {
        public final String name;
        public final String city;
        public final String district;
        public final String address;
        public final double latitude;
        public final double longitude;

        Place(String name, String city, String district, String address, double latitude, double longitude) {
            this.name = name;
            this.city = city;
            this.district = district;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public LatLng location() {
            return new LatLng(latitude, longitude);
        }
    }

    public static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("武林广场", "杭州市", "拱墅区", "浙江省杭州市拱墅区体育场路与延安路交叉口", 30.281108, 120.171395),
            new Place("杭州百货大楼", "杭州市", "拱墅区", "浙江省杭州市拱墅区延安路546号", 30.279524, 120.170203),
            new Place("湖滨银泰in77", "杭州市", "上城区", "浙江省杭州市上城区延安路258号", 30.258472, 120.169714),
            new Place("杭州火车站", "杭州市", "上城区", "浙江省杭州市上城区环城东路1号", 30.249658, 120.189429),
            new Place("杭州东站", "杭州市", "上城区", "浙江省杭州市上城区天城路1号", 30.296622, 120.218971),
            new Place("断桥残雪", "杭州市", "西湖区", "浙江省杭州市西湖区北山街", 30.262040, 120.157967),
            new Place("浙江大学(玉泉校区)", "杭州市", "西湖区", "浙江省杭州市西湖区浙大路38号", 30.269436, 120.130724),
            new Place("西溪国家湿地公园", "杭州市", "西湖区", "浙江省杭州市西湖区天目山路518号", 30.273544, 120.068021),
            new Place("人民广场", "上海市", "黄浦区", "上海市黄浦区人民大道120号", 31.236809, 121.482016),
            new Place("上海虹桥站", "上海市", "闵行区", "上海市闵行区申贵路1500号", 31.200412, 121.327945),
            new Place("东方明珠广播电视塔", "上海市", "浦东新区", "上海市浦东新区世纪大道1号", 31.245944, 121.506508)));

    public static final Place DEFAULT = PLACES.get(0);

    private PlaceList() {
    }

    /** The place nearest to the point. */
    public static Place nearest(LatLng point) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double distance = DistanceUtil.getDistance(point, place.location());
            if (distance < bestDistance) {
                best = place;
                bestDistance = distance;
            }
        }
        return best;
    }

    /** The places of the city, nearest to the point first. */
    public static List<Place> nearby(final LatLng point, String city) {
        List<Place> result = new ArrayList<>();
        for (Place place : PLACES) {
            if (place.city.equals(city)) {
                result.add(place);
            }
        }
        Collections.sort(result, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location()),
                        DistanceUtil.getDistance(point, b.location()));
            }
        });
        return result;
    }

    /** The places of the city whose name or address holds the keyword. */
    public static List<Place> search(String city, String keyword) {
        List<Place> result = new ArrayList<>();
        for (Place place : PLACES) {
            if (place.city.startsWith(city) || city.startsWith(place.city)) {
                if (place.name.contains(keyword) || place.address.contains(keyword)) {
                    result.add(place);
                }
            }
        }
        return result;
    }
}
