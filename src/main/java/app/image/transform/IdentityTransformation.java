package app.image.transform;

import android.content.Context;

import java.security.MessageDigest;

import ue.m_2;

import we.w_2;

public final class IdentityTransformation<T> implements m_2<T> {

    /**
     * Holds no state, so one shared instance serves every element type.
     */
    public static final m_2<?> IDENTITY = new IdentityTransformation<Object>();

    // Returns the resource unchanged.
    @Override
    public w_2<T> b(final Context context, final w_2<T> resource, final int outWidth, final int outHeight) {
        return resource;
    }

    @Override
    public void a(final MessageDigest messageDigest) {
    }
}
