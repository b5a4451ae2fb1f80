/*
 * Reports a load outcome: the loaded view, optionally with its response, or the failure.
 */
package com.bravotra.sdk.callbacks;

import com.bravotra.sdk.model.AdResponse;

public interface LoadCallback {
    void onAdLoaded(ViewListener view);
    void onAdLoadedWith(ViewListener view, AdResponse adResponse);
    void onAdFailed(Exception e);
}
