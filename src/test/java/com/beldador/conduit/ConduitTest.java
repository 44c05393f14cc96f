/*
 * Tests the featured tab, the product list, the product detail screen and the Okhttp helper under
 * Robolectric, against the content server started before each test. Each screen test builds an
 * activity, lets the main looper run through until until the served data has filled its views,
 * then checks layout, texts and the Intents that clicks start. Where a test calls noServer to make
 * requests fail, it calls ContentServer.start again before it expects pages to load again.
 */
package com.beldador.conduit;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.beldador.MainActivity;
import com.beldador.R;
import com.beldador.api.Okhttp;
import com.beldador.conduit.activity.CoduitDetailActivity;
import com.beldador.conduit.activity.MoreGoodsListActivity;
import com.beldador.conduit.fragment.CoduitHomeFragment;
import com.beldador.utils.AutoVerticalTextview;
import com.beldador.webview.StrategyWebViewActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import stub.ContentServer;

import static com.beldador.TestSupport.fragment;
import static com.beldador.TestSupport.item;
import static com.beldador.TestSupport.noServer;
import static com.beldador.TestSupport.pullDown;
import static com.beldador.TestSupport.pullUp;
import static com.beldador.TestSupport.settle;
import static com.beldador.TestSupport.started;
import static com.beldador.TestSupport.text;
import static com.beldador.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConduitTest {

    @Before
    public void startServer() throws Exception {
        // Runs before every test, so each one starts with the server in reach even if an earlier
        // test pointed requests at a closed port.
        ContentServer.start();
    }

    @Test
    public void featuredPageShowsBannerTickerAndGridAndOpensThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = fragment(main, CoduitHomeFragment.class).getView();
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        // The grid must hold exactly the two served products before any item view is asked for,
        // since item needs a laid-out view holder.
        until(() -> grid.getAdapter().getItemCount() == 2);
        // Equal tops mean items 0 and 1 share a row, so the grid lays out at least two columns.
        assertEquals(item(grid, 0).getTop(), item(grid, 1).getTop());
        // The second item opens the detail screen with id "2", so the click passes the clicked
        // position's product, not the first one.
        item(grid, 1).performClick();
        assertEquals("2", started(main, CoduitDetailActivity.class).getStringExtra("id"));

        Banner banner = page.findViewById(R.id.banner);
        assertEquals(2, banner.getAdapter().getCount());
        // A click on the banner's child at index 1 must open the web page screen with the URL and
        // title checked next.
        banner.getChildAt(1).performClick();
        Intent web = started(main, StrategyWebViewActivity.class);
        assertEquals("http://zggd.m.huisou.com/h/3", web.getStringExtra("url"));
        assertEquals("详情", web.getStringExtra("title"));

        AutoVerticalTextview ticker = page.findViewById(R.id.autoVerticalTextview);
        // The ticker shows two served lines and moves on every 2000 ms of idle time; three checks
        // prove it wraps from the second line back to the first.
        for (String line : new String[]{"新品上架：橡木地板", "满三千减三百", "新品上架：橡木地板"}) {
            assertEquals(line, ((TextView) ticker.getCurrentView()).getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }
        page.findViewById(R.id.tv_more).performClick();
        started(main, MoreGoodsListActivity.class);
    }

    @Test
    public void productListPagesRefreshesAndSearches() throws Exception {
        MoreGoodsListActivity activity = Robolectric.buildActivity(MoreGoodsListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View refresh = activity.findViewById(R.id.smartRefreshLayout);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(item(list, 0).getTop(), item(list, 1).getTop());
        // With requests failing, settle waits until the load-more call has ended and its posted
        // failure has run, before the server is reachable again.
        noServer();
        pullUp(refresh);
        settle();
        ContentServer.start();
        pullUp(refresh);
        // The retry must add the one item of the next page, taking the list from 2 to 3.
        until(() -> list.getAdapter().getItemCount() == 3);
        pullDown(refresh);
        // Pulling down reloads the first page and replaces the list, so it drops back from 3 to 2.
        until(() -> list.getAdapter().getItemCount() == 2);

        EditText search = activity.findViewById(R.id.ed_search);
        search.setText("瓷砖");
        activity.findViewById(R.id.tv_search).performClick();
        // The keyword narrows the list to the one product whose title holds it.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("仿古瓷砖", text(item(list, 0), R.id.tv_title));
        // A load-more with the search active is let finish before the next search, so no page
        // arrives late and changes the count checked after it.
        pullUp(refresh);
        settle();
        search.setText("沙发");
        activity.findViewById(R.id.tv_search).performClick();
        until(() -> "没搜到相关产品,请换个关键词".equals(ShadowToast.getTextOfLatestToast()));
        // A search with no result shows the toast and leaves the earlier single result in place
        // rather than emptying the list.
        assertEquals(1, list.getAdapter().getItemCount());
        pullDown(refresh);

        // With the field cleared, a pull down brings back the unfiltered first page and a pull up
        // its second page, whose third item opens detail id "3".
        search.setText("");
        pullDown(refresh);
        until(() -> list.getAdapter().getItemCount() == 2);
        pullUp(refresh);
        until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("实木门", text(item(list, 2), R.id.tv_title));
        item(list, 2).performClick();
        assertEquals("3", started(activity, CoduitDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void productDetailShowsTheProductAndLeavesAnUnknownOneAsItIs() throws Exception {
        // The unknown id is built first, so its request is under way during the wait below; by the
        // final check its title must still be empty.
        CoduitDetailActivity unknown = Robolectric.buildActivity(CoduitDetailActivity.class,
                new Intent().putExtra("id", "99")).setup().get();
        CoduitDetailActivity activity = Robolectric.buildActivity(CoduitDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        until(() -> text(activity, R.id.tv_title).length() > 0);
        assertEquals("橡木地板", text(activity, R.id.tv_title1));
        // Current and original price share one TextView, and the exact run of spaces between them
        // is part of the check.
        assertEquals("¥99                原价120", text(activity, R.id.tv_price));
        assertEquals("35", text(activity, R.id.tv_sell_out_number));
        assertEquals("200", text(activity, R.id.tv_stock_number));
        assertEquals("森林建材", text(activity, R.id.tv_shop_name));
        assertEquals("森林建材主营环保耐磨", text(activity, R.id.tv_introduce));
        assertEquals(2, ((Banner) activity.findViewById(R.id.banner)).getAdapter().getCount());
        // The product's web description goes to the WebView, read back through its shadow's last
        // loaded URL.
        assertEquals("http://zggd.m.huisou.com/web/1", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("", text(unknown, R.id.tv_title));
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okhttpGivesAnErrorStatusToOnFaliaOnTheMainThread() throws Exception {
        // A one-element array lets the anonymous callback write the result: 0 means no callback
        // yet, 200 a success, -2 a failure delivered off the main thread, anything else the
        // status.
        int[] code = {0};
        Okhttp.get("http://zggd.m.huisou.com/apps/none", new HashMap<>(), new Okhttp.Objectcallback() {
            @Override
            public void onsuccess(String result) {
                code[0] = 200;
            }

            @Override
            public void onFailure(int status, String msg) {
                code[0] = Looper.myLooper() == Looper.getMainLooper() ? status : -2;
            }
        });
        // until runs the main looper, which is where the callback is expected to be posted; 404
        // follows for a path the server does not serve.
        until(() -> code[0] != 0);
        assertEquals(404, code[0]);
    }
}
