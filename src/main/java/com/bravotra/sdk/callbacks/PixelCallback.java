/*
 * Fires a tracking pixel URL for an event with extra parameters.
 */
package com.bravotra.sdk.callbacks;

import android.content.Context;

import java.util.Map;

public interface PixelCallback {
    void firePixel(Context context, TrackingEvent event, String url, Map<String,Object> params);
}
