/*
 * Bundles a web-view interface, a parameter map and an action code into a Runnable so the call can
 * be posted and run later, where run() picks one of two static methods on the interface.
 */
package helpcenter;

import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface;

import java.util.Map;

public final class WebViewCallbackRunnable implements Runnable {
    public final int action;
    public final HelpCenterWebViewInterface webView;
    public final Map params;

    public WebViewCallbackRunnable(HelpCenterWebViewInterface helpCenterWebViewInterface, Map map, int i2) {
        this.action = i2;
        this.webView = helpCenterWebViewInterface;
        this.params = map;
    }

    @Override
    public final void run() {
        // Only code 0 selects b. Every other value, negatives included, goes to a, and both get
        // the stored interface and map.
        switch (this.action) {
            case 0:
                HelpCenterWebViewInterface.b(this.webView, this.params);
                return;
            default:
                HelpCenterWebViewInterface.a(this.webView, this.params);
                return;
        }
    }
}
