/*
 * Paging fields that the list requests share.
 */
package com.brireno.moneyfeed.entity.requestE;

/**
 * One page of a list.
 */
public class PageRequest {

    /**
     * Integer rather than int, so unset values stay null, and Gson leaves null fields out of the
     * JSON by default.
     */
    private Integer page;
    private Integer pageSize;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
