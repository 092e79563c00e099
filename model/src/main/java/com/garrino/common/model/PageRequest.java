/*
 * Base paging request: a one-based page number defaulting to 1, a page size defaulting to 10 and
 * an optional sort column string.
 */
package com.garrino.common.model;

import java.io.Serializable;

/**
 * 分页查询条件，查询类继承它并加上自己的过滤属性
 */
public class PageRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    //页码，第一页为1
    private int pageNumber = 1;

    /**
     * Page multiplies this with the page number to get the row offset.
     */
    private int pageSize = 10;

    private String sortColumns;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSortColumns() {
        return sortColumns;
    }

    public void setSortColumns(String sortColumns) {
        this.sortColumns = sortColumns;
    }
}
