/*
 * AdViewController variant that builds its ad view as a WebViewBase from the controller's html,
 * view protocol, template data, handler and location.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;

import app.core.AdUnitSettings;
import app.mediation.MediationInfo;

public final class WebViewBaseLoader extends AdViewController {
    /**
     * No extra work is done on initialization.
     */
    @Override 
    public final void onInitialized() {
    }

    public WebViewBaseLoader(Context context, Handler handler, AdUnitSettings adUnitSettings, RequestDispatcher dispatcher, JavascriptBridge bridge, TemplateLoader templateLoader, ImpressionRecorder impressionRecorder, ViewabilityTracker viewabilityTracker, MediationInfo mediation) {
        super(context, handler, adUnitSettings, dispatcher, bridge, templateLoader, impressionRecorder, viewabilityTracker, mediation);
    }

    @Override  // app.ads.AdViewController
    public final AdContainerView createView(Context context) {
        // Construction failures become an onError report and a null view, so callers of createView
        // must handle null.
        try {
            return new WebViewBase(context, this.html, this.viewProtocol, this.templateData, this, this.handler, this.location);
        }
        catch(Exception e) {
            this.onError("Can\'t instantiate WebViewBase: " + e.toString());
            return null;
        }
    }
}
