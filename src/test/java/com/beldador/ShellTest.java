/*
 * Robolectric tests of the app shell: the guide pages, the bottom tabs and pager moving in step,
 * the back-twice exit, the mine page, and the home page's banner, search and sub-tabs. Each test
 * builds a fresh activity and reads state through views and Robolectric shadows.
 */
package com.beldador;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldador.conduit.activity.MoreGoodsListActivity;
import com.beldador.fragment.yule2.MyFragment;
import com.beldador.renovation.fragment.HomeFragment;
import com.huawei.controllers.UserGuidingActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.beldador.TestSupport.fragment;
import static com.beldador.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * Index 1 of getCompoundDrawables is the top drawable; the shadow gives the resource it was
     * made from, which is how the test identifies a tab's icon.
     */
    private static int icon(TextView tab) {
        return shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /**
     * The dot's background resource tells a selected dot from an unselected one.
     */
    private static int dot(ViewGroup dots, int index) {
        return shadowOf(dots.getChildAt(index).getBackground()).getCreatedFromResId();
    }

    @Test
    public void guideDotsFollowThePageAndTheLastPageStartsMain() {
        UserGuidingActivity guide = Robolectric.buildActivity(UserGuidingActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        ViewGroup dots = guide.findViewById(R.id.guide_ll_point);
        View start = guide.findViewById(R.id.guide_ib_start);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // Page 0 starts selected, and start stays hidden on every page except the last.
        assertEquals(R.drawable.shape_indicator_selected, dot(dots, 0));
        assertEquals(View.GONE, start.getVisibility());
        // The highlight follows the page: dot 0 clears and dot 2 is set; index 2 is not the last
        // page, so start stays hidden.
        pager.setCurrentItem(2);
        assertEquals(R.drawable.shape_indicator_unselected, dot(dots, 0));
        assertEquals(R.drawable.shape_indicator_selected, dot(dots, 2));
        assertEquals(View.GONE, start.getVisibility());
        // Index 3 is the last of four pages and the only one that shows start.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        started(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void bottomTabsAndPagerMoveTogether() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        // Tab order the pager must follow: titles[i] is tab i and page i.
        String[] titles = {"首页", "案例", "攻略", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // Each tab shows its selected icon only while it is current: tab 0 starts selected, and
        // tab 2 is plain.
        assertEquals(R.mipmap.home_selected, icon((TextView) tabs.getChildAt(0)));
        assertEquals(R.mipmap.third, icon((TextView) tabs.getChildAt(2)));
        // A tab click moves the pager to that index and swaps the icons of the old and new tabs.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.third_selected, icon((TextView) tabs.getChildAt(2)));
        assertEquals(R.mipmap.home, icon((TextView) tabs.getChildAt(0)));
        // Paging the other way selects the matching tab, so the link works in both directions.
        pager.setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press shows the back hint and keeps the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2100 ms passes the two-second window, so the next press counts as a first press again.
        Thread.sleep(2100); // the app reads the wall clock
        // Cleared so the next assert sees a new toast, not the one left from the first press.
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // An immediate second press falls inside the window and finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void mineTabShowsMyPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        // The mine page's root view is itself the TextView holding the app name.
        TextView page = (TextView) fragment(main, MyFragment.class).getView();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("Beldador", page.getText().toString());
    }

    @Test
    public void homeShowsBannerSearchAndSubTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = fragment(main, HomeFragment.class).getView();
        // The banner adapter reports two items.
        assertEquals(2, ((Banner) home.findViewById(R.id.banner)).getAdapter().getCount());
        // The search field opens the product list screen.
        home.findViewById(R.id.tv_search).performClick();
        started(main, MoreGoodsListActivity.class);
        ViewGroup tabs = home.findViewById(R.id.tablayout);
        ViewPager pager = home.findViewById(R.id.viewpage);
        assertEquals("精选图片", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("装友动态", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Clicking the second sub-tab moves the inner pager, and moving the pager back reselects
        // the first tab.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        pager.setCurrentItem(0);
        assertTrue(tabs.getChildAt(0).isSelected());
    }
}
