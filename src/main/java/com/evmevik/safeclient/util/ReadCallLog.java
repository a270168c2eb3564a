/*
 * Reads the device call log newest first through the ContentResolver and copies each row's name,
 * number, type, date, duration and new flag into a CallLogBean. Rows that repeat the number of the
 * row just before are dropped. Returns null if the query gives no cursor or any step throws.
 */
package com.evmevik.safeclient.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.evmevik.safeclient.model.CallLogBean;

import java.util.ArrayList;
import java.util.List;

public class ReadCallLog {
	/**
	 * 获取通话记录
	 */
	public static List<CallLogBean> getCallLog(Context ctx) {

		Cursor cur = null;
		try {
			ContentResolver cr = ctx.getContentResolver();

			cur = cr.query(CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DATE + " desc"); // 按照时间逆序排列，最近打的最先显示
			if (cur == null) {
				return null;
			}

			List<CallLogBean> callList = new ArrayList<CallLogBean>();
			int i = 0;
			String num = null;

			while (cur.moveToNext()) {
				CallLogBean callLog = new CallLogBean();
				String name = cur.getString(cur.getColumnIndex(CallLog.Calls.CACHED_NAME)); // 姓名
				callLog.setName(name);

				String number = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER)); // 号码
				callLog.setNumber(number);

				int type = cur.getInt(cur.getColumnIndex(CallLog.Calls.TYPE)); // 类型
				callLog.setType(type);

				long date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE)); // 通话时间
				callLog.setDate(date);

				long duration = cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)); // 通话时长
				callLog.setDuration(duration);

				int isNew = cur.getInt(cur.getColumnIndex(CallLog.Calls.NEW)); // 是否查看
				callLog.setNews(isNew);

				// 第一条总是保留，之后只保留号码与上一条不同的记录
				if (i == 0) {
					callList.add(callLog);
				}
				// Only adjacent repeats collapse: numbers A, A, B, A keep A, B, A.
				if (num != null && !num.equals(callLog.getNumber())) {
					callList.add(callLog);
				}
				num = callLog.getNumber();
				i++;

			}
			return callList;
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			// Also runs on the success path, so the cursor is closed after callList is returned.
			if (cur != null) {
				cur.close();
			}
		}
		return null;

	}

}
