/*
 * Runs network requests on an executor. Each execute() wraps the request in a new RequestTask that
 * shares this dispatcher's scheduler, session store, settings, event sink and handler, then
 * submits the task to the executor.
 */
package app.ads;

import android.os.Handler;

import app.util.AndroidUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class RequestDispatcher {
    public final Executor executor;
    public final Executor scheduler;
    public final SessionStore sessionStore;
    public final RequestSettings settings;
    public final EventSink eventSink;
    public final Handler handler;
    public final String appId;

    /**
     * The scheduled service comes first and the plain executor last. Swapping them still compiles
     * but changes which pool runs the tasks.
     */
    public RequestDispatcher(ScheduledExecutorService scheduledExecutorService, SessionStore sessionStore, RequestSettings settings, EventSink eventSink, Handler handler, ExecutorService executorService) {
        super();
        this.executor = executorService;
        this.scheduler = scheduledExecutorService;
        this.sessionStore = sessionStore;
        this.settings = settings;
        this.eventSink = eventSink;
        this.handler = handler;
        // The app id is read once from SdkSettings at construction, so SdkSettings.INSTANCE.appId
        // must already be set. If it is null, throwUninitialized is called and construction does
        // not complete.
        String appId = SdkSettings.INSTANCE.appId;
        if(appId == null) {
            AndroidUtils.throwUninitialized("_appId");
            throw null;
        }
        else {
            this.appId = appId;
            return;
        }
    }

    public final void execute(NetworkRequest request) {
        AndroidUtils.checkParameterNotNull("Execute request: " + request.endpoint, "msg");
        this.executor.execute(new RequestTask(this.scheduler, this.sessionStore, this.settings, this.eventSink, this.handler, request));
    }
}
