/*
 * Receives named events with their context, request and parameters, plus a readiness signal.
 */
package com.bravotra.sdk.callbacks;

import android.content.Context;

import java.util.Map;

public interface EventListener {
    void onEvent(Context context, AdRequest request, String eventName, Map<String,Object> params);
    void onReady();
}
