// Stand-in for ExoMedia 3.x (not served): the kind of media a URI names.
package com.devbrackets.android.exomedia.type;

import android.net.Uri;

public enum MediaSourceType {
    HLS, DASH, SMOOTH_STREAM, DEFAULT;

    /** Told by the file extension of the URI's path. */
    public static MediaSourceType get(Uri uri) {
        String path = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment().toLowerCase();
        if (path.endsWith(".m3u8")) {
            return HLS;
        } else if (path.endsWith(".mpd")) {
            return DASH;
        } else if (path.endsWith(".ism") || path.endsWith(".isml")) {
            return SMOOTH_STREAM;
        }
        return DEFAULT;
    }
}
