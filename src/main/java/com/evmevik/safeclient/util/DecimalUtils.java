/*
 * Null-tolerant BigDecimal helpers. Addition treats null as a missing term, while subtract,
 * multiply and divide return null when either operand is null. The toBigDecimal overloads parse
 * the value's text form, and subtract and multiply round to two places.
 */
package com.evmevik.safeclient.util;

import java.math.BigDecimal;

public class DecimalUtils {

	/**
	 * add(null, 5) gives 5; two nulls give null.
	 */
	public static BigDecimal add(BigDecimal b1, BigDecimal b2) {
		if(b1 == null) return b2;
		if(b2 == null) return b1;

		return b1.add(b2);
	}

	public static BigDecimal add(BigDecimal b1, BigDecimal b2, BigDecimal b3, BigDecimal b4) {
		return add(add(b1, b2), add(b3, b4));
	}

	public static BigDecimal accumulate(BigDecimal b1, BigDecimal b2) {
		if(b1 == null) return b2;
		if(b2 == null) b2 = new BigDecimal("0");

		return b2.add(b1);
	}

	public static BigDecimal subtract(BigDecimal b1, BigDecimal b2){
		if(b1 == null || b2 == null) return null;
		// ROUND_HALF_DOWN sends exact ties toward zero: 1.000 minus 0.005 is 0.995, which becomes
		// 0.99.
		return scale(b1.subtract(b2),2);
	}

	public static BigDecimal multiply(BigDecimal b1, BigDecimal b2){
		if(b1 == null || b2 == null) return null;
		return scale(b1.multiply(b2),2);
	}

	public static BigDecimal divide(BigDecimal b1, BigDecimal b2){
		// A zero divisor yields null instead of an ArithmeticException. The quotient is taken to
		// 20 places and trailing zeros are stripped, so 1/4 gives 0.25 and 10/2 gives 5.
		if(b1 == null || b2 == null || b2.compareTo(BigDecimal.ZERO) == 0) return null;
		return stripTrailingZeros(b1.divide(b2, 20, BigDecimal.ROUND_HALF_DOWN));
	}

	public static String toPlainString(BigDecimal b){
		if(b == null) return null;
		return b.toPlainString();
	}

	public static BigDecimal scale(BigDecimal b,int scale) {
		if(b == null) return null;

		return b.setScale(scale, BigDecimal.ROUND_HALF_DOWN);
	}

	public static BigDecimal toBigDecimal(Integer i) {
		if(i == null) return null;

		return new BigDecimal(i.toString());
	}

	public static BigDecimal toBigDecimal(Long i) {
		if(i == null) return null;
		return new BigDecimal(i.toString());
	}

	public static BigDecimal toBigDecimal(Double i) {
		if(i == null) return null;

		// Going through toString keeps the printed decimal, so 0.1 stays 0.1 instead of the binary
		// expansion new BigDecimal(double) gives.
		return new BigDecimal(i.toString());
	}

	public static BigDecimal toBigDecimal(Float i) {
		if(i == null) return null;

		return new BigDecimal(i.toString());
	}

	public static BigDecimal toBigDecimal(String i) {
		if(i == null) return null;

		return new BigDecimal(i);
	}

	public static BigDecimal toBigDecimal(Object i) {
		if(i == null) return null;

		BigDecimal result = null;

		// Unlike the String overload, text that does not parse is printed and yields null instead
		// of throwing.
		try {
			result = new BigDecimal(i.toString());
		} catch (Exception e){
			e.printStackTrace();
		}

		return result;
	}

	public static BigDecimal multiple(BigDecimal b, Integer multi) {
		if(b == null || multi == null) return null;
		return multiply(b, toBigDecimal(multi));
	}

	public static BigDecimal stripTrailingZeros(BigDecimal b) {
		if(b == null) return null;
		return b.stripTrailingZeros();
	}
}
