/*
 * Fills caller-supplied wheels and buttons for time pickers that sit in the bottom dialog opened
 * by AdjActivity.showDialog(1, view). Each method writes the default time to mText at once and
 * loads the wheels with zero-padded values. OK closes the dialog and copies the wheels' choices
 * into mText, while Cancel only closes it. ListWheelAdapter serves the string lists to the wheels.
 */
package com.evmevik.frame.view.wheel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evmevik.frame.base.AdjActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 滚轮时间选择器的初始化
 */
public class AbWheelUtil {

	/** 底部对话框的id (AdjActivity.showDialog(1, view)) */
	private static final int DIALOG_BOTTOM = 1;

	/**
	 * 时:分 选择器, 确定后 mText 为 "HH:mm"
	 *
	 * @param initStart 为 true 时默认值取当前时间
	 */
	public static void initWheelTimePicker2(final AdjActivity activity, final TextView mText,
			final AbWheelView mWheelViewMM, final AbWheelView mWheelViewHH, Button okBtn, Button cancelBtn,
			int defaultHour, int defaultMinute, boolean initStart) {
		// When initStart is set, the current hour and minute replace the passed defaults;
		// otherwise the passed values are used as given.
		if (initStart) {
			Calendar calendar = Calendar.getInstance();
			defaultHour = calendar.get(Calendar.HOUR_OF_DAY);
			defaultMinute = calendar.get(Calendar.MINUTE);
		}
		mText.setText(format(defaultHour) + ":" + format(defaultMinute));
		// The hour wheel gets 24 items and the minute wheel 60, although the minute wheel comes
		// first in the parameter list. Item index equals the value because both lists start at 0,
		// so defaults go straight to setCurrentItem and getCurrentItem feeds format directly.
		mWheelViewHH.setAdapter(new ListWheelAdapter(numbers(0, 23, "")));
		mWheelViewMM.setAdapter(new ListWheelAdapter(numbers(0, 59, "")));
		mWheelViewHH.setCurrentItem(defaultHour);
		mWheelViewMM.setCurrentItem(defaultMinute);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only dialog id 1 is removed, so the picker must have been shown under that
				// bottom id.
				activity.removeDialog(DIALOG_BOTTOM);
				mText.setText(format(mWheelViewHH.getCurrentItem()) + ":" + format(mWheelViewMM.getCurrentItem()));
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.removeDialog(DIALOG_BOTTOM);
			}
		});
	}

	/**
	 * 日期(今天起三天) 时 分 选择器, 确定后 mText 为 "MM月dd日 HH时mm分"
	 *
	 * @param initStart 为 true 时默认值取当前时间
	 */
	public static void initWheelTimePickerToday(final AdjActivity activity, final TextView mText,
			final AbWheelView mWheelViewDay, final AbWheelView mWheelViewHH, final AbWheelView mWheelViewMM,
			Button okBtn, Button cancelBtn, int defaultHour, int defaultMinute, boolean initStart) {
		// One Calendar supplies the defaults and then walks the days, so the defaults are read
		// before it is advanced.
		Calendar calendar = Calendar.getInstance();
		if (initStart) {
			defaultHour = calendar.get(Calendar.HOUR_OF_DAY);
			defaultMinute = calendar.get(Calendar.MINUTE);
		}
		final List<String> days = new ArrayList<String>();
		// The list holds today and the next two days, from one Calendar advanced a day on each
		// pass, so month and year roll over: 31 December gives 12月31日, 01月01日, 01月02日.
		for (int i = 0; i < 3; i++) {
			days.add(String.format(Locale.CHINA, "%02d月%02d日", calendar.get(Calendar.MONTH) + 1,
					calendar.get(Calendar.DAY_OF_MONTH)));
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		mWheelViewDay.setAdapter(new ListWheelAdapter(days));
		mWheelViewHH.setAdapter(new ListWheelAdapter(numbers(0, 23, "时")));
		mWheelViewMM.setAdapter(new ListWheelAdapter(numbers(0, 59, "分")));
		mWheelViewHH.setCurrentItem(defaultHour);
		mWheelViewMM.setCurrentItem(defaultMinute);
		// The initial text takes today's entry, days.get(0).
		mText.setText(days.get(0) + " " + format(defaultHour) + "时" + format(defaultMinute) + "分");
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.removeDialog(DIALOG_BOTTOM);
				mText.setText(days.get(mWheelViewDay.getCurrentItem()) + " " + format(mWheelViewHH.getCurrentItem()) + "时"
						+ format(mWheelViewMM.getCurrentItem()) + "分");
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.removeDialog(DIALOG_BOTTOM);
			}
		});
	}

	static String format(int value) {
		// Pads to at least two digits: 7 gives 07 and 12 stays 12.
		return String.format(Locale.CHINA, "%02d", value);
	}

	static List<String> numbers(int from, int to, String unit) {
		List<String> items = new ArrayList<String>();
		// Both ends are included: numbers(0, 23, "时") gives 24 items, 00时 to 23时.
		for (int i = from; i <= to; i++) {
			items.add(format(i) + unit);
		}
		return items;
	}

	/** 字符串列表的滚轮适配器 */
	static class ListWheelAdapter implements AbWheelAdapter {

		private final List<String> items;

		ListWheelAdapter(List<String> items) {
			this.items = items;
		}

		@Override
		public int getItemsCount() {
			return items.size();
		}

		@Override
		public String getItem(int index) {
			return items.get(index);
		}

		@Override
		public int getMaximumLength() {
			// Returns the longest item length in characters, or 0 for an empty list; 00时 counts as
			// 3.
			int max = 0;
			for (String item : items) {
				max = Math.max(max, item.length());
			}
			return max;
		}
	}
}
