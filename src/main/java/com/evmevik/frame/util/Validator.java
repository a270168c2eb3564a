/*
 * Checks for unsigned decimal numbers; "12." , ".5" and "-1" all fail.
 */
package com.evmevik.frame.util;

/**
 * 校验工具类
 */
public class Validator {

	/**
	 * 是否是有效的数字(整数或小数, 如 "12", "12.5")
	 */
	public static boolean isValidNumber(String str) {
		return str != null && str.matches("^[0-9]+(\\.[0-9]+)?$");
	}
}
