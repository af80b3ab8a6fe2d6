/*
 * Wraps a set of content URI triggers, each one a URI plus whether its descendants count too. Both
 * the wrapper and Trigger define equality and hashing by value. As a result, the HashSet drops
 * duplicate triggers and two wrappers holding the same triggers are equal.
 */
package app.work;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public final class ContentUriTriggers {
    public final Set<ContentUriTriggers.Trigger> triggers = new HashSet();

    public int size() {
        return this.triggers.size();
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ContentUriTriggers.class == o.getClass()) {
            ContentUriTriggers other = (ContentUriTriggers)o;
            return this.triggers.equals(other.triggers);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.triggers.hashCode();
    }

    public static final class Trigger {
        public final Uri uri;
        public final boolean includeDescendants;

        public Trigger(Uri uri, boolean includeDescendants) {
            this.uri = uri;
            this.includeDescendants = includeDescendants;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && Trigger.class == o.getClass()) {
                Trigger other = (Trigger)o;
                // The same URI listed twice with different includeDescendants values gives two
                // distinct triggers.
                return this.includeDescendants == other.includeDescendants && this.uri.equals(other.uri);
            } else {
                return false;
            }
        }

        public int hashCode() {
            int uriHash = this.uri.hashCode();
            byte descendantsHash;
            if (this.includeDescendants) {
                descendantsHash = 1;
            } else {
                descendantsHash = 0;
            }

            // Example: a URI hashing to 10 gives 311 with descendants included and 310 without.
            return uriHash * 31 + descendantsHash;
        }
    }
}
