/*
 * Fills each product row of the more-goods list. The title and short title are written to two text
 * views, and the image address is passed with the adapter's context to Glidelode.Glideimg, which
 * loads it into the cover view.
 */
package com.beldador.conduit.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldador.R;
import com.beldador.conduit.been.MoreGoodsListBeen;
import com.beldador.utils.Glidelode;

public class MOreGoodsListAdapter extends BaseQuickAdapter<MoreGoodsListBeen.ListBean.ProductListBean, BaseViewHolder> {
    public MOreGoodsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreGoodsListBeen.ListBean.ProductListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getShort_title());
        ImageView imageView = helper.getView(R.id.img_cover);
        Glidelode.Glideimg(mContext, item.getImg(),imageView);
    }
}
