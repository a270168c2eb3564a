/*
 * Checks strings against regular expressions. Each check returns false for null and otherwise
 * requires the whole string to match; for example, 12345678901 passes isMobileNo.
 */
package com.evmevik.frame.util;

/**
 * 字符串工具类
 */
public class AbStrUtil {

	/**
	 * 是否是手机号: 1开头的11位数字
	 */
	public static boolean isMobileNo(String str) {
		return str != null && str.matches("^1[0-9]{10}$");
	}

	/**
	 * 是否是邮箱
	 */
	public static boolean isEmail(String str) {
		return str != null && str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/**
	 * 是否只含数字
	 */
	public static boolean isNumber(String str) {
		return str != null && str.matches("^[0-9]+$");
	}
}
