/*
 * Describes a unit of work by id, work specification and tags. Its Builder creates the id, the
 * specification and a tag named after the worker class. build creates the request, checks the
 * expedited rules, then gives the builder a new id and specification.
 */
package app.work;

import android.os.Build;

import androidx.work.ListenableWorker;

import app.work.model.WorkSpecification;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Base class for work that can be enqueued in the {@link WorkManager}.
 */
public abstract class WorkRequest {
    public UUID id;
    public WorkSpecification workSpec;
    public Set<String> tags;

    public WorkRequest(UUID id, WorkSpecification workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public String getStringId() {
        return this.id.toString();
    }

    public abstract static class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
        public UUID id;
        public WorkSpecification workSpec;
        public Set<String> tags;

        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.tags = new HashSet();
            this.id = UUID.randomUUID();
            this.workSpec = new WorkSpecification(this.id.toString(), workerClass.getName());
            this.tags.add(workerClass.getName());
        }

        public final W build() {
            // The cast means only a SingleWorkRequest.Builder can build; other subclasses throw
            // ClassCastException.
            SingleWorkRequest.Builder builder = (SingleWorkRequest.Builder) this;
            SingleWorkRequest request = new SingleWorkRequest(builder);
            // By operator precedence, the API 24 check guards only the content trigger test; the
            // idle, battery and charging flags count on every version.
            Constraints constraints = this.workSpec.constraints;
            // Expedited work may only use network and storage constraints
            boolean hasUnsupportedConstraint = Build.VERSION.SDK_INT >= 24 && constraints.hasContentUriTriggers()
                    || constraints.requiresDeviceIdle || constraints.requiresBatteryNotLow || constraints.requiresCharging;
            WorkSpecification workSpec = this.workSpec;
            if (workSpec.expedited) {
                if (hasUnsupportedConstraint) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                }
                if (workSpec.initialDelay > 0L) {
                    throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                }
            }
            // A fresh id and specification make a second build() call give a request with a
            // different id.
            this.id = UUID.randomUUID();
            this.workSpec = new WorkSpecification(this.workSpec);
            this.workSpec.id = this.id.toString();
            return (W) request;
        }
    }

}
