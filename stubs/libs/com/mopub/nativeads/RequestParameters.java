// Stand-in for MoPub SDK (not served here): what a native ad request asks for.
package com.mopub.nativeads;

import java.util.EnumSet;

/**
 * Stores the desired assets in a field with no getter, so nothing here reads them.
 */
public class RequestParameters {

    public enum NativeAdAsset {
        TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT, STAR_RATING
    }

    private EnumSet<NativeAdAsset> desiredAssets;

    public static final class Builder {
        private EnumSet<NativeAdAsset> desiredAssets;

        public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            this.desiredAssets = desiredAssets;
            return this;
        }

        public RequestParameters build() {
            RequestParameters parameters = new RequestParameters();
            parameters.desiredAssets = desiredAssets;
            return parameters;
        }
    }
}
