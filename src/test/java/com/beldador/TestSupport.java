package com.beldador;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: no server, waiting for what OkHttp posts to the main thread, finding fragments,
 * list items and texts, started screens, and pulls on a refresh layout.
 */
public class TestSupport {

    /** Points the app's requests at a closed local port, so that every one fails. */
    public static void noServer() {
        proxy(1);
    }

    /** Points the app's requests at a local server that answers each one 500, with no body. */
    public static void errorServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Connection", "close");
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        proxy(server.getAddress().getPort());
    }

    private static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /** Runs the main looper until done holds, for about ten seconds at most. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 1000) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until no request is in flight and what they posted has run. */
    public static void settle() throws InterruptedException {
        until(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the refresh layout's content to its top, then pulls it down. */
    public static void pullDown(View refreshLayout) {
        drag(refreshLayout, -100000, 50, 300);
    }

    /** Scrolls the refresh layout's content to its end, then pulls it up. */
    public static void pullUp(View refreshLayout) {
        drag(refreshLayout, 100000, 300, 50);
    }

    private static void drag(View refreshLayout, int scroll, float fromY, float toY) {
        ((ViewGroup) refreshLayout).getChildAt(0).scrollBy(0, scroll);
        shadowOf(Looper.getMainLooper()).idle();
        View view = refreshLayout;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, action == MotionEvent.ACTION_DOWN ? fromY : toY, 0));
        }
    }

    /** The activity's fragment of that class, or one nested in its fragments. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (type.isInstance(fragments.get(i))) {
                return type.cast(fragments.get(i));
            }
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The laid-out view of the list's item at that position. */
    public static View item(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The activity's last started Intent, which must be for that screen. */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
