/*
 * Extends BaseInfo with one paged result payload of element type T, held in a ResultPage.
 */
package com.evmevik.dada.info;

public class BaseListInfo<T> extends BaseInfo {
    private ResultPage<T> results;

    public ResultPage<T> getResults() {
        return results;
    }

    public void setResults(ResultPage<T> results) {
        this.results = results;
    }
}
