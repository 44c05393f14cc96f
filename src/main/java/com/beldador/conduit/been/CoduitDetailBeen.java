/*
 * Read-only JSON model with getters only: a parser such as Gson, which the renovation screens use
 * for beans of this shape, fills the fields by reflection from keys of the same names, so renaming
 * a field drops its value.
 */
package com.beldador.conduit.been;

import java.util.List;

/**
 * Answer of /apps/product/detail: one product's carousel and details.
 */
public class CoduitDetailBeen {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Null rather than empty when the answer has no carousel key, since nothing here
         * initialises the list.
         */
        private List<String> carousel;
        private DetailBean detail;

        public List<String> getCarousel() {
            return carousel;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String title;
            /**
             * Price and count fields are strings, so values are kept as received and nothing here
             * can fail on a non-numeric one.
             */
            private String price;
            private String oprice;
            private String sale_num;
            private String num;
            private String company_name;
            private String business;
            private String logo;
            private String weburl;

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getOprice() {
                return oprice;
            }

            public String getSale_num() {
                return sale_num;
            }

            public String getNum() {
                return num;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getBusiness() {
                return business;
            }

            public String getLogo() {
                return logo;
            }

            public String getWeburl() {
                return weburl;
            }
        }
    }
}
