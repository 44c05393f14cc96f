/*
 * Builds the home screen: initView wires the search field and a ViewPager whose two child
 * fragments appear as SlidingTabLayout tabs, and initData then fills the banner with two remote
 * images. The inner MyPagerAdapter reads mFragments and mTitles by the same index, so the two must
 * keep the same length and order. mBanner is only assigned in initView, so initData has to run
 * after it.
 */
package com.beldador.renovation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.beldador.R;
import com.beldador.banner.GlideImageLoader;
import com.beldador.base.BaseFragment;
import com.beldador.conduit.activity.MoreGoodsListActivity;
import com.beldador.conduit.fragment.CoduitHomeFragment;
import com.beldador.renovation.been.StrategyListBeen;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with an image banner on top and a two-tab pager below it. The search field opens
 * MoreGoodsListActivity.
 */
public class HomeFragment extends BaseFragment {
    private Banner mBanner;
    private ArrayList<String> localImages = new ArrayList<>();
    /**
     * Tab titles are matched by position to mFragments: index 0 is the title for
     * CoduitHomeFragment and index 1 the title for DynamicFragment.
     */
    private final String[] mTitles = {"精选图片","装友动态"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private List<StrategyListBeen.RecordsBean> mStrategyListBeenRecords;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home3;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mBanner = view.findViewById(R.id.banner);
        //搜索
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreGoodsListActivity.class);
                startActivity(intent);
            }
        });
        //添加分类Fragment
        mFragments.add(new CoduitHomeFragment());
        mFragments.add(new DynamicFragment());
        SlidingTabLayout slidingTabLayout = view.findViewById(R.id.tablayout);
        ViewPager viewPager = view.findViewById(R.id.viewpage);
        //设置适配器
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Tabs are taken from the pager adapter's page count and titles, so the adapter is set
        // before this call.
        slidingTabLayout.setViewPager(viewPager);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from mFragments; with two fragments and two titles this is 2,
            // and each position, 0 or 1, has a title.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter calls this only when its manager
            // does not yet hold a fragment for the position.
            return mFragments.get(position);
        }
    }
    @Override
    protected void initData() {
        //设置图片集合
        localImages.add("http://imgmall.tg.com.cn/luntan/2019/09/03/1410/b51b494ef5bafc50235d8c66133e.jpg?imageView2/2/w/500");
        localImages.add("http://imgmall.tg.com.cn/kol/2019/07/17/1535/yAJJZ3Hwe38SX4x5Kt2c6e5M3H2N.png");
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(localImages);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();

    }
}
