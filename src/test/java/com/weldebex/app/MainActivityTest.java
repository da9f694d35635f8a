/*
 * Robolectric tests that start MainActivity from the app's launcher intent, then check that its
 * bridge web view loads the local web app and that back either steps through web history or shows
 * a warning toast before closing.
 */
package com.weldebex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly set-up activity.
     */
    private final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("com.weldebex.app");
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

    @Test
    public void launcherShowsWebAppThroughBridge() throws Exception {
        assertEquals(activity.getComponentName(), launch.getComponent());
        assertEquals("http://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
        // Opening throws if the bundled page is missing, which fails the test.
        activity.getAssets().open("public/index.html").close();
    }

    @Test
    public void backGoesBackOrWarnsThenCloses() throws Exception {
        ShadowWebView web = shadowOf(activity.getBridge().getWebView());
        activity.onBackPressed();
        assertEquals("Press back again to close", ShadowToast.getTextOfLatestToast());
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        // After this pause the test expects a new warning rather than closing, so the earlier
        // warning no longer counts.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
