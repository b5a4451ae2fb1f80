/*
 * Sets up Glide at startup: bitmaps decode as ARGB_8888, the disk cache sits in the app's internal
 * cache with a size from BitmapUtils, and URL loads go through OkHttp.
 */
package fm.castbox.radio.music.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import fm.castbox.radio.music.util.placeholder.BitmapUtils;

public class ApGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Apply options to the builder here.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // The size is read from BitmapUtils once, when Glide applies its options.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, BitmapUtils.getImageCacheSize()));
    }

    /**
     * Registering the OkHttp factory for GlideUrl to InputStream makes Glide fetch remote images
     * through OkHttp instead of its default HTTP stack.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
        // register ModelLoaders here.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
