// Stand-in for the missing parts of the bravotra ad SDK (not served here): a JSON POST to the ad
// network. It does no network work: every send answers onError.
package com.bravotra.sdk.network;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;

public class HttpPost {

    public HttpPost(Context context, String url, JSONObject body) {
    }

    public void send(HttpCallback callback) {
        callback.onError(new IOException("ad network not reached"));
    }
}
