// Stand-in for the missing parts of the bravotra ad SDK (not served here): an HTTP result.
package com.bravotra.sdk.network;

import java.util.List;
import java.util.Map;

public interface HttpCallback {
    void onSuccess(int responseCode, Object response, Map<String, List<String>> headers);

    void onError(Exception e);
}
