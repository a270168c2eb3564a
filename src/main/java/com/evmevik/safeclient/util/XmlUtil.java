/*
 * Walks the pull-parser events of an XML string and keeps the text of each respCode start tag, so
 * a later respCode overwrites an earlier one.
 */
package com.evmevik.safeclient.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/** 银联支付返回的 XML: 取 respCode */
public class XmlUtil {

    public static class Result {
        private String respCode;

        public String getRespCode() {
            return respCode;
        }
    }

    public static Result getResult(String xml) {
        Result result = new Result();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // The loop starts from the current event rather than calling next first, so a root
            // element named respCode is not skipped.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "respCode".equals(parser.getName())) {
                    result.respCode = parser.nextText();
                }
            }
        } catch (Exception ignored) {
        }
        // Any parse error, including the NullPointerException from a null input, is swallowed, so
        // respCode stays null or keeps what was read before the failure.
        return result;
    }
}
