/*
 * Adds a UI Handler to BaseAdUnit. Every other collaborator is forwarded unchanged to the
 * superclass constructor, and all eight parameters are checked for null by name.
 */
package app.ads;

import android.os.Handler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import app.util.AndroidUtils;

public final class HandlerAdUnit extends BaseAdUnit {
    /**
     * This is the only state added here; it is not passed to the superclass.
     */
    public final Handler uiHandler;

    public HandlerAdUnit(AdUnitLoader adUnitLoader, AdUnitRenderer adUnitRenderer, Handler uiHandler, AtomicReference sdkConfig, ScheduledExecutorService backgroundExecutorService, AdApiCallbackSender adApiCallbackSender, Session session, WhitespaceTrimmer base64Wrapper) {
        super(adUnitLoader, adUnitRenderer, sdkConfig, backgroundExecutorService, adApiCallbackSender, session, base64Wrapper);
        // Java requires super(...) first, so these checks run only after the superclass
        // constructor has already received the arguments.
        AndroidUtils.checkParameterNotNull(adUnitLoader, "adUnitLoader");
        AndroidUtils.checkParameterNotNull(adUnitRenderer, "adUnitRenderer");
        AndroidUtils.checkParameterNotNull(uiHandler, "uiHandler");
        AndroidUtils.checkParameterNotNull(sdkConfig, "sdkConfig");
        AndroidUtils.checkParameterNotNull(backgroundExecutorService, "backgroundExecutorService");
        AndroidUtils.checkParameterNotNull(adApiCallbackSender, "adApiCallbackSender");
        AndroidUtils.checkParameterNotNull(session, "session");
        AndroidUtils.checkParameterNotNull(base64Wrapper, "base64Wrapper");
        this.uiHandler = uiHandler;
    }
}
