/*
 * Robolectric test of the launch path: it resolves the launcher from the manifest and checks that
 * the splash hands over to MainActivity at exactly one second on the paused main looper. It then
 * builds MainActivity from that intent and checks that its pager keeps its pages through a failed
 * request.
 */
package com.beldador;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.beldador.TestSupport.noServer;
import static com.beldador.TestSupport.started;
import static com.beldador.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashThenMainWithFourPagesWhenNoServerAnswers() throws Exception {
        noServer();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.beldador");
        // Resolving from the manifest's launcher filter means the assert checks what the system
        // would open, not a class chosen by the test.
        ComponentName launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.getComponentName();
        assertEquals(WelcomeActivity.class.getName(), launcher.getClassName());

        Robolectric.buildActivity(WelcomeActivity.class).setup().destroy();
        // The start is taken before setup so the one-second mark counts from creation; the idle
        // below subtracts the time setup used.
        long start = SystemClock.uptimeMillis();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch.setComponent(launcher)).setup().get();
        TextView splash = (TextView) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Beldador", splash.getText().toString());
        // This idles up to 999 ms past start: if start is 100 and now is 130, it idles 969 ms, to
        // 1099. Nothing may have started yet, and the next 1 ms reaches 1100, where the handoff
        // happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent main = started(welcome, MainActivity.class);
        // Exactly one activity is started.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertTrue(welcome.isFinishing());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Main's requests fail in this setup, so this waits for the failure toast.
        until(() -> "请求失败,请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        // All four page views are still in the pager after the failure.
        assertEquals(4, pager.getChildCount());
    }
}
