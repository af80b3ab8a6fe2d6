/*
 * Groups the header parsers, cursor provider, array pool and content resolver so they can be
 * passed together to image-type code.
 */
package image.loader;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import app.util2.ResolutionFormatter;

import java.util.List;

public class ImageTypeContext {
    /**
     * A single static instance, shared by every ImageTypeContext and its users.
     */
    public static final ResolutionFormatter defaultOptions = new ResolutionFormatter();

    public final CursorProvider cursorProvider;
    public final xe.b_2 arrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    public ImageTypeContext(final List<ImageHeaderParser> list, final CursorProvider cursorProvider, xe.b_2 arrayPool, ContentResolver contentResolver) {
        this.cursorProvider = cursorProvider;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = list;
    }

}
