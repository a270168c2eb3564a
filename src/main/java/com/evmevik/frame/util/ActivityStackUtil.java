/*
 * Keeps one process-wide stack of live activities, created on the first getInstance call.
 * Activities push themselves in onCreate and remove themselves in onDestroy. popAllActivity
 * finishes everything still listed.
 */
package com.evmevik.frame.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理: onCreate 时 pushActivity, onDestroy 时 popActivity
 */
public class ActivityStackUtil {

	private static ActivityStackUtil instance;

	private final Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityStackUtil() {
	}

	public static ActivityStackUtil getInstance() {
		if (instance == null) {
			instance = new ActivityStackUtil();
		}
		return instance;
	}

	/** 压入栈 */
	public void pushActivity(Activity activity) {
		activityStack.push(activity);
	}

	/** 移出栈 */
	public void popActivity(Activity activity) {
		// Removes the first matching entry; an activity that was never pushed leaves the stack
		// unchanged.
		activityStack.remove(activity);
	}

	/** 关闭栈中所有Activity并清空 */
	public void popAllActivity() {
		// Working on a copy after clearing means a popActivity call made while activities finish
		// cannot change the list being walked.
		List<Activity> all = new ArrayList<Activity>(activityStack);
		activityStack.clear();
		for (Activity activity : all) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/** 退出程序前关闭所有Activity */
	public void KillActivity() {
		popAllActivity();
	}
}
