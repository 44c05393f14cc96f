package com.beldador.renovation.been;

/**
 * Body of the community and note searches; community_id, when set, keeps that community's notes.
 */
public class RequestBeen {
    private int page_index;
    private int page_size;
    private String community_id;

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }
}
