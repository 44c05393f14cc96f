/*
 * Builds the main screen: four fragments in a ViewPager kept in step with a bottom tab bar, plus a
 * back key that needs two presses to leave. initView fills the fragment list and the tab entries
 * from arrays that share one index per tab, then links both ways: picking a tab moves the pager,
 * and swiping the pager highlights the tab. The back-press timestamp mExitTime is not declared in
 * this class.
 */
package com.beldador;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.beldador.adapter.MyPagerAdapter;
import com.beldador.base.BaseActivity;
import com.beldador.been.TabEntity;
import com.beldador.fragment.yule2.MyFragment;
import com.beldador.renovation.fragment.CaseFragment;
import com.beldador.renovation.fragment.HomeFragment;
import com.beldador.renovation.fragment.StrategyFragment;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * mTitles, mIconUnselectIds and mIconSelectIds are parallel: entry i of each describes tab i
     * and lines up with the fragment at index i in mFragments, and the loop in initView reads all
     * three up to mTitles.length.
     */
    private String[] mTitles = {"首页", "案例","攻略", "我的"};


    private int[] mIconUnselectIds = {
            R.mipmap.home, R.mipmap.second,
            R.mipmap.third, R.mipmap.my};
    private int[] mIconSelectIds = {
            R.mipmap.home_selected, R.mipmap.secone_selected,
            R.mipmap.third_selected, R.mipmap.my_selected};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        // Clearing first keeps the list at exactly four fragments even if initView runs again.
        mFragments.clear();
        mFragments.add(new HomeFragment());
        mFragments.add(new CaseFragment());
        mFragments.add(new StrategyFragment());
        mFragments.add(new MyFragment());

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mViewPager = findViewById(R.id.view_pager);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(adapter);
        mTabLayout = findViewById(R.id.tab_layout);
        mTabLayout.setTabData(mTabEntities);
        // With four titles the limit is 3, so every other page stays alive offscreen and switching
        // tabs does not recreate a fragment.
        mViewPager.setOffscreenPageLimit(mTitles.length - 1);

        // Tab bar to pager: a tapped tab moves the pager to the same index.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager to tab bar: a swipe highlights the matching tab, so the two never
                // disagree.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms finish the activity, e.g. a press at 10000 ms with
        // mExitTime 0 gives a difference over 2000, records 10000 and shows the toast, and a press
        // at 11500 ms gives 1500 and finishes. Both branches return true to consume the key, and
        // other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                mExitTime = System.currentTimeMillis();
                Toast.makeText(this, R.string.back, Toast.LENGTH_SHORT).show();
            } else {
                finish();
                // Resetting to 0 makes the next back press count as a first press again.
                if (mExitTime != 0) {
                    mExitTime = 0;

                }
            }
            return true;
        }
        return false;
    }
}
