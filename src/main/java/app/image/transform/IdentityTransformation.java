/*
 * A Glide transformation that returns the same resource at any requested size and adds nothing to
 * the disk cache key.
 */
package app.image.transform;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {

    /**
     * One shared instance can serve any resource type because the class keeps no state.
     */
    public static final Transformation<?> IDENTITY = new IdentityTransformation<Object>();

    // Returns the resource unchanged.
    @Override
    public Resource<T> transform(final Context context, final Resource<T> resource, final int outWidth, final int outHeight) {
        return resource;
    }

    /**
     * Nothing is written, so this transformation adds no bytes to the disk cache key.
     */
    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {
    }
}
