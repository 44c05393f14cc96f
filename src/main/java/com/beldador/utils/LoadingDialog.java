/*
 * One ProgressDialog is made at construction and reused for each show and dismiss; the context
 * must be one that can host a dialog, such as an activity.
 */
package com.beldador.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A plain progress dialog.
 */
public class LoadingDialog {
    private final ProgressDialog mDialog;

    public LoadingDialog(Context context) {
        mDialog = new ProgressDialog(context);
        mDialog.setMessage("加载中...");
    }

    public void showDialog() {
        mDialog.show();
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }
}
