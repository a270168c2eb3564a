/*
 * Finds the drivers whose map markers overlap the one at index. Each driver's latitude and
 * longitude strings are projected to screen pixels with the map's current Projection. Drivers
 * whose point falls in a small box around the chosen point are returned along with it, so the
 * result changes as the map zooms.
 */
package com.evmevik.safeclient.util;

import android.graphics.Point;

import com.evmevik.safeclient.model.DriverBean;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DriverUtils {

	public static List<DriverBean.DriverListInfo> overlapDriver(int index , ArrayList<DriverBean.DriverListInfo> drivers , Projection projection){
		List<Point> points = new ArrayList<Point>();
		
		List<DriverBean.DriverListInfo> overlapDriver = new ArrayList<DriverBean.DriverListInfo>();
		Point pointService = null ;
		
		for (int i = 0; i < drivers.size(); i++) {
			if (i==index){
				DriverBean.DriverListInfo driver =drivers.get(i);
				LatLng latlng = new LatLng(Double.parseDouble(driver.getLatitude()), Double.parseDouble(driver.getLongitude()));
				Point point = projection.toScreenLocation(latlng);
				pointService = point;

				points.add(point);
			}else {
				DriverBean.DriverListInfo driver = drivers.get(i);
				LatLng latlng = new LatLng(Double.parseDouble(driver.getLatitude()), Double.parseDouble(driver.getLongitude()));
				Point point = projection.toScreenLocation(latlng);
				points.add(point);
			}
		}
		
		int x = pointService.x;
		int y = pointService.y;
		for (int i = 0; i < points.size(); i++) {
			if (i==index){
				overlapDriver.add(drivers.get(index));
			}else {
				// The test is strictly less-than on both axes: a point 40 and 30 pixels away
				// qualifies, but one exactly 50 pixels away on x does not. Apart from the selected
				// driver, who is always added, only drivers with status "2" are kept.
				if (Math.abs(x - points.get(i).x) < 50 && Math.abs(y - points.get(i).y) < 50){
					// 司机状态为2时
					if (drivers.get(i).getStatus().equals("2")){
						overlapDriver.add(drivers.get(i));
					}
				}
			}
		}
		return overlapDriver;
	}
}
