/*
 * Shows one article page in a WebView, with the URL and title taken from the "url" and "title"
 * intent extras. initView shows a loading dialog, configures the WebView and starts loading. It
 * then installs a client that closes the dialog and hides recommendation and ad blocks by script
 * when a page finishes. Links opened from the page may start a further instance of this activity
 * with the same title.
 */
package com.beldador.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.beldador.R;
import com.beldador.base.BaseActivity;
import com.beldador.utils.LoadingDialog;
import com.beldador.utils.Utils;

public class StrategyWebViewActivity extends BaseActivity {
    private WebView mWebview;
    private TextView mTv_title;
    private LoadingDialog mDialog;

    /**
     * A public method with a single View parameter is the form a layout onClick attribute needs;
     * it closes this screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_load_rich_text_web_view;
    }

    @Override
    protected void initView() {
        mDialog = new LoadingDialog(this);
        // Shown before loading starts and dismissed in onPageFinished, so it covers the first page
        // load.
        mDialog.showDialog();
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        LogUtils.i("urlurlurl",url.toString());

        mTv_title = findViewById(R.id.tv_title);
        mWebview = findViewById(R.id.webview);
        // Scripts must be enabled for the hideOther script injected in onPageFinished to run.
        mWebview.getSettings().setJavaScriptEnabled(true);//支持js脚本
        mWebview.getSettings().setBuiltInZoomControls(true);//启用webview内置的缩放功能
        mWebview.getSettings().setDisplayZoomControls(false);//隐藏自带的缩放控件
        // 滚动条覆盖在内容上
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setWebViewClient(new WebViewClient());//不跳转浏览器，直接在webview上显示
        // Used only for pages that do not declare their own encoding.
        mWebview.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码
        mWebview.getSettings().setBlockNetworkImage(false);//解决图片不显示
        // setMixedContentMode exists only from API 21, so older versions keep their default. A
        // secure page may still show plain-http images, but not run plain-http scripts or frames.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //注意安卓5.0以上的权限
        }
        mTv_title.setText(title);
        mWebview.loadUrl(url);
        // Replaces the plain WebViewClient set above, so only this client's overrides are in
        // effect from here on.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //删消android去除推荐广告的代码begin
                view.loadUrl("javascript:" +
                        "function hideOther() {" +
                        "document.getElementsByClassName('article-recommend')[0].remove();" +
                        "document.getElementsByClassName('article-tips')[0].remove();" +
                        "document.getElementsByClassName('article-ad swiper-container-horizontal')[0].remove();"+
                        "}");
                // The first loadUrl only defines hideOther in the page, and this call runs it.
                // Each line removes the first element with its class; if one is missing, the call
                // throws there and the removals after it are skipped.
                view.loadUrl("javascript:hideOther();");
                //删消android去除推荐广告的代码end
                mDialog.dismissDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When Utils.isFastClick() is true, the link opens in a new page screen with this page's
                // title, and returning true keeps this WebView from navigating. Returning false
                // lets it load in place.
                if (Utils.isFastClick()) {
                    // title is the local from initView, so a page opened this way keeps the outer
                    // article's title, not the linked page's.
                    Intent intent = new Intent(_mActivity, StrategyWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    /**
     * Empty because all setup, including the page load, happens in initView.
     */
    @Override
    protected void initData() {

    }

}
