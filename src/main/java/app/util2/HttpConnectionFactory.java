/*
 * Opens HTTP connections with fixed settings for the measurement runtime.
 */
package app.util2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class HttpConnectionFactory extends RuntimeComponent {
    public HttpConnectionFactory(MeasurementRuntime runtime) {
        super(runtime);
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    public final HttpURLConnection openConnection(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        // Non-HTTP schemes such as file: are rejected with an IOException instead of failing later
        // on a cast.
        if (!(connection instanceof HttpURLConnection)) {
            throw new IOException("Failed to obtain HTTP connection");
        }
        HttpURLConnection httpConnection = (HttpURLConnection) connection;
        // setDefaultUseCaches changes the default for connections created afterwards, not only for
        // this one.
        httpConnection.setDefaultUseCaches(false);
        // The connect timeout is 60 s and each read may wait 61 s; redirects are not followed, so
        // a 3xx status reaches the caller as is.
        httpConnection.setConnectTimeout(60000);
        httpConnection.setReadTimeout(61000);
        httpConnection.setInstanceFollowRedirects(false);
        httpConnection.setDoInput(true);
        return httpConnection;
    }
}
