/*
 * Shared disk cache strategy constant; SOURCE caches the original downloaded data.
 */
package fm.castbox.radio.music.util.glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideConfig {

    public static final DiskCacheStrategy AP_DISK_CACHE_STRATEGY = DiskCacheStrategy.SOURCE;

}
