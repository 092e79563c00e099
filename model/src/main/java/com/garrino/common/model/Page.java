/*
 * Holds one page of results plus the total matching row count, and derives the row offset and size
 * from the request it wraps.
 */
package com.garrino.common.model;

import java.util.Collections;
import java.util.List;

/**
 * 一页查询结果，及符合条件的总行数
 */
public class Page {

    private PageRequest pageRequest;

    private int totalCount;

    //总行数为0时不再查询，结果为空
    private List result = Collections.EMPTY_LIST;

    public Page(PageRequest pageRequest, int totalCount) {
        this.pageRequest = pageRequest;
        this.totalCount = totalCount;
    }

    /**
     * 本页第一行的偏移量
     */
    public int getFirstResult() {
        // Pages count from 1, so page 3 of size 10 starts at offset (3-1)*10 = 20; nothing here
        // checks the page number, which also feeds this offset.
        return (pageRequest.getPageNumber() - 1) * pageRequest.getPageSize();
    }

    public int getPageSize() {
        return pageRequest.getPageSize();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List getResult() {
        return result;
    }

    public void setResult(List result) {
        this.result = result;
    }
}
