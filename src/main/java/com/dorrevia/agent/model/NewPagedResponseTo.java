package com.dorrevia.agent.model;

import java.util.List;

/**
 * Status envelope with one page of items under data and the total count under
 * meta.pagination.total.
 */
public class NewPagedResponseTo<T> extends BaseResponseTo {

    private List<T> data;
    private Meta meta;

    public List<T> getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public static class Meta {
        private Pagination pagination;

        public Pagination getPagination() {
            return pagination;
        }

        public static class Pagination {
            private int total;

            public int getTotal() {
                return total;
            }
        }
    }
}
