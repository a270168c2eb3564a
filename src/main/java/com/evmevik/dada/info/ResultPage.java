/*
 * Holds one page of results, a long time value and a summed distance as a double.
 */
package com.evmevik.dada.info;

public class ResultPage<T> {

    private PageInfo<T> page;
    private long currentTime;
    private double sumDistance;

    public PageInfo<T> getPage() {
        // Creates an empty PageInfo on first read, so this getter never returns null; after
        // setPage(null), the next call creates a new empty page.
        if (page == null) {
            page = new PageInfo<T>();
        }
        return page;
    }

    public void setPage(PageInfo<T> page) {
        this.page = page;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public double getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(double sumDistance) {
        this.sumDistance = sumDistance;
    }
}
