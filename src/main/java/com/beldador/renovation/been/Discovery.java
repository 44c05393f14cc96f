/*
 * Read-only list model filled by field name: records is null when its key is missing, and each
 * entry carries an id, a title and a cover.
 */
package com.beldador.renovation.been;

import java.util.List;

/**
 * Answer of /forum/community/search: the communities.
 */
public class Discovery {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        /**
         * This is an int, so an absent id reads as 0.
         */
        private int id;
        private String title;
        private String cover_img;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_img() {
            return cover_img;
        }
    }
}
