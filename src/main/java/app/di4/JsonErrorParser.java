/*
 * Reads one JSON object and keeps only its description string. The code member is consumed and
 * discarded, and every other member is skipped. If there is no description, the field keeps its
 * initial value.
 */
package app.di4;

import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

public final class JsonErrorParser {
    public String description = "";

    public JsonErrorParser(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String string = jsonReader.nextName();
            Objects.requireNonNull(string);
            if (string.equals("description")) {
                this.description = jsonReader.nextString();
                continue;
            }
            if (string.equals("code")) {
                // The value must still be read so the reader advances; a code that is not an int
                // makes this call throw.
                jsonReader.nextInt();
                continue;
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
    }
}
