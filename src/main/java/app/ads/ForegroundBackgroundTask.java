/*
 * Forwards a lifecycle change into an ad's web view. Action 0 sends "onForeground" through the
 * JavaScript bridge and resumes the web view. Any other action sends "onBackground" and pauses it.
 */
package app.ads;

public final class ForegroundBackgroundTask implements Runnable {
    public final int action;
    public final AdViewController controller;
    public final AdContainerView view;

    public ForegroundBackgroundTask(AdViewController controller, AdContainerView view, int action) {
        super();
        this.action = action;
        this.controller = controller;
        this.view = view;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch(this.action) {
            case 0: {
                AdWebView webView = this.view.webView;
                JavascriptBridge bridge = this.controller.bridge;
                // With no bridge or no web view yet, the task does nothing: the event is dropped,
                // not retried.
                if(bridge == null || webView == null) {
                    return;
                }

                bridge.dispatch("onForeground", webView);
                this.view.webView.onResume();
                return;
            }

            default: {
                AdWebView webView = this.view.webView;
                JavascriptBridge bridge = this.controller.bridge;
                if(bridge == null || webView == null) {
                    return;
                }

                bridge.dispatch("onBackground", webView);
                this.view.webView.onPause();
                return;
            }
        }
    }
}
