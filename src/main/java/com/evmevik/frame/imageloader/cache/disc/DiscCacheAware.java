package com.evmevik.frame.imageloader.cache.disc;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 磁盘缓存相关的接口
 * <b>如果是自定义磁盘缓存 请实现 {@link DiskCache} 接口</b>
 * @see DiskCache
 */
@Deprecated
public interface DiscCacheAware {
	/** 关闭缓存 */
	void close();

	/** 清空所有的缓存 */
	void clear();

	/** 返回根目录 */
	File getDirectory();

	/** 返回缓存文件 不存在则为 @null */
	File get(String imageUri);

	/**
	 * 保存到本地指定的文件夹
	 *
	 * @param imageUri The image URI
	 * @param imageStream 输入流
	 * @param listener {@linkplain IoUtils.CopyListener Listener} for saving progress. Can be null
	 * @throws IOException
	 */
	boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException;

	/**
	 * @throws IOException if some I/O error occurred while file saving
	 */
	boolean save(String imageUri, Bitmap bitmap) throws IOException;

	/** 根据键名 移除本地缓存 */
	boolean remove(String imageUri);
}
