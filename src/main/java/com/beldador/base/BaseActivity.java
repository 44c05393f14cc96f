/*
 * Template for the app's screens: onCreate fixes the order as layout, then view lookup, then data
 * loading, so initData can use views that initView found.
 */
package com.beldador.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Sets the layout from setContentView(), then calls initView() and initData().
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Neither read nor written here; it exists for subclasses to use.
     */
    protected long mExitTime;
    protected Activity _mActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentView());
        initView();
        initData();
    }

    protected abstract int setContentView();

    protected abstract void initView();

    protected abstract void initData();
}
