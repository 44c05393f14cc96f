/*
 * Paged product list model: code sits beside list at the top level, and product_list holds the
 * page's items. Every field is filled by name and read through getters only.
 */
package com.beldador.conduit.been;

import java.util.List;

/**
 * Answer of /apps/product/index: one page of products.
 */
public class MoreGoodsListBeen {
    /**
     * This is a string, so checking it needs equals against the expected text rather than an int
     * comparison.
     */
    private String code;
    private ListBean list;

    public String getCode() {
        return code;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<ProductListBean> product_list;

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public static class ProductListBean {
            /**
             * This is an int, so an absent id reads as 0.
             */
            private int product_id;
            private String title;
            private String short_title;
            private String img;

            public int getProduct_id() {
                return product_id;
            }

            public String getTitle() {
                return title;
            }

            public String getShort_title() {
                return short_title;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
