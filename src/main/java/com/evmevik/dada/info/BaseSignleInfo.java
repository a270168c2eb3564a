/*
 * Extends BaseInfo with one payload of type T, stored in a field named list.
 */
package com.evmevik.dada.info;

public class BaseSignleInfo<T> extends BaseInfo {

    private T list;

    public T getResults() {
        return list;
    }

    public void setResults(T list) {
        this.list = list;
    }
}
