// Stand-in for the missing parts of the bravotra ad SDK (not served here): an ad unit.
package com.bravotra.sdk.model;

public class AdUnit {
}
