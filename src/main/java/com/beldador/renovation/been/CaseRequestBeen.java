/*
 * Setter-only request model serialised by field name: unset ints go out as 0, and an unset city
 * stays null, which Gson's default settings leave out.
 */
package com.beldador.renovation.been;

/**
 * Body of /design-case/list.
 */
public class CaseRequestBeen {
    private int page_index;
    private int page_size;
    private String city;
    private int sort;

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
