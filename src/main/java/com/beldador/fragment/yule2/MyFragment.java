package com.beldador.fragment.yule2;

import android.os.Bundle;
import android.view.View;

import com.beldador.R;
import com.beldador.base.BaseFragment;

/**
 * The "我的" tab: a page with the app's name.
 */
public class MyFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
}
