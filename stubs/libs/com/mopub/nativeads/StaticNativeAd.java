// Stand-in for MoPub SDK (not served here): a native ad made of static assets.
package com.mopub.nativeads;

public abstract class StaticNativeAd extends BaseNativeAd {
}
