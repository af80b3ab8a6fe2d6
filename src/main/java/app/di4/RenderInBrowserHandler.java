/*
 * Applies a message's render_in_browser value to the web view's render preference. A missing or
 * empty value leaves the preference unchanged.
 */
package app.di4;

import android.text.TextUtils;

import java.util.Map;

public final class RenderInBrowserHandler implements MessageHandler {
    public final AdWebView webView;

    public RenderInBrowserHandler(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void handle(Map<String, String> map) {
        String str = (String)map.get("render_in_browser");
        if (!TextUtils.isEmpty((CharSequence)str)) {
            try {
                // parseBoolean treats anything other than "true", ignoring case, as false, so
                // "yes" selects (2, 1). An exception from setRenderPreference is rethrown as
                // IllegalStateException.
                boolean booleanValue = Boolean.parseBoolean(str);
                AdWebView webView = this.webView;
                if (booleanValue) {
                    webView.setRenderPreference(1, 2);
                } else {
                    webView.setRenderPreference(2, 1);
                }
            } catch (Exception e) {
                throw new IllegalStateException("Invalid render_in_browser state");
            }
        }
    }
}
