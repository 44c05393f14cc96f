/*
 * Notes model shared by the list screen and the detail screen; fields are filled by name and read
 * through getters only.
 */
package com.beldador.renovation.been;

import java.util.List;

/**
 * Answer of /forum/note/index/search; a RecordsBean alone is the answer of /forum/note/detail.
 */
public class HomeVerticalBeen {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        /**
         * This is an int, so a missing id reads as 0 instead of failing.
         */
        private int id;
        private String title;
        private String content;
        private String cover_img;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCover_img() {
            return cover_img;
        }
    }
}
