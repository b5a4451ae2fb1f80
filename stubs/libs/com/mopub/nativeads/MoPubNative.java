// Stand-in for MoPub SDK (not served here): native ad requests. No ad server is reached; every
// request answers NETWORK_NO_FILL on the main thread, unless destroyed first.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoPubNative {
    private MoPubNativeNetworkListener listener;
    // what a request is made of; kept as the SDK keeps it, though no server reads it here
    private final String adUnitId;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();
    private Map<String, Object> localExtras;
    private RequestParameters requestParameters;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void setLocalExtras(Map<String, Object> localExtras) {
        this.localExtras = localExtras;
    }

    public void registerAdRenderer(MoPubAdRenderer moPubAdRenderer) {
        renderers.add(moPubAdRenderer);
    }

    public void makeRequest(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
