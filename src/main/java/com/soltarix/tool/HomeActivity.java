/*
 * Shows the site named by the FuxtoolWeb string in a WebView with pull-to-refresh. If
 * CheckInternet reports anything but "connected" at creation, it hides the refresh container,
 * shows the offline layout and sets up nothing else. Pages run JavaScript and can call
 * saveAccessKey on the object exposed as FuxTool, which stores the key in the FuxToolPrefs
 * preferences. The spinner is cleared when a page finishes, and the back key walks the WebView's
 * history before leaving the screen.
 */
package com.soltarix.tool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HomeActivity extends AppCompatActivity {
    private WebView webView;
    private SwipeRefreshLayout swipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        webView = findViewById(R.id.webView);
        swipeContainer = findViewById(R.id.swipeContainer);
        LinearLayout noInternetLayout = findViewById(R.id.noInternetLayout);

        // The check runs only once, at creation. Going offline later does not switch panels here,
        // and the early return leaves the WebView unconfigured and unloaded.
        if (!CheckInternet.getNetworkInfo(this).equals("connected")) {
            swipeContainer.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
            return;
        }

        webView.getSettings().setJavaScriptEnabled(true);
        // The site hands over the access key that ScheduleSms asks for through this interface.
        webView.addJavascriptInterface(new AccessKeyInterface(), "FuxTool");
        // A WebViewClient keeps every link inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Called for every finished page, so both a pull-to-refresh reload and ordinary
                // navigation end the spinner.
                swipeContainer.setRefreshing(false);
            }
        });
        swipeContainer.setOnRefreshListener(webView::reload);
        webView.loadUrl(getString(R.string.FuxtoolWeb));
    }

    @Override
    public void onBackPressed() {
        // When onCreate returned early, the WebView never loaded anything, so canGoBack is false
        // and back leaves the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class AccessKeyInterface {
        /** Keeps the key under the names ScheduleSms.checkAccessKey reads; it expires 25 h on. */
        @JavascriptInterface
        public void saveAccessKey(String key) {
            // Both values go in one edit, so the key and its timestamp are written together; apply
            // writes in the background and returns at once.
            SharedPreferences prefs = getSharedPreferences("FuxToolPrefs", MODE_PRIVATE);
            prefs.edit()
                    .putString("access_key", key)
                    .putLong("access_key_timestamp", System.currentTimeMillis())
                    .apply();
        }
    }
}
