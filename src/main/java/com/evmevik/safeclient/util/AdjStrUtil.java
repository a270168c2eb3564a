/*
 * Static string helpers: a blank check, conversion of second-based timestamps to formatted date
 * text, and regex checks for e-mail addresses and phone numbers.
 */
package com.evmevik.safeclient.util;

import com.evmevik.frame.util.AbStrUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdjStrUtil {
	private static String TAG = "adjStrUtil";

	/**
	 * Only space characters are removed, so tabs or newlines count as content. The literal text
	 * "null", even padded as " null ", counts as empty.
	 */
	public static boolean ifStrEmpty(String str){
		if (str == null) {
			return true;
		}
		str = str.replaceAll(" ", "");
		if (str.equals("") || str.equals("null")) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * t is in seconds and is multiplied by 1000 to get milliseconds; 86400 becomes 86400000 ms,
	 * which is "1970-01-02" in UTC. Output uses the device's default time zone, and each call
	 * creates a new formatter.
	 */
	public static String convertYMD(long t){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");//初始化Formatter的转换格式。
		return formatter.format(new Date(t * 1000));//将时间戳转化为时间
	}
	
	public static String convert(long t){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");//初始化Formatter的转换格式。
		return formatter.format(new Date(t * 1000));//将时间戳转化为时间  
	}
	public static String  convertHM(long t){
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");//初始化Formatter的转换格式。
		return formatter.format(new Date(t * 1000));//将时间戳转化为时间
	}
	public static String  convertMD(long t){
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");//初始化Formatter的转换格式。
		return formatter.format(new Date(t * 1000));//将时间戳转化为时间
	}
	/**
	 * 验证邮箱
	 * 
	 */
	public static  boolean checkEmail(String str) {
		String Email_Attern = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		Pattern emailPattern = Pattern.compile(Email_Attern);
		Matcher matcher = emailPattern.matcher(str);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}
	
	/****
	 * 手机号判断(先去除空格)<br>
	 * 1:为空或不是纯数字返回false<br>
	 * 2:以00开头返回false<br>
	 * 3:以1开头时,按1[2-9]后接9位数字校验<br>
	 * 4:以0开头返回true<br>
	 * 
	 **/
	public static  Boolean isMobileNo(String s) {
		Boolean isMo = false;
		if (s==null) {
			return isMo;
		}
		else {
			String str = s.replaceAll(" ", "");
			if (str.equals("")) {
				return isMo;
			}
			if (!AbStrUtil.isNumber(str)) {
				return isMo;
			}else {
				if (str.startsWith("00")) {// 阻止国际电话
					return isMo;
				}else {
					// "13800138000" starts with 1, its second digit is 3 and nine digits follow,
					// so the result is true. The 10-digit "1380013800" is false. A leading digit
					// from 2 to 9 matches no branch, so isMo stays false.
					if (str.startsWith("1")) {
						try {
							String telRegex="^((1[2-9]))\\d{9}$";
							isMo = Pattern.compile(telRegex).matcher(str).matches();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if (str.startsWith("0")) {
						isMo = true;
					}
				}
			}
		}
		return isMo;
	}
	
}
