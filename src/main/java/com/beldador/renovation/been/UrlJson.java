package com.beldador.renovation.been;

/**
 * The JSON part of an article's link: {"data":{"link":"..."}}.
 */
public class UrlJson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String link;

        public String getLink() {
            return link;
        }
    }
}
