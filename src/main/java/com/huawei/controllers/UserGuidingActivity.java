/*
 * Runs an onboarding pager: four full-screen guide images in a ViewPager, a row of dot indicators
 * under them, and a start button that opens MainActivity. initView calls initViewPager before
 * initPoint, because initPoint sizes the dot array from viewList, which initViewPager creates.
 * onPageSelected keeps the dots and the button in step with the current page. The dots, the images
 * and the pages all share one index.
 */
package com.huawei.controllers;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldador.MainActivity;
import com.beldador.R;
import com.beldador.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UserGuidingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    //使用ViewPager实现引导页
    /**
     * ViewPager对象
     */
    private ViewPager vp;
    private int[] imageIdArray;//图片资源id数组
    private List<View> viewList;//图片资源的集合
    private ViewGroup vg;//引导小圆点的容器
    private ImageView[] ivPointArray;//引导小圆点的数组
    /**
     * layoutParams and ivPoint are only used inside the loop of initPoint, which assigns fresh
     * ones on each pass.
     */
    private LinearLayout.LayoutParams layoutParams;
    private ImageView ivPoint;
    private TextView ibStart;

    private void initPoint() {
        vg = findViewById(R.id.guide_ll_point);
        // One dot per page, four in all.
        ivPointArray = new ImageView[viewList.size()];
        //循环加入底部的引导小圆点
        for (int i = 0; i < viewList.size(); i++) {
            ivPoint = new ImageView(this);//加入一个ImageView的控件
            // Each dot is 15 by 15 pixels. The first starts as selected because the pager opens on
            // page 0, and the others get a 20-pixel left margin for spacing.
            layoutParams = new LinearLayout.LayoutParams(15, 15);
            //设置宽高
            if (i == 0) {
                ivPoint.setBackgroundResource(R.drawable.shape_indicator_selected);
            } else {
                layoutParams.leftMargin = 20;
                //设置左边距
                ivPoint.setBackgroundResource(R.drawable.shape_indicator_unselected);
            }
            ivPoint.setLayoutParams(layoutParams);
            ivPoint.setPadding(30, 0, 30, 0);
            ivPointArray[i] = ivPoint;
            //得到每个View
            vg.addView(ivPointArray[i]);
            //把每个view加入到容器中
        }
    }

    private void initViewPager() {
        vp = findViewById(R.id.guide_vp);
        //加载ViewPager
        imageIdArray = new int[]{
                R.mipmap.guide1,
                R.mipmap.guide2,
                R.mipmap.guide3,
                R.mipmap.guide4};
        viewList = new ArrayList<View>();
        //将要分页显示的View装入数组中
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置这几个View的布局
        for (int i = 0; i < imageIdArray.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setBackgroundResource(imageIdArray[i]);
            viewList.add(iv);
        }
        // The activity itself receives the page changes, in onPageSelected.
        vp.setAdapter(new GuidePageAdapter(viewList));
        //设置适配器
        vp.setOnPageChangeListener(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_user_guiding;
    }

    @Override
    protected void initView() {
        ibStart = findViewById(R.id.guide_ib_start);
        // Starts MainActivity and finishes the guide, so back from the main screen does not return
        // here.
        ibStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(UserGuidingActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
        });
        initViewPager();
        initPoint();

    }
    @Override
    protected void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each pass sets the dot at position as selected and, for any other index, sets that dot
        // unselected; e.g. at position 2 of 4, dots 0, 1 and 3 end unselected and dot 2 selected.
        for (int i = 0; i < imageIdArray.length; i++) {
            ivPointArray[position].setBackgroundResource(R.drawable.shape_indicator_selected);
            if (position != i) {
                ivPointArray[i].setBackgroundResource(R.drawable.shape_indicator_unselected);
            }
        }
        // The last index is 3 with four images, so only the final page shows the start button, and
        // swiping back hides it again.
        if (position == imageIdArray.length - 1) {
            //判断当前View  如果是最后一个 显示按钮
            ibStart.setVisibility(View.VISIBLE);
        } else {
            ibStart.setVisibility(View.GONE);
        }
    }
    /**
     * Serves the prebuilt views by position. instantiateItem adds the view to the container and
     * returns the view itself as the page key, which isViewFromObject compares by identity.
     * destroyItem removes that same view, so each page is reused and never rebuilt, and a null
     * list gives a count of 0.
     */
    public class GuidePageAdapter extends PagerAdapter {

        /**
         * 引导页面的Adapter
         */

        private List<View> viewList;

        public GuidePageAdapter(List<View> list) {
            viewList = list;
        }

        @Override
        public int getCount() {
            if (viewList != null) {
                return viewList.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            //container 其实是ViewPager 把容器 => View 加入到容器
            return viewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

    }
}
