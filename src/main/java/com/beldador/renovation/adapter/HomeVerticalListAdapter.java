/*
 * Row binder for notes: BaseQuickAdapter calls convert for each shown item, using the layout id
 * passed to the constructor.
 */
package com.beldador.renovation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldador.R;
import com.beldador.renovation.been.HomeVerticalBeen;
import com.beldador.utils.Glidelode;

/**
 * Binds one note into a row with title, content and cover image.
 */
public class HomeVerticalListAdapter extends BaseQuickAdapter<HomeVerticalBeen.RecordsBean, BaseViewHolder> {
    public HomeVerticalListAdapter(int layoutResId) {
        // That layout needs tv_title, tv_content and img_cover, the three ids that convert looks
        // up.
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVerticalBeen.RecordsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        ImageView imageView = helper.getView(R.id.img_cover);
        // Loading through Glide with the base adapter's context replaces whatever image a reused
        // row showed before.
        Glidelode.Glideimg(mContext, item.getCover_img(), imageView);
    }
}
