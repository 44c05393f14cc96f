/*
 * One JSON shape serves two answers: the list answer wraps records, while the detail answer maps
 * onto RecordsBean alone, so a field added for one screen also reaches the other.
 */
package com.beldador.renovation.been;

import java.util.List;

/**
 * Answer of /design-case/list; a RecordsBean alone is the answer of /design-case/detail.
 */
public class CaseListBeen {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        /**
         * This is an int, so an absent design_case_id reads as 0.
         */
        private int design_case_id;
        private String title;
        private String cover_img;
        private String description;

        public int getDesign_case_id() {
            return design_case_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getDescription() {
            return description;
        }
    }
}
