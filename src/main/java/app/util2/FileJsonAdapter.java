/*
 * Stateless adapter that serves three roles through separate static instances. It is a value
 * supplier that reads a feature flag, a JSON parser that builds a report file from a filename and
 * Base64 contents, and a result listener that releases whatever it is given.
 */
package app.util2;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

import en.ReportEncoder;

import j.StringHelper;

import om.ReportFile;

import pm.ReportJsonTransform;

import app.di4.Releasable;
import app.di4.ResultListener;

import zj.FeatureFlagsProvider;

public final class FileJsonAdapter implements ValueSupplier, ReportJsonTransform.ObjectParser, ResultListener {

    public static final ValueSupplier jsonAdapter;

    public static final FileJsonAdapter fileAdapter;

    public static final ResultListener writerAdapter;
    static {
        jsonAdapter = new FileJsonAdapter();
        fileAdapter = new FileJsonAdapter();
        writerAdapter = new FileJsonAdapter();
    }

    @Override
    public final Object get() {
        Flag<Long> cacheTimeFlag = ConfigFlags.AD_ID_CACHE_TIME;
        // Each call reads the flag afresh from the provider's current supplier; nothing is cached
        // here.
        return FeatureFlagsProvider.supplier.get().getFlag();
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        ReportEncoder encoder = ReportJsonTransform.JSON_ENCODER;
        // Fields may arrive in any order and unknown names are skipped; a repeated name overwrites
        // the earlier value, so the last one wins.
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (!name.equals("filename")) {
                if (!name.equals("contents")) {
                    jsonReader.skipValue();
                    continue;
                }
                // Flag 2 is Base64.NO_WRAP, so the text is decoded as a single line; malformed
                // input makes decode throw IllegalArgumentException.
                contents = Base64.decode(jsonReader.nextString(), 2);
                Objects.requireNonNull(contents, "Null contents");
                continue;
            }
            filename = jsonReader.nextString();
            Objects.requireNonNull(filename, "Null filename");
        }
        jsonReader.endObject();
        String missing;
        // Missing fields are gathered into one message; with neither present it reads "Missing
        // required properties: filename contents".
        if (filename == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (contents == null) {
            missing = StringHelper.concat(missing, " contents");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(StringHelper.concat("Missing required properties:", missing));
        }
        return new ReportFile(filename, contents, null);
    }

    /**
     * Releases the object; anything that is not a Releasable fails with ClassCastException.
     */
    @Override
    public final void close(Object object) {
        ((Releasable) object).release();
    }
}
