// Stand-in for ExoMedia 3.x (not served): supplies the DRM callback for protected media.
package com.devbrackets.android.exomedia.util;

import com.google.android.exoplayer.drm.MediaDrmCallback;

public interface DrmProvider {
    MediaDrmCallback getDefaultCallback();
}
