package com.evmevik.frame.constant;

/**
 * 常量
 */
public class AbConstants {

	/** 客服电话 */
	public static String CustomerServicePhone = "4000000000";

	/** 调试用的Monitor是否已打开 */
	public static boolean mMonitorOpened = false;
}
