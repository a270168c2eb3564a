package com.evmevik.frame.util;

/**
 * Activity管理, 由 ActivityStackUtil 完成
 */
public class AppManager {

	private static AppManager instance;

	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/** 关闭所有Activity */
	public void finishAllActivities() {
		ActivityStackUtil.getInstance().popAllActivity();
	}
}
