/*
 * Reads the bundled assets file city_list.xml in two ways. A pull-parser pass turns each map
 * element into a HashMap keyed zone, province and city. A DOM pass returns only the text of the
 * first city element. Both print any exception and return what they had built by then.
 */
package com.evmevik.safeclient.util;

import android.content.Context;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;

public class GetAssetsFiles {
	/**
	 * xmlpull 获取assets下地址信息的xml数据，获取到一个LIST 里面是MAP
	 */
	public static List<Map<String, Object>> getAddressStrForPull(Context context) {
		// Created at the first map start tag, so a file with no map elements yields null rather
		// than an empty list.
		List<Map<String,Object>> mapList = null;
		try {
			InputStream is = context.getAssets().open("city_list.xml");
			
			// 获取XmlPullParser的实例
			XmlPullParser parser = Xml.newPullParser();
			
			parser.setInput(is, "utf-8");
			// 获取事件类型
			int eventType = parser.getEventType();
			
			// Holds the map being filled; a repeated zone, province or city tag inside one map
			// overwrites the earlier value.
			Map<String,Object> itemMap = null;
			
			// 判断事件类型是否是文档结束
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				
				// nextText reads the element's text and leaves the parser on its end tag. The
				// following next() then moves past that tag, so the END_TAG case only ever matches
				// map.
				case XmlPullParser.START_TAG:
					if ("map".equals(parser.getName())) {
						// 实例化集合和Map对象
						if (mapList == null) {
							mapList = new ArrayList<Map<String,Object>>();
						}
						itemMap = new HashMap<String,Object>();
					} else if ("zone".equals(parser.getName())) {
						// 获取标签内的文本内容
						String zone = parser.nextText();
						itemMap.put("zone", zone);
					}else if ("province".equals(parser.getName())) {
						// 获取标签内的文本内容
						String province = parser.nextText();
						itemMap.put("province", province);
					}else if ("city".equals(parser.getName())) {
						// 获取标签内的文本内容
						String city = parser.nextText();
						itemMap.put("city", city);
					}
					break;
				
				case XmlPullParser.END_TAG:
					if ("map".equals(parser.getName())) {
						// 将Map对象添加到集合中
						mapList.add(itemMap);
						}
				break;
				}
				// 获取下一个事件
				eventType = parser.next();
			}
			// 关闭流
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mapList;
	}
	/**
	 * DOM 解析地址信息，返回第一个city节点的文本
	 */
	public static String getAddressStrForDom(Context context) {
		String strAddress=null;
		InputStream is = null;
		try {
			is = context.getAssets().open("city_list.xml");

			// 获得DocumentBuilderFactory实例
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			// 获得DocumentBuilder实例
			DocumentBuilder db = dbf.newDocumentBuilder();

			// 获得dom文档树
			Document doc = db.parse(is);

			// 获得根节点
			Element root = doc.getDocumentElement();

			// 获取city节点元素集合
			NodeList nodelist = root.getElementsByTagName("city");

			// 获取node节点对象
			Node node = nodelist.item(0);

			// 取出元素的文本内容
			strAddress = node.getTextContent();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs whether parsing succeeded or threw, so the asset stream is closed on both
			// paths.
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return strAddress;
		
	}
}
