// Stand-in for ExoPlayer 1.x (not served): the DRM license callback type; no DRM is played here.
package com.google.android.exoplayer.drm;

public interface MediaDrmCallback {
}
