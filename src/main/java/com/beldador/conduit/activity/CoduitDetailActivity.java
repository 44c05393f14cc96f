/*
 * Shows one product's detail. initData reads the "id" extra from the launching Intent, and
 * getDetail requests that product. On success the JSON is parsed with Gson into CoduitDetailBeen,
 * which fills an image carousel, the text fields, a logo loaded by Glide and a WebView page. A
 * failed request changes nothing, so the views keep their layout defaults.
 */
package com.beldador.conduit.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.api.Okhttp;
import com.beldador.banner.GlideImageLoader;
import com.beldador.base.BaseActivity;
import com.beldador.conduit.been.CoduitDetailBeen;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoduitDetailActivity extends BaseActivity {

    private WebView mWebview;
    private TextView mTv_title1,mTv_title,mTv_price,mTv_stock_number;
    private TextView mTv_sell_out_number,mTv_shop_name,mTv_introduce;
    private Banner mBanner;
    /**
     * Collects the carousel image URLs; it is only appended to, so it holds one reply's images
     * when getDetail runs once per activity.
     */
    private ArrayList<String> bannerList = new ArrayList<>();
    private ImageView mImg_logo;


    @Override
    protected int setContentView() {
        return R.layout.activity_coduit_detail;
    }

    @Override
    protected void initView() {
        mBanner = findViewById(R.id.banner);
        mTv_title1 = findViewById(R.id.tv_title1);
        mTv_title = findViewById(R.id.tv_title);
        mTv_price = findViewById(R.id.tv_price);
        mTv_stock_number = findViewById(R.id.tv_stock_number);
        mTv_sell_out_number = findViewById(R.id.tv_sell_out_number);
        mTv_shop_name = findViewById(R.id.tv_shop_name);
        mTv_introduce = findViewById(R.id.tv_introduce);
        mImg_logo = findViewById(R.id.img_logo);

        mWebview = findViewById(R.id.webview);
        // The back arrow just closes this screen.
        findViewById(R.id.img_back).setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        String id = getIntent().getStringExtra("id");
        // The id arrives as a string; MoreGoodsListActivity puts the product id this way.
        getDetail(id);
    }

    private void getDetail(String id){
        // The id is placed directly in the query string with an empty token parameter, and no
        // extra parameters are sent.
        Okhttp.get("http://zggd.m.huisou.com/apps/product/detail?id=" + id + "&token=", new HashMap<>(), new Okhttp.Objectcallback() {
            @Override
            public void onsuccess(String result) {
                CoduitDetailBeen coduitDetailBeen = new Gson().fromJson(result, CoduitDetailBeen.class);

                // Copies every carousel URL into bannerList, in reply order, which sets the order
                // of the banner slides.
                List<String> carousel = coduitDetailBeen.getList().getCarousel();
                for (int i = 0; i <carousel.size() ; i++) {
                    bannerList.add(carousel.get(i));
                }
                // The loader is set before start(), which then displays bannerList through Glide.
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(bannerList);
                mBanner.start();


                CoduitDetailBeen.ListBean.DetailBean detailBeen = coduitDetailBeen.getList().getDetail();
                mTv_title.setText(detailBeen.getTitle());
                mTv_title1.setText(detailBeen.getTitle());
                // Current and original price share one line, e.g. price 99 and oprice 120 show
                // "¥99", a run of spaces, then the original-price label with 120.
                mTv_price.setText("¥" + detailBeen.getPrice()+"                原价"+detailBeen.getOprice());
                mTv_sell_out_number.setText(detailBeen.getSale_num());
                mTv_stock_number.setText(detailBeen.getNum());
                mTv_shop_name.setText(detailBeen.getCompany_name());
                mTv_introduce.setText(detailBeen.getBusiness());
                Glide.with(CoduitDetailActivity.this).load(detailBeen.getLogo()).into(mImg_logo);
                // The detail's weburl page fills the WebView section.
                mWebview.loadUrl(detailBeen.getWeburl());

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
