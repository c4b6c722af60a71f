/*
 * Handles install-request outcomes: a success does nothing, and a failure is reported as an
 * install_request_error tracking event that carries the error's message.
 */
package app.ads;

import org.json.JSONObject;

import app.util.AndroidUtils;

public final class InstallRequestCallback implements NetworkRequestCallback {
    public final RequestDispatcher networkService;
    public final BidRequestFactory requestBodyBuilder;

    public InstallRequestCallback(RequestDispatcher networkService, BidRequestFactory requestBodyBuilder) {
        AndroidUtils.checkParameterNotNull(networkService, "networkService");
        AndroidUtils.checkParameterNotNull(requestBodyBuilder, "requestBodyBuilder");
        this.networkService = networkService;
        this.requestBodyBuilder = requestBodyBuilder;
    }

    @Override
    public void onSuccess(NetworkRequest response, JSONObject requestBody) {
    }

    @Override
    public void onFailure(NetworkRequest request, network.RequestError error) {
        // error.message is cast to String, so a message of any other type throws
        // ClassCastException here.
        EventTracker.track(new TrackingEvent(2, "install_request_error", (String) error.message, "", ""));
    }
}
