/*
 * Plain View subclass that only forwards the three standard constructors; it adds no drawing,
 * measuring or state of its own.
 */
package com.evmevik.frame.view.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 调试用的Monitor视图 (由 BaseActivity 从窗口移除)
 */
public class AbMonitorView extends View {

	public AbMonitorView(Context context) {
		super(context);
	}

	public AbMonitorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbMonitorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
