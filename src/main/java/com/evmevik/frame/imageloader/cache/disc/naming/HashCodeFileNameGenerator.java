/*
 * Names cache files by the decimal hashCode of the image URI, so different URIs can share a name.
 */
package com.evmevik.frame.imageloader.cache.disc.naming;

/** 使用 {@link String#hashCode() hashcode} 生成唯一命名的文件 */
public class HashCodeFileNameGenerator implements FileNameGenerator {
	@Override
	public String generate(String imageUri) {
		// "a" gives "97". Negative hashes keep their minus sign, and a null URI throws
		// NullPointerException.
		return String.valueOf(imageUri.hashCode());
	}
}
