// Stand-in for the missing parts of the bravotra ad SDK (not served here): a tracked ad event.
package com.bravotra.sdk.callbacks;

public class TrackingEvent {
}
