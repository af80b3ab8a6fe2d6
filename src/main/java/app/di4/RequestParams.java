/*
 * Holds a request name and its header map in public, mutable fields that the constructor sets.
 */
package app.di4;

import java.util.Map;

public final class RequestParams {

    public String name;
    public Map<String, String> headers;

    public RequestParams(String name, Map<String, String> headers) {
        this.name = name;
        this.headers = headers;
    }
}
