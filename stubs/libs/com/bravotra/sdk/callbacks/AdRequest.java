// Stand-in for the missing parts of the bravotra ad SDK (not served here): an ad request.
package com.bravotra.sdk.callbacks;

public class AdRequest {
}
