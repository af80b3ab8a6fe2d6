/*
 * Each method on this class treats the stored `signals` object as one specific type and casts it
 * to that type before use. Depending on the method, that object is an array of timed tasks whose
 * schedules it merges and runs, a signal uploader that reports or dispatches offline signal
 * records from a SQLite database and then empties the tables, a request body written as JSON
 * params, an error reporter, a load listener, or the payload for `invoke()`. A constructor sets
 * `signals` and `keys`, and the caller must call only the methods whose cast matches the object
 * given. Otherwise the cast throws ClassCastException.
 */
package app.offline;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.JsonWriter;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.concurrent.TimeUnit;

import app.di4.AdConfig;
import app.ads.AdConfigEvent;
import app.ads.AdFormat;
import app.ads.AdLoadListener;
import app.ads.AnalyticsEvent;
import app.ads.BodyDigest;
import app.ads.DatabaseTransaction;
import app.ads.EnumNamer;
import app.ads.ErrorCallback;
import app.ads.ErrorReporter;
import app.di4.Experiments;
import app.di4.FeatureFlags;
import app.ads.JsonConstants;
import app.ads.KeyValueSink;
import app.di4.LiteMessage;
import app.ads.LoadCallback;
import app.ads.MappedList;
import app.ads.MappedRandomAccessList;
import app.ads.NetworkInfo;
import app.ads.OfflineSignalBatch;
import app.ads.ParamWriter;
import app.di4.ParcelableInfo;
import app.di4.RemoteCallback;
import app.ads.RemoteEvent;
import app.ads.SignalDbQueries;
import app.ads.SignalUploader;
import app.util2.ClipMappers;
import app.network.AdjustmentNames;
import app.tasks.TaskTag;
import app.backoff.BackoffTask;
import app.concurrent.BackoffDefaults;
import app.core.AppContext;
import app.enums.EnumIndexer;
import app.events.BatchEvent;
import app.actions.ParcelAction;

public class SignalTaskGroup implements TimedTask, LoadCallback, ParamWriter, ErrorCallback, DatabaseTransaction, RemoteCallback, TaskTag {
    /**
     * Shared payload whose runtime type must match the method called: AdLoadListener for
     * onLoadResult, SignalUploader for apply, ErrorReporter for onError, byte[] for writeParams,
     * TimedTask[] for the timing methods, and ParcelableInfo or Pair for invoke.
     */
    public final Object signals;
    // Selects which behaviour invoke() runs
    public int keys;

    /**
     * Wraps one BackoffTask built from the default backoff settings with the given count and
     * duration. The delegated constructor already sets keys to 7, so keys is 7 either way.
     */
    public SignalTaskGroup(int i, long j, TimeUnit timeUnit) {
        this(new BackoffTask(BackoffDefaults.DEFAULT, i, j, timeUnit));
        keys = 7;
    }

    @Override
    public void onLoadResult(boolean z) {
        AdLoadListener adLoadListener = (AdLoadListener) signals;
        // A true result reports success with no value, and a false one reports failure with a
        // fixed exception message.
        if (z) {
            adLoadListener.onLoaded(null);
        } else {
            adLoadListener.onFailed(new Exception("Ad Web View failed to load."));
        }
    }

    @Override
    public Object apply(Object obj) {
        SignalUploader signalUploader = (SignalUploader) signals;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        Objects.requireNonNull(signalUploader);
        // The flag picks one of two paths. The first emits analytics events, and the second builds
        // and dispatches a batch message plus a config message. Both paths then fall through to
        // the table reset below.
        if (Experiments.flags.provider.get(FeatureFlags.OA_UPLOAD_ENABLED).booleanValue()) {
            AnalyticsEvent create = AnalyticsEvent.create("oa_upload");
            // Argument 0 is reported as failed requests and 1 as total requests, the same mapping
            // the batch path uses for setFailedRequests and setTotalRequests.
            String failedReqs = String.valueOf(SignalDbQueries.countRequests(sQLiteDatabase, 0));
            create.values.put("oa_failed_reqs", failedReqs);
            String totalReqs = String.valueOf(SignalDbQueries.countRequests(sQLiteDatabase, 1));
            create.values.put("oa_total_reqs", totalReqs);
            java.lang.String uploadTime = String.valueOf(AppContext.instance.clock.now());
            create.values.put("oa_upload_time", uploadTime);
            create.values.put("oa_last_successful_time", String.valueOf(SignalDbQueries.lastSuccessfulTime(sQLiteDatabase)));
            // The session id is sent as an empty string while the session is active, and the
            // stored id is sent otherwise.
            create.values.put("oa_session_id", signalUploader.session.isActive() ? "" : signalUploader.sessionId);
            signalUploader.sink.send(create);
            ArrayList<OfflineSignalBatch.SignalRecord> signalRecords = SignalDbQueries.loadSignals(sQLiteDatabase);
            // Records are marked sent before the per-record events go out, so a failure while
            // sending events leaves them already marked.
            SignalUploader.markSent(sQLiteDatabase, signalRecords);
            for (OfflineSignalBatch.SignalRecord next : signalRecords) {
                AnalyticsEvent create2 = AnalyticsEvent.create("oa_signals");
                create2.values.put("oa_session_id", signalUploader.session.isActive() ? "" : signalUploader.sessionId);
                NetworkInfo networkInfo = next.getNetwork();
                // The network type is sent as its ordinal, or "-1" when the record has no network
                // type.
                java.lang.String networkType = networkInfo.hasNetworkType() ? String.valueOf(EnumIndexer.ordinalOf(networkInfo.getNetworkType())) : "-1";
                List<AdFormat.AdFormatType> formats = next.getFormats();
                EnumNamer<AdFormat.AdFormatType, String> formatNamer = Enum::name;
                create2.values.put("oa_sig_ts", String.valueOf(next.getTimestamp()));
                create2.values.put("oa_sig_status", String.valueOf(android.support.v4.media.EnumNumbers.numberOf(next.getStatus())));
                create2.values.put("oa_sig_resp_lat", String.valueOf(next.getRespLatency()));
                create2.values.put("oa_sig_render_lat", String.valueOf(next.getRenderLatency()));
                // Formats are turned into enum names through a list view, using the random-access
                // wrapper when the source list supports fast indexed access.
                create2.values.put("oa_sig_formats", (formats instanceof RandomAccess ? new MappedRandomAccessList<>(formats, formatNamer) : new MappedList<>(formats, formatNamer)).toString());
                create2.values.put("oa_sig_nw_type", networkType);
                create2.values.put("oa_sig_wifi", String.valueOf(android.support.v4.media.EnumNumbers.numberOf(next.isWifi())));
                create2.values.put("oa_sig_airplane", String.valueOf(android.support.v4.media.EnumNumbers.numberOf(next.isAirplane())));
                create2.values.put("oa_sig_data", String.valueOf(android.support.v4.media.EnumNumbers.numberOf(next.isData())));
                create2.values.put("oa_sig_nw_resp", String.valueOf(next.getNetworkResponse()));
                create2.values.put("oa_sig_offline", String.valueOf(android.support.v4.media.EnumNumbers.numberOf(next.isOffline())));
                create2.values.put("oa_sig_nw_state", String.valueOf(next.getNetworkState().value));
                // Cell type is added only when the record has both a cell type and a network type,
                // and that network type matches 2.
                if (networkInfo.hasCellType() && networkInfo.hasNetworkType() && EnumIndexer.matches(networkInfo.getNetworkType(), 2)) {
                    create2.values.put("oa_sig_cell_type", String.valueOf(AdjustmentNames.describe(networkInfo.getCellType())));
                }
                signalUploader.sink.send(create2);
            }
        } else {
            ArrayList<OfflineSignalBatch.SignalRecord> signalRecords2 = SignalDbQueries.loadSignals(sQLiteDatabase);
            LiteMessage.Builder newBuilder = OfflineSignalBatch.newBuilder();
            java.lang.String packageName = signalUploader.context.getPackageName();
            // Each setter is preceded by this check. If the builder is flagged, it copies its
            // message first and clears the flag, so later setters write into that same copy.
            if (newBuilder.needsCopy) {
                newBuilder.copyOnWrite();
                newBuilder.needsCopy = false;
            }
            OfflineSignalBatch.setPackageName((OfflineSignalBatch) newBuilder.message, packageName);
            java.lang.String str = Build.MODEL;
            if (newBuilder.needsCopy) {
                newBuilder.copyOnWrite();
                newBuilder.needsCopy = false;
            }
            OfflineSignalBatch.setModel((OfflineSignalBatch) newBuilder.message, str);
            int countRequests = SignalDbQueries.countRequests(sQLiteDatabase, 0);
            if (newBuilder.needsCopy) {
                newBuilder.copyOnWrite();
                newBuilder.needsCopy = false;
            }
            OfflineSignalBatch.setFailedRequests((OfflineSignalBatch) newBuilder.message, countRequests);
            if (newBuilder.needsCopy) {
                newBuilder.copyOnWrite();
                newBuilder.needsCopy = false;
            }
            OfflineSignalBatch.addAllSignals((OfflineSignalBatch) newBuilder.message, signalRecords2);
            int countRequests2 = SignalDbQueries.countRequests(sQLiteDatabase, 1);
            if (newBuilder.needsCopy) {
                newBuilder.copyOnWrite();
                newBuilder.needsCopy = false;
            }
            OfflineSignalBatch.setTotalRequests((OfflineSignalBatch) newBuilder.message, countRequests2);
            long now = AppContext.instance.clock.now();
            if (newBuilder.needsCopy) {
                newBuilder.copyOnWrite();
                newBuilder.needsCopy = false;
            }
            OfflineSignalBatch.setUploadTime((OfflineSignalBatch) newBuilder.message, now);
            long lastSuccessfulTime = SignalDbQueries.lastSuccessfulTime(sQLiteDatabase);
            if (newBuilder.needsCopy) {
                newBuilder.copyOnWrite();
                newBuilder.needsCopy = false;
            }
            OfflineSignalBatch.setLastSuccessfulTime((OfflineSignalBatch) newBuilder.message, lastSuccessfulTime);
            // The batch is built before the records are marked sent, and it is then dispatched
            // with tag 3.
            OfflineSignalBatch offlineSignalBatch = (OfflineSignalBatch) newBuilder.build();
            SignalUploader.markSent(sQLiteDatabase, signalRecords2);
            signalUploader.dispatcher.dispatch(new BatchEvent(offlineSignalBatch, 3));
            LiteMessage.Builder newBuilder2 = AdConfig.newBuilder();
            int i = signalUploader.config.minRetries;
            if (newBuilder2.needsCopy) {
                newBuilder2.copyOnWrite();
                newBuilder2.needsCopy = false;
            }
            AdConfig.setMinRetries((AdConfig) newBuilder2.message, i);
            int i2 = signalUploader.config.maxRetries;
            if (newBuilder2.needsCopy) {
                newBuilder2.copyOnWrite();
                newBuilder2.needsCopy = false;
            }
            AdConfig.setMaxRetries((AdConfig) newBuilder2.message, i2);
            // The backoff value is 0 when the config is disabled and 2 otherwise.
            int j = signalUploader.config.disabled ? 0 : 2;
            if (newBuilder2.needsCopy) {
                newBuilder2.copyOnWrite();
                newBuilder2.needsCopy = false;
            }
            AdConfig.setBackoffMillis((AdConfig) newBuilder2.message, j);
            AdConfig adConfig = (AdConfig) newBuilder2.build();
            signalUploader.dispatcher.dispatch(new AdConfigEvent(adConfig));
            signalUploader.dispatcher.sendCode(47);
        }
        // A null where clause deletes every row, so all stored signal contents are dropped after
        // either path has read them. Rows added between the load above and this delete are removed
        // without being reported.
        sQLiteDatabase.delete("offline_signal_contents", null, null);
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", 0);
        // Both counters are zeroed so the next upload's failed and total counts start from
        // scratch.
        sQLiteDatabase.update("offline_signal_statistics", contentValues, "statistic_name = ?", new java.lang.String[]{"failed_requests"});
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("value", 0);
        sQLiteDatabase.update("offline_signal_statistics", contentValues2, "statistic_name = ?", new java.lang.String[]{"total_requests"});
        return null;
    }

    @Override
    public void onError(Exception exc) {
        ErrorReporter errorReporter = (ErrorReporter) signals;
        Objects.requireNonNull(errorReporter);
        // Catching an InterruptedException clears the thread's interrupt flag, so it is set again
        // here so code further up the stack can still see the interruption.
        if (exc instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
        // Errors are reported with code 2025 and -1 as the accompanying numeric value.
        errorReporter.sink.report(2025, -1L, exc);
    }

    @Override
    public void writeParams(JsonWriter jsonWriter) throws IOException {
        byte[] bArr = (byte[]) signals;
        Object obj = JsonConstants.DEFAULT;
        jsonWriter.name("params").beginObject();
        int length = bArr.length;
        // Base64 flag 0 is the default encoding, which inserts line breaks into long output.
        java.lang.String encodeToString = android.util.Base64.encodeToString(bArr, 0);
        // Bodies under 10000 bytes are sent inline as Base64. A 12000-byte body instead sends only
        // a digest of its Base64 text, or no body field if the digest is null. In both cases
        // bodylength carries the raw byte count, here 12000.
        if (length < 10000) {
            jsonWriter.name("body").value(encodeToString);
        } else {
            java.lang.String convert = BodyDigest.digest(encodeToString);
            if (convert != null) {
                jsonWriter.name("bodydigest").value(convert);
            }
        }
        jsonWriter.name("bodylength").value((long) length);
        jsonWriter.endObject();
    }

    @Override
    public boolean hasPending() {
        // Returns true as soon as any child has pending work. An empty array yields false.
        for (TimedTask hasPending : (TimedTask[]) signals) {
            if (hasPending.hasPending()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long nextDueTime() {
        // Long.MIN_VALUE means a task has no due time and is skipped. For children at 500, MIN and
        // 300 the result is 300, and if every child reports MIN, or the array is empty, the group
        // returns MIN too.
        long j = Long.MAX_VALUE;
        for (TimedTask nextDueTime : (TimedTask[]) signals) {
            long nextDueTime2 = nextDueTime.nextDueTime();
            if (nextDueTime2 != Long.MIN_VALUE) {
                j = Math.min(j, nextDueTime2);
            }
        }
        return j == Long.MAX_VALUE ? Long.MIN_VALUE : j;
    }

    @Override
    public boolean runDue(long j) {
        boolean z = false;
        // Keeps running rounds as long as the last round made progress
        while (true) {
            // Each round recomputes the group's earliest due time. The loop ends with the
            // accumulated result once nothing is scheduled or a round made no progress.
            long nextDueTime = nextDueTime();
            if (nextDueTime == Long.MIN_VALUE) {
                return z;
            }
            boolean z2 = false;
            for (TimedTask timedTask : (TimedTask[]) signals) {
                long nextDueTime2 = timedTask.nextDueTime();
                // A child runs if its time equals the group's earliest or is at or before j, so
                // the earliest child runs even when its time is after j. With children at 100 and
                // 200 and j of 150, only the child at 100 runs in a round.
                if (nextDueTime2 == nextDueTime || (nextDueTime2 != Long.MIN_VALUE && nextDueTime2 <= j)) {
                    z2 |= timedTask.runDue(j);
                }
            }
            // Progress from this round is added to the overall result, so the method returns true
            // if any round made progress.
            z |= z2;
            if (!z2) {
                return z;
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        // When keys is 2, the ParcelableInfo is passed to the remote event's callback inside a
        // ParcelAction with code 4. Every other value treats the payload as a string pair and
        // writes it to the sink as a key and value.
        switch (keys) {
            case 2:
                ParcelableInfo parcelableInfo = (ParcelableInfo) signals;
                ClipMappers.invokeRemoteSafely(((RemoteEvent) obj).callback, new ParcelAction(parcelableInfo, 4));
                return;
            default:
                Pair pair = (Pair) signals;
                ((KeyValueSink) obj).write((java.lang.String) pair.first, (java.lang.String) pair.second);
                return;
        }
    }

    @Override
    public long earliestTime() {
        long j = Long.MAX_VALUE;
        // Takes the same minimum as nextDueTime, but over each child's earliest time, with
        // Long.MIN_VALUE again meaning none.
        for (TimedTask earliestTime : (TimedTask[]) signals) {
            long earliestTime2 = earliestTime.earliestTime();
            if (earliestTime2 != Long.MIN_VALUE) {
                j = Math.min(j, earliestTime2);
            }
        }
        return j == Long.MAX_VALUE ? Long.MIN_VALUE : j;
    }

    @Override
    public void advanceTo(long j) {
        // Every child is advanced to the same time, in array order.
        for (TimedTask advanceTo : (TimedTask[]) signals) {
            advanceTo.advanceTo(j);
        }
    }

    /**
     * General constructor: obj must match the methods this instance will be used for, and i
     * selects the branch in invoke.
     */
    public SignalTaskGroup(Object obj, int i) {
        keys = i;
        signals = obj;
    }

    public SignalTaskGroup(BackoffTask backoffTask) {
        keys = 7;
        signals = backoffTask;
    }

    /**
     * The default group wraps a backoff task configured with 5 and five minutes.
     */
    public SignalTaskGroup() {
        this(5, 5L, TimeUnit.MINUTES);
        keys = 7;
    }
}
