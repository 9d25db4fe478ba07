/*
 * Checks that HomeActivity loads its page into a WebView with JavaScript turned on and hides the
 * offline panel while online. The second test first turns connectivity off through the base
 * class's setOnline and builds the screen after that. It then expects the offline panel in place
 * of the swipe container and no page load at all. Robolectric's WebView shadow records the last
 * URL passed to it, which is how loading is observed without a network.
 */
package com.soltarix.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTest {
    @Test
    public void showsTheSiteInItsWebView() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:8765/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.noInternetLayout).getVisibility());
    }

    @Test
    public void offlineShowsOfflinePanelInsteadOfSite() {
        // This has to run before the activity is built, because the screen decides between the
        // site and the offline panel during setup.
        setOnline(false);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noInternetLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.swipeContainer).getVisibility());
        // A null last-loaded URL shows that the screen never asked the WebView to load anything. A
        // page that merely failed to load would not give null.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
