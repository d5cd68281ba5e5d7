/*
 * Gives the base presenter a page cursor and a page size, starting at 1 and 5, for subclasses
 * whose loaders pass them to paged endpoints.
 */
package com.dorrevia.agent.net;

import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.core.model.Navigable;

abstract public class PagedPresenter<R extends BaseResponseTo, V extends Navigable> extends BasePresenter<R, V> {
    public PagedPresenter(V view) {
        super(view);
    }

    private int page = 1;
    private int pageSize = 5;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * No bounds check; a zero or negative size is sent as given.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
