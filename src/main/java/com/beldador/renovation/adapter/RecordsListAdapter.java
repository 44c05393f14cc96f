/*
 * Strip-cell binder for communities: BaseQuickAdapter calls convert for each shown item, using the
 * layout passed in.
 */
package com.beldador.renovation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldador.R;
import com.beldador.renovation.been.Discovery;
import com.beldador.utils.Glidelode;

/**
 * Binds one community into a strip cell with title and cover image.
 */
public class RecordsListAdapter extends BaseQuickAdapter<Discovery.RecordsBean, BaseViewHolder> {
    public RecordsListAdapter(int layoutResId) {
        // That layout must hold tv_title and img_cover, since convert finds both by id.
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Discovery.RecordsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.img_cover);
        // mContext is the base adapter's context, and Glide uses it to load the cover.
        Glidelode.Glideimg(mContext, item.getCover_img(), imageView);
    }
}
