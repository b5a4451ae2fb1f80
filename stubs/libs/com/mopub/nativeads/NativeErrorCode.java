// Stand-in for MoPub SDK (not served here): why a native ad did not load.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL,
    CONNECTION_ERROR,
    NETWORK_INVALID_REQUEST,
    NETWORK_INVALID_STATE,
    UNSPECIFIED,
    NATIVE_ADAPTER_CONFIGURATION_ERROR,
    NATIVE_RENDERER_CONFIGURATION_ERROR
}
