/*
 * Holds one call record: name and number as strings, date and duration as long, and type and news
 * as int.
 */
package com.evmevik.safeclient.model;

public class CallLogBean {
    private String name;
    private String number;
    /**
     * Primitive fields default to 0, so an unset date, duration, type or news reads as 0 rather
     * than as missing. The units of date and duration are not fixed here.
     */
    private long date;
    private long duration;
    private int type;
    private int news;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNews() {
        return news;
    }

    public void setNews(int news) {
        this.news = news;
    }
}
