/*
 * Grid-cell binder for cases: BaseQuickAdapter inflates the layout given to the constructor and
 * calls convert for each item it shows.
 */
package com.beldador.renovation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldador.R;
import com.beldador.renovation.been.CaseListBeen;
import com.beldador.utils.Glidelode;

/**
 * Binds one case into a grid cell with title and cover image.
 */
public class CaseListAdapter extends BaseQuickAdapter<CaseListBeen.RecordsBean, BaseViewHolder> {
    public CaseListAdapter(int layoutResId) {
        // That layout must contain tv_title and img_cover, since convert looks both up by id.
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseListBeen.RecordsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.img_cover);
        // mContext comes from the base adapter; Glide loads the cover into a view that may be
        // reused from another cell.
        Glidelode.Glideimg(mContext, item.getCover_img(), imageView);
    }
}
