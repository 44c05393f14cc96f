/*
 * Shows a splash layout for one second, then opens MainActivity: initView posts a delayed GO_HOME
 * message to mHandler, whose handleMessage starts MainActivity and finishes this screen, and
 * onDestroy drops a message still pending.
 */
package com.beldador;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beldador.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    /**
     * GO_HOME is only the message tag matched in handleMessage; SPLASH_DELAY_MILLIS is the wait in
     * milliseconds.
     */
    private static final int GO_HOME = 1000;
    private static final long SPLASH_DELAY_MILLIS = 1000;

    @Override
    protected int setContentView() {
        return R.layout.activity_main1;
    }

    @Override
    protected void initView() {
        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
    }

    @Override
    protected void initData() {

    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // The splash leaves the back stack, so a back press in MainActivity exits.
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Leaving the splash before GO_HOME is handled cancels the switch to MainActivity.
        mHandler.removeMessages(GO_HOME);
        super.onDestroy();
    }

}
