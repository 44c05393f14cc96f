/*
 * Read-only page of articles, filled by field name; records is null when its key is absent.
 */
package com.beldador.renovation.been;

import java.util.List;

/**
 * Answer of /strategy/article/search: one page of articles.
 */
public class StrategyListBeen {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String title;
        private String source;
        /**
         * This is an Integer rather than an int, so a missing views value stays null, and unboxing
         * it into an int throws NullPointerException; check for null before use.
         */
        private Integer views;
        private String cover_img;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public Integer getViews() {
            return views;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getLink() {
            return link;
        }
    }
}
