/*
 * Pairs a URL with either a result callback or a request owner, kept in two Object fields;
 * createRequest builds a UrlRequest from the owner's options, while reportFailure logs the error
 * and gives the callback a null result.
 */
package app.loader;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.ref.ReferenceQueue;
import java.util.Objects;

import app.request.FailureHandler;
import app.request.LoadError;
import app.request.Request;
import app.request.RequestFactory;
import app.request.RequestOptions;
import app.request.RequestOwner;
import app.request.UrlRequest;
import app.text.Lengths;
import app.util2.ErrorLog;

public final class UrlLoadTask implements FailureHandler, RequestFactory {
    public final Object url;
    public final Object listener;

    public UrlLoadTask(String url, ResultCallback task) {
        this.url = url;
        this.listener = task;
    }
    
    @Override
    public void reportFailure(LoadError error) {
        String url = (String) this.url;
        String message = error.toString();
        // 21 matches the fixed text around the URL: the 20-character prefix plus the newline.
        int capacity = Lengths.add(message, Lengths.add(url, 21));
        ErrorLog.report(new StringBuilder(capacity)
            .append("Failed to load URL: ").append(url).append("\n")
            .append(message).toString());
        ((ResultCallback) listener).onResult(null);
    }

    @Override
    public Request createRequest() {
        RequestOwner owner = (RequestOwner) this.listener;
        String url = (String) this.url;
        // Throws NullPointerException before the owner's options are read.
        Objects.requireNonNull(owner);
        RequestOptions options;
        // A detached request is created without a reference to its owner.
        return new UrlRequest(url, (options = owner.options).detached ? null : owner, options.primaryOption, options.secondaryOption);
    }

    /**
     * Fills the fields with a concurrent map (capacity 16, load factor 0.75, concurrency level 10)
     * and an empty reference queue.
     */
    public UrlLoadTask() {
        url = new ConcurrentHashMap<>(16, 0.75F, 10);
        listener = new ReferenceQueue<>();
    }

    /**
     * Takes the owner first, then the URL; createRequest casts the listener to RequestOwner.
     */
    public UrlLoadTask(RequestOwner owner, String url) {
        this.listener = owner;
        this.url = url;
    }
}
