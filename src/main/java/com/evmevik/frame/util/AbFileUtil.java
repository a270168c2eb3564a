/*
 * Resolves the image cache directory under external storage, creating it when absent. It returns
 * null instead when the storage state is anything other than mounted.
 */
package com.evmevik.frame.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具类
 */
public class AbFileUtil {

	/** 图片下载目录 (SD卡下) */
	private static final String IMAGE_DOWN_DIR = "adjDonwnload" + File.separator + "cache_images";

	/**
	 * 图片下载的完整目录, 没有SD卡时为 null
	 */
	public static String getImageDownFullDir() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), IMAGE_DOWN_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
}
