/*
 * Builds a screen made of an image banner, a line of titles that scrolls on its own and a
 * two-column grid, all filled from one GET request issued by initData. initView wires the views
 * and their click targets. getData's success callback parses the JSON with Gson and takes three
 * sections from it by fixed index, one section for each view. The banner click handler reads
 * bannerDetailList, which is filled in step with localImages. onDestroy stops the banner and text
 * scrolling that the callback started.
 */
package com.beldador.conduit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.api.Okhttp;
import com.beldador.banner.GlideImageLoader;
import com.beldador.base.BaseFragment;
import com.beldador.conduit.activity.CoduitDetailActivity;
import com.beldador.conduit.activity.MoreGoodsListActivity;
import com.beldador.conduit.adapter.ConduitHomeListAdapter;
import com.beldador.conduit.been.ConduitHomeListBeen;
import com.beldador.utils.AutoVerticalTextview;
import com.beldador.utils.ToastUtils;
import com.beldador.webview.StrategyWebViewActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoduitHomeFragment extends BaseFragment {
    private RecyclerView mRecycleView;
    private ConduitHomeListAdapter mAdapter;
    private Banner mBanner;
    /**
     * Banner image addresses and banner link addresses. Entries at the same index belong to the
     * same banner item because both lists are appended in one loop, so a banner click position can
     * index the link list directly.
     */
    private ArrayList<String> localImages = new ArrayList<>();
    private ArrayList<String> bannerDetailList = new ArrayList<>();
    private List<ConduitHomeListBeen.ListBean.SectionBean.SectionDatasBean> mBannerDataList;
    private AutoVerticalTextview mAutoVerticalTextview;
    private ArrayList<String> autoTextList = new ArrayList<>();
    /**
     * Page number sent with the request; nothing here changes it, so each load asks for page 1.
     */
    private int mPage = 1;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


        mRecycleView = view.findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);

        mRecycleView.setLayoutManager(manager);
        mRecycleView.setNestedScrollingEnabled(false);
        mAdapter = new ConduitHomeListAdapter(R.layout.conduit_home_list_item);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConduitHomeListBeen.ListBean.SectionBean.SectionDatasBean sectionDatasBean = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CoduitDetailActivity.class);
                // The id is concatenated onto an empty string so it travels as a String extra,
                // whatever type getData_id returns.
                intent.putExtra("id", "" + sectionDatasBean.getData_id());
                startActivity(intent);
            }
        });

        mBanner = view.findViewById(R.id.banner);
        mBanner.setOnBannerListener(position -> {
            Intent intent = new Intent(getActivity(), StrategyWebViewActivity.class);
            intent.putExtra("url", bannerDetailList.get(position));
            intent.putExtra("title", "详情");
            startActivity(intent);
        });

        /**
         * 文字轮播
         */
        mAutoVerticalTextview = view.findViewById(R.id.autoVerticalTextview);
        mAutoVerticalTextview.setOnItemClickListener(position -> {

        });
        view.findViewById(R.id.tv_more).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MoreGoodsListActivity.class);
            startActivity(intent);
        });


    }

    @Override
    protected void initData() {
        getData(mPage);
    }

    private void getData(int page) {

        Okhttp.get("http://zggd.m.huisou.com/apps/index/index?page=" + page + "&token=", new HashMap<>(), new Okhttp.Objectcallback() {
            @Override
            public void onsuccess(String response) {

                //Gson解析
                ConduitHomeListBeen conduitHomeListBeen = new Gson().fromJson(response, ConduitHomeListBeen.class);

                // Section index 6 feeds the grid, index 2 the scrolling titles and index 0 the
                // banner. A response with fewer sections makes List.get throw
                // IndexOutOfBoundsException here.
                List<ConduitHomeListBeen.ListBean.SectionBean.SectionDatasBean> section_datas = conduitHomeListBeen.getList().getSection().get(6).getSection_datas();
                // setNewData replaces whatever rows the grid showed before.
                mAdapter.setNewData(section_datas);

                List<ConduitHomeListBeen.ListBean.SectionBean.SectionDatasBean> section_datas1 = conduitHomeListBeen.getList().getSection().get(2).getSection_datas();

                for (int i = 0; i < section_datas1.size(); i++) {

                    // Titles are appended rather than replaced, so a later successful response
                    // adds to the titles already in the list.
                    autoTextList.add(section_datas1.get(i).getTitle());
                }

                /**
                 * 文字轮播
                 */
                mAutoVerticalTextview.setTextList(autoTextList);
                mAutoVerticalTextview.setTextStillTime(2000);
                mAutoVerticalTextview.setAnimTime(300);
                mAutoVerticalTextview.startAutoScroll();

                mBannerDataList = conduitHomeListBeen.getList().getSection().get(0).getSection_datas();
                // The second banner entry is dropped before images are collected. For example, a
                // section of five entries gives four banner pages, taken from entries 0, 2, 3 and
                // 4.
                mBannerDataList.remove(1);

                for (int i = 0; i < mBannerDataList.size(); i++) {

                    localImages.add(mBannerDataList.get(i).getImg());
                    bannerDetailList.add(mBannerDataList.get(i).getHref());

                }
                // The loader, images and start call come after both lists are filled, so the
                // banner begins with every remaining entry.
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(localImages);
                mBanner.start();


            }

            @Override
            public void onFailure(int code, String err) {
                // On failure only a toast is shown; the banner, titles and grid keep whatever they
                // already held.
                ToastUtils.show(getActivity(), "请求失败,请稍候再试");
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner's auto play and the title scrolling that getData's callback started.
        mBanner.stopAutoPlay();
        mAutoVerticalTextview.stopAutoScroll();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_coduit;
    }
}
