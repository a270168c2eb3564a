/*
 * Footer for paged lists that inflates layout_footer into itself and shows the load state by
 * toggling layout_content, the message text and the progress bar. Loading shows the text with the
 * spinner, failure and all-loaded show the text without it, and success hides the whole content
 * area.
 */
package com.evmevik.dada.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmevik.safeclient.R;

public class LoadMoreFooterView extends LinearLayout {

	private TextView mTvMessage;

	private ProgressBar mBar;

	private View mLayoutContent;

	public LoadMoreFooterView(Context context) {
		super(context);
		init(context);
	}

	public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		// Passing this as root attaches the layout's children directly to this LinearLayout, so
		// the findViewById calls below find them.
		inflate(context, R.layout.layout_footer, this);
		mTvMessage = (TextView) findViewById(R.id.tv_message);
		mBar = (ProgressBar) findViewById(R.id.bar);
		mLayoutContent = findViewById(R.id.layout_content);
	}

	public void loadFail() {
		mLayoutContent.setVisibility(View.VISIBLE);
		mTvMessage.setText("加载失败");
		mBar.setVisibility(View.GONE);
	}

	public void loadding() {
		mLayoutContent.setVisibility(View.VISIBLE);
		mTvMessage.setText("加载中");
		mBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the content container is hidden; the text and bar keep their last state until loadding,
	 * loadFail or loadAll sets them again.
	 */
	public void loadSucceed() {
		mLayoutContent.setVisibility(View.GONE);
	}

	public void loadAll() {
		mLayoutContent.setVisibility(View.VISIBLE);
		mTvMessage.setText("全部加载完成");
		mBar.setVisibility(View.GONE);
	}
}
