/*
 * Loads HTML with impression pixels and parameters, reports through a LoadCallback, and attaches
 * an Android view.
 */
package com.bravotra.sdk.callbacks;

import android.content.Context;
import android.view.View;

import com.bravotra.sdk.model.AdUnit;

import java.util.List;
import java.util.Map;

public interface ViewListener {
    void load(Context context, LoadCallback callback, String html, List<AdUnit> impressionPixels, Map<String, Object> params);
    void attachView(View view);

}
