/*
 * Tests the strategy tab, the article web screen, the cases tab, a column screen, the notes feed
 * and the note and case detail screens under Robolectric, against the content server started
 * before each test. Screen tests wait with until for served lists to fill, page them with pullUp
 * and pullDown, and check item texts and the Intents that clicks start. Failure paths use either
 * noServer, a closed port, or errorServer, which answers 500; both must end in the same toast,
 * after which ContentServer.start is called again before loading resumes.
 */
package com.beldador.renovation;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldador.MainActivity;
import com.beldador.R;
import com.beldador.renovation.activity.CaseDetailActivity;
import com.beldador.renovation.activity.ColumnActivity;
import com.beldador.renovation.activity.ColumnDetailActivity;
import com.beldador.renovation.fragment.CaseFragment;
import com.beldador.renovation.fragment.DynamicFragment;
import com.beldador.renovation.fragment.StrategyFragment;
import com.beldador.webview.StrategyWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.ContentServer;

import static com.beldador.TestSupport.errorServer;
import static com.beldador.TestSupport.pullDown;
import static com.beldador.TestSupport.pullUp;
import static com.beldador.TestSupport.started;
import static com.beldador.TestSupport.text;
import static com.beldador.TestSupport.fragment;
import static com.beldador.TestSupport.item;
import static com.beldador.TestSupport.noServer;
import static com.beldador.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RenovationTest {

    @Before
    public void startServer() throws Exception {
        // Runs before every test, so a test that redirected requests to a failing target does not
        // affect the next one.
        ContentServer.start();
    }

    @Test
    public void strategyTabPagesRefreshesOpensArticlesAndToastsFailures() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = fragment(main, StrategyFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView_strategy);
        View refresh = page.findViewById(R.id.smartRefreshLayout);
        // The first page holds ten articles; a pull up appends the single item of the next page
        // (10 to 11) and a pull down reloads only the first page (back to 10).
        until(() -> list.getAdapter().getItemCount() == 10);
        View first = item(list, 0);
        assertEquals("装修攻略第1篇", text(first, R.id.tv_title));
        assertEquals("家装头条", text(first, R.id.tv_auther));
        assertEquals("101人观看过", text(first, R.id.tv_views));
        pullUp(refresh);
        until(() -> list.getAdapter().getItemCount() == 11);
        pullDown(refresh);
        until(() -> list.getAdapter().getItemCount() == 10);
        item(list, 0).performClick();
        // The article's own URL and title travel in the Intent extras to the web page screen.
        Intent article = started(main, StrategyWebViewActivity.class);
        assertEquals("http://zxtt.jia.com/article/1", article.getStringExtra("url"));
        assertEquals("装修攻略第1篇", article.getStringExtra("title"));

        // With requests failing, a load-more must end in the failure toast rather than change the
        // list.
        noServer();
        pullUp(refresh);
        until(() -> "请求失败,请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        ContentServer.start();
        pullUp(refresh);
        // After the failure the list still holds ten, so the retry reaches eleven again.
        until(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void articlePageLoadsWithDialogAndOpensSlowLinksAnew() {
        Intent intent = new Intent().putExtra("url", "http://zxtt.jia.com/article/1").putExtra("title", "攻略");
        StrategyWebViewActivity activity = Robolectric.buildActivity(StrategyWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("攻略", text(activity, R.id.tv_title));
        assertEquals("http://zxtt.jia.com/article/1", shadowOf(webView).getLastLoadedUrl());
        // The page's WebView must allow mixed content in compatibility mode.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
        // The dialog shown while the page loads is the latest one created by setup; onPageFinished
        // must dismiss it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "http://zxtt.jia.com/article/1");
        assertFalse(dialog.isShowing());

        // Returning true means the screen handles the link itself, here by starting a new web page
        // screen with the same title.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://zxtt.jia.com/article/2"));
        Intent next = started(activity, StrategyWebViewActivity.class);
        assertEquals("http://zxtt.jia.com/article/2", next.getStringExtra("url"));
        assertEquals("攻略", next.getStringExtra("title"));
        // Returning false leaves the WebView to load that link in place, so no new screen is
        // started for it.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://zxtt.jia.com/article/3"));
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void casesTabShowsCommunitiesAndShanghaiCasesAndOpensThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = fragment(main, CaseFragment.class).getView();
        RecyclerView strip = page.findViewById(R.id.recycleView);
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        // Both lists come from separate requests, so the wait covers the two served communities in
        // the strip and the ten cases in the grid together.
        until(() -> strip.getAdapter().getItemCount() == 2 && grid.getAdapter().getItemCount() == 10);
        // A larger left for item 1 shows the strip runs horizontally; equal tops in the grid show
        // two items per row.
        assertTrue(item(strip, 1).getLeft() > item(strip, 0).getLeft());
        assertEquals(item(grid, 0).getTop(), item(grid, 1).getTop());
        // errorServer makes the load-more get a 500 with no body, which must give the same toast
        // as a connection failure.
        errorServer();
        pullUp(page.findViewById(R.id.smartRefreshLayout));
        until(() -> "请求失败,请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        ContentServer.start();
        pullUp(page.findViewById(R.id.smartRefreshLayout));
        until(() -> grid.getAdapter().getItemCount() == 11);
        // Index 10 is the one item of the second page, so it carries the eleventh case's title.
        assertEquals("上海案例11", text(item(grid, 10), R.id.tv_title));

        // The second community opens its column with both its title and its id, "2", in the
        // extras.
        item(strip, 1).performClick();
        Intent column = started(main, ColumnActivity.class);
        assertEquals("旧房翻新", column.getStringExtra("title"));
        assertEquals("2", column.getStringExtra("id"));
        item(grid, 0).performClick();
        assertEquals("1", started(main, CaseDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void columnShowsOnlyItsCommunitysNotes() throws Exception {
        // The extras match what a click on the second community in the cases tab sends.
        Intent intent = new Intent().putExtra("title", "旧房翻新").putExtra("id", "2");
        ColumnActivity activity = Robolectric.buildActivity(ColumnActivity.class, intent).setup().get();
        assertEquals("旧房翻新", text(activity, R.id.tv_title));
        RecyclerView list = activity.findViewById(R.id.recycleView_vertical);
        // Only the two notes of community 2 appear, starting with note 10, and the second opens
        // note id "11".
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("翻新日记10", text(item(list, 0), R.id.tv_title));
        item(list, 1).performClick();
        assertEquals("11", started(activity, ColumnDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void notesFeedPagesAndOpensANote() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = fragment(main, DynamicFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycleView_vertical);
        // The feed's first page holds ten notes; a click passes both id and title, and a pull up
        // adds one more.
        until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("第1篇的正文", text(item(list, 0), R.id.tv_content));
        item(list, 0).performClick();
        Intent note = started(main, ColumnDetailActivity.class);
        assertEquals("1", note.getStringExtra("id"));
        assertEquals("新房日记1", note.getStringExtra("title"));
        pullUp(page.findViewById(R.id.smartRefreshLayout));
        until(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void noteAndCaseDetailsShowTheirRecordAndLeaveAnUnknownIdAsItIs() throws Exception {
        // With an unknown id the screen keeps the title from its Intent, "日记", and leaves the
        // content empty.
        ColumnDetailActivity unknown = Robolectric.buildActivity(ColumnDetailActivity.class,
                new Intent().putExtra("id", "99").putExtra("title", "日记")).setup().get();
        ColumnDetailActivity note = Robolectric.buildActivity(ColumnDetailActivity.class,
                new Intent().putExtra("id", "10").putExtra("title", "日记")).setup().get();
        CaseDetailActivity detail = Robolectric.buildActivity(CaseDetailActivity.class,
                new Intent().putExtra("id", "12")).setup().get();
        // Both known records load by separate requests, so the wait needs content in each before
        // any field is checked.
        until(() -> text(note, R.id.tv_content).length() > 0
                && text(detail, R.id.tv_content).length() > 0);
        // For a known note the loaded title replaces the Intent's "日记" with the record's own
        // title.
        assertEquals("翻新日记10", text(note, R.id.tv_title));
        assertEquals("第10篇的正文", text(note, R.id.tv_content));
        assertEquals("北京案例12", text(detail, R.id.tv_title));
        assertEquals("北京案例", text(detail, R.id.tv_content));
        assertEquals("日记", text(unknown, R.id.tv_title));
        assertEquals("", text(unknown, R.id.tv_content));
        detail.findViewById(R.id.img_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
