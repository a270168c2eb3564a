/*
 * Fills three wheels with 365 day labels starting at the default date, with the hours and with the
 * minutes, and sets up the dialog buttons. The OK listener maps the date wheel's index back
 * through a parallel list of full dates, writes that date with hour and minute to mText and
 * dismisses. Cancel only dismisses.
 */
package com.evmevik.frame.view.wheel;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 对话框里的 日期 时 分 滚轮选择器, 确定后文字为 "yyyy-MM-dd HH:mm"
 */
public class WheelPicker {

	/**
	 * 滚轮从默认时间开始; 确定前文字不变(调用方用空文字判断是否已选)
	 */
	public static void setupTimePicker(final Dialog dialog, final TextView mText, final AbWheelView mWheelViewMD,
			final AbWheelView mWheelViewHH, final AbWheelView mWheelViewMM, Button okBtn, Button cancelBtn,
			int defaultYear, int defaultMonth, int defaultDay, int defaultHour, int defaultMinute, boolean initStart) {
		// 从默认日期起一年内的日期
		final List<String> dates = new ArrayList<String>();
		// Shown labels; dates holds the full year-month-day string at the same index.
		final List<String> labels = new ArrayList<String>();
		Calendar calendar = Calendar.getInstance();
		// Calendar months count from 0, so defaultMonth is read as 1 to 12.
		calendar.set(defaultYear, defaultMonth - 1, defaultDay);
		for (int i = 0; i < 365; i++) {
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			dates.add(String.format(Locale.CHINA, "%d-%02d-%02d", calendar.get(Calendar.YEAR), month, day));
			labels.add(String.format(Locale.CHINA, "%02d月%02d日", month, day));
			// Rolls over months and years, e.g. 12-31 is followed by the next year's 01-01.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		// setAdapter moves the date wheel to index 0, which is the default date.
		mWheelViewMD.setAdapter(new AbWheelUtil.ListWheelAdapter(labels));
		mWheelViewHH.setAdapter(new AbWheelUtil.ListWheelAdapter(AbWheelUtil.numbers(0, 23, "")));
		mWheelViewMM.setAdapter(new AbWheelUtil.ListWheelAdapter(AbWheelUtil.numbers(0, 59, "")));
		// The wheel index stands directly for the hour and minute value; out-of-range defaults are
		// clamped by setCurrentItem.
		mWheelViewHH.setCurrentItem(defaultHour);
		mWheelViewMM.setCurrentItem(defaultMinute);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				mText.setText(dates.get(mWheelViewMD.getCurrentItem()) + " " + AbWheelUtil.format(mWheelViewHH.getCurrentItem())
						+ ":" + AbWheelUtil.format(mWheelViewMM.getCurrentItem()));
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
