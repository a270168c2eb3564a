package com.evmevik.frame.imageloader.cache.disc.naming;

/**
 * 生成文件唯一命名 by key(URI)
 */
public interface FileNameGenerator {
	/**
	 * 根据 imageUri 生成唯一命名的文件
	 *
	 * @param imageUri 网络地址with parameters
	 */
	String generate(String imageUri);
}
