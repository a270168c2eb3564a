package com.evmevik.dada.info;

/**
 * 一页的数据 (ResultPage.page)
 */
public class PageInfo<T> {
}
