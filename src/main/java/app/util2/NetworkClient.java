/*
 * Network helper built on BaseHttpTask. It reports whether the device has a connected active
 * network and opens HTTP connections with fixed settings. isNetworkAvailable calls
 * checkInitialized before it uses the config's context.
 */
package app.util2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

public final class NetworkClient extends BaseHttpTask {
    public NetworkClient(Config2 config2) {
        super(config2);
    }

    @Override
    public final boolean isRetryable() {
        return false;
    }

    public final boolean isNetworkAvailable() {
        checkInitialized();
        ConnectivityManager connectivityManager = (ConnectivityManager) config.context.getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException ignored) {
            }
        }
        return networkInfo != null && networkInfo.isConnected();
    }

    public final HttpURLConnection openHttpConnection(URL url) throws IOException {
        URLConnection mUrlConn = url.openConnection();
        // Only HTTP or HTTPS URLs yield an HttpURLConnection; any other scheme ends in the
        // IOException below.
        if (mUrlConn instanceof HttpURLConnection) {
            HttpURLConnection urlConnection = (HttpURLConnection) mUrlConn;
            urlConnection.setDefaultUseCaches(false);
            Objects.requireNonNull(config);
            // Timeouts are 60 s to connect and 61 s to read, and redirects are not followed.
            urlConnection.setConnectTimeout(60000);
            Objects.requireNonNull(config);
            urlConnection.setReadTimeout(61000);
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setDoInput(true);
            return urlConnection;
        }
        throw new IOException("Failed to obtain HTTP connection");
    }
}
