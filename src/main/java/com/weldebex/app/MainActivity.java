/*
 * Handles back presses in a Capacitor web-view activity: steps back through web history first,
 * otherwise closes only on a second press within two seconds of a first press that shows a toast.
 */
package com.weldebex.app;

import android.webkit.WebView;
import android.widget.Toast;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    /**
     * Stays zero until the first press with no web history left, so that press always takes the
     * toast branch.
     */
    private long lastBack = 0;

    @Override
    public void onBackPressed() {
        WebView web = null;
        if (getBridge() != null) {
            web = getBridge().getWebView();
        }
        if (web != null && web.canGoBack()) {
            web.goBack();
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastBack < 2000) {
            super.onBackPressed();
        } else {
            lastBack = now;
            Toast.makeText(this, "Press back again to close", Toast.LENGTH_SHORT).show();
        }
    }
}
