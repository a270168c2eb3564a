/*
 * Wraps a single-line EditText created in code and filling the width of this RelativeLayout. A
 * text watcher passes the whole current text on after every edit, not only when typing stops, to
 * the callback set through setInputCallBack. The constructor that takes attributes also copies
 * android:hint from the layout onto the field, and hideSoftInput closes the keyboard for the
 * field's window.
 */
package com.evmevik.dada.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * 编码输入框：每次输入变化都把当前内容交给 InputCallBack。
 */
public class InputView extends RelativeLayout {

	public interface InputCallBack {
		void onInputFinish(String result);
	}

	private EditText editText;
	private InputCallBack inputCallBack;

	public InputView(Context context) {
		super(context);
		init(context);
	}

	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		// 输入框的提示取自布局的 android:hint
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
		// When the layout sets no hint, getText returns null and the field is left without a hint.
		editText.setHint(a.getText(0));
		// recycle returns the TypedArray to the system, so it must not be read after this line.
		a.recycle();
	}

	private void init(Context context) {
		editText = new EditText(context);
		editText.setSingleLine(true);
		addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Edits made before a callback is registered are not reported; typing "12"
				// afterwards reports "1" and then "12".
				if (inputCallBack != null) {
					inputCallBack.onInputFinish(s.toString());
				}
			}
		});
	}

	public void setInputCallBack(InputCallBack inputCallBack) {
		this.inputCallBack = inputCallBack;
	}

	public void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is closed for the window that holds the edit field, and flag 0 requests no
		// special hide conditions.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
