/*
 * Binds each home section entry to a grid cell. The title and subtitle go into two text views, and
 * the image address is handed with the adapter's context to Glidelode.Glideimg, which loads it
 * into the cover image view.
 */
package com.beldador.conduit.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldador.R;
import com.beldador.conduit.been.ConduitHomeListBeen;
import com.beldador.utils.Glidelode;

public class ConduitHomeListAdapter extends BaseQuickAdapter<ConduitHomeListBeen.ListBean.SectionBean.SectionDatasBean, BaseViewHolder> {

    public ConduitHomeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConduitHomeListBeen.ListBean.SectionBean.SectionDatasBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getSub_title());
        ImageView imageView = helper.getView(R.id.img_cover);
        Glidelode.Glideimg(mContext, item.getImg(),imageView);

    }
}
