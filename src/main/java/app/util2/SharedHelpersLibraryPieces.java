/*
 * A collection of static helpers plus one object that serves as both a HelperContract and a
 * ResultListener. The database helpers run a callable directly when an open database is already
 * inside a transaction, and otherwise hand it to a dispatcher taken from the coroutine context or
 * picked by a flag. toCanonicalHost depends on parseIpv6Address: it reparses the literal and
 * prints it back in compressed form, or lowercases and checks a plain host name. Other helpers map
 * music API entities to storage entities, look up serializers, report debug events with defaulted
 * arguments and escape bytes. None of the static helpers keep mutable state between calls.
 */
package app.util2;

import android.os.CancellationSignal;

import com.dormevan.splice.data.music.entities.EclipsCollectionDetailsApiEntity;
import com.dormevan.splice.data.music.entities.EclipsCollectionDetailsDataStoreEntity;
import com.dormevan.splice.data.music.entities.EclipsTrackApiEntity;
import com.dormevan.splice.data.music.entities.EclipsTrackDataStoreEntity;
import com.splice.video.editor.R;

import java.net.IDN;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i0;
import androidx.recyclerview.widget.u_2;

import buffers.Buffer;

import app.di4.ResultListener;

import collections.CollectionSizes;
import collections.Defaults;

import coroutines.CancellableContinuationImpl;
import coroutines.CompletableJob;
import coroutines.CoroutineDispatcher;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;
import coroutines.GlobalScope;
import coroutines.Job;
import coroutines.JobContextElement;
import coroutines.MainDispatcher;

import debug.event.DebugEvent;
import debug.event.DebugEventSink;

import flow.Flow;
import flow.SuspendFlow;

import internal.MainDispatcherLoader;
import internal.Symbol;

import app.lifecycle.Intrinsics;

import oracle.value.ValueSource;

import measurement.ByteSequence;
import measurement.FlagsProvider;

import model.PagedResult;

import names.TypeNames;

import reflect.KClass;

import registry.SerializerRegistry;

import room.CancelHandler;
import room.ContinuationBlock;
import room.Database;
import room.SuspendingBlock;
import room.TransactionBlock;
import room.TransactionElement;

import serialization.SerializerFactory;
import serialization.TypeRef;
import serialization.TypeSerializer;

import subscriptions.Subscriptions;

import suspending.Continuation;
import suspending.CoroutineContext;

import text.StringPrefixes;
import text.StringSearch;

import util.HexCodec;

import app.util3.CommonUtils;

public class SharedHelpersLibraryPieces implements HelperContract, ResultListener {

    /**
     * INSTANCE and instance are two separate objects, one typed as HelperContract and one as
     * ResultListener, so an identity comparison between them is false.
     */
    public static final HelperContract INSTANCE = new SharedHelpersLibraryPieces();
    /**
     * Named constant markers, each created once when the class loads.
     */
    public static final Symbol emptyMarker = new Symbol("EMPTY");
    public static final Symbol offerSuccess = new Symbol("OFFER_SUCCESS");
    public static final Symbol offerFailed = new Symbol("OFFER_FAILED");
    public static final Symbol pollFailed = new Symbol("POLL_FAILED");
    public static final Symbol enqueueFailed = new Symbol("ENQUEUE_FAILED");
    public static final Symbol onCloseHandlerInvoked = new Symbol("ON_CLOSE_HANDLER_INVOKED");

    public static final ResultListener instance = new SharedHelpersLibraryPieces();
    /**
     * When an array like this is passed to obtainStyledAttributes, each entry's position becomes
     * its index in the returned TypedArray, so reordering entries changes which value each index
     * reads.
     */
    public static final int[] coordinatorLayoutStyleable = {
            R.attr.keylines,
            R.attr.statusBarBackground
    };
    /**
     * Mixes one framework attribute, layout_gravity at index 0, with app attributes, so it follows
     * the same ordering rule as the array above.
     */
    public static final int[] layoutParamsAttributes = {
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline
    };

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generics are erased, so the cast to T is never checked at runtime. The declared return
        // type lets callers write "throw rethrowUnchecked(...)", which tells the compiler that
        // branch ends.
        throw (T) thrown;
    }

    /**
     * Only the database is checked for null. The transaction flag, table names and callable are
     * passed unchanged into the block that the returned flow wraps.
     */
    public static final Flow createFlow(Database database, boolean inTransaction, String[] tableNames, Callable callable) {
        Intrinsics.checkNotNullParameter(database, "db");
        SuspendingBlock flowFunction = new SuspendingBlock(inTransaction, database, tableNames, callable, null);
        return new SuspendFlow<>(flowFunction);
    }

    // Decodes an IPv6 literal in input[pos, limit); returns null if it is malformed.
    public static final InetAddress parseIpv6Address(String input, int pos, int limit) {
        try {
            // address collects the 16 result bytes and offset is the next byte to write.
            // compressionStart is the byte offset where "::" appeared, or -1 if it has not
            // appeared, and groupStart is where the current group's text begins.
            byte[] address = new byte[16];
            int compressionStart = -1;
            int groupStart = -1;
            int offset = 0;
            while (pos < limit) {
                // Once all 16 bytes are written, any remaining input means the literal is too
                // long.
                if (offset == 16) {
                    return null;
                }
                int afterDoubleColon = pos + 2;
                if (afterDoubleColon <= limit && StringPrefixes.startsWithAt(input, "::", pos, false, 4)) {
                    // Only one "::" is allowed. After it, offset is advanced by 2, so "::" always
                    // stands for at least one zero group. Seven groups plus "::" plus one more
                    // group therefore reach offset 16 and are rejected.
                    if (compressionStart != -1) {
                        return null;
                    }
                    offset += 2;
                    if (afterDoubleColon == limit) {
                        compressionStart = offset;
                        break;
                    }
                    compressionStart = offset;
                    groupStart = afterDoubleColon;
                } else {
                    // Every group after the first must be preceded by ':'. A '.' instead means the
                    // group just read as hex was really the first IPv4 octet, and any other
                    // character rejects the input.
                    if (offset != 0) {
                        if (!StringPrefixes.startsWithAt(input, ":", pos, false, 4)) {
                            if (StringPrefixes.startsWithAt(input, ".", pos, false, 4)) {
                                // Embedded IPv4 suffix replaces the last group that was read as hex.
                                int suffixStart = offset - 2;
                                // groupStart still points at the start of that last group, so the
                                // dotted part is reparsed as decimal into the two bytes it had
                                // filled and the two bytes after them.
                                int suffixOffset = suffixStart;
                                int suffixValid;
                                while (true) {
                                    parseOctets: {
                                        if (groupStart < limit) {
                                            if (suffixOffset == 16) {
                                                suffixValid = 0;
                                                break;
                                            }
                                            // Every octet except the first must be preceded by a
                                            // '.'.
                                            if (suffixOffset != suffixStart) {
                                                if (input.charAt(groupStart) != '.') {
                                                    suffixValid = 0;
                                                    break;
                                                }
                                                groupStart++;
                                            }
                                            int octetValue = 0;
                                            int digitEnd;
                                            for (digitEnd = groupStart; digitEnd < limit; digitEnd++) {
                                                char digit = input.charAt(digitEnd);
                                                if (Intrinsics.compare(digit, 48) < 0 || Intrinsics.compare(digit, 57) > 0) {
                                                    break;
                                                }
                                                // Rejects leading zeros, such as "01", while still
                                                // allowing a single "0".
                                                if (octetValue == 0 && groupStart != digitEnd) {
                                                    break parseOctets;
                                                }
                                                octetValue = octetValue * 10 + digit - 48;
                                                if (octetValue > 255) {
                                                    break parseOctets;
                                                }
                                            }
                                            if (digitEnd - groupStart != 0) {
                                                address[suffixOffset] = (byte) octetValue;
                                                suffixOffset++;
                                                groupStart = digitEnd;
                                                continue;
                                            }
                                        } else if (suffixOffset == suffixStart + 4) {
                                            suffixValid = 1;
                                            break;
                                        }
                                    }
                                    suffixValid = 0;
                                    break;
                                }
                                if (suffixValid == 0) {
                                    return null;
                                }
                                // suffixOffset ended at suffixStart + 4, which equals offset + 2,
                                // so this moves offset past the last octet.
                                offset += 2;
                                break;
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupStart = pos;
                }
                // Reads one to four hex digits. An empty group, for example from ":::" or a
                // trailing ':', or a group of five or more digits returns null.
                pos = groupStart;
                int groupValue = 0;
                for (; pos < limit; pos++) {
                    int hexDigit = HexCodec.hexDigitValue(input.charAt(pos));
                    if (hexDigit == -1) {
                        break;
                    }
                    groupValue = (groupValue << 4) + hexDigit;
                }
                int groupLength = pos - groupStart;
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int nextOffset = offset + 1;
                // Each group is stored high byte first, so "abcd" becomes 0xab followed by 0xcd.
                address[offset] = (byte) (groupValue >>> 8 & 0xff);
                offset = nextOffset + 1;
                address[nextOffset] = (byte) (groupValue & 0xff);
            }
            // Fewer than 16 bytes is an error unless "::" supplies the missing zeros.
            if (offset != 16) {
                if (compressionStart == -1) {
                    return null;
                }
                // Move the groups after "::" to the end and zero-fill the gap.
                int tailLength = offset - compressionStart;
                // Example "::1": compressionStart is 2 and offset is 4. The group at bytes 2 and 3
                // moves to bytes 14 and 15, and bytes 2 to 13 are set to zero.
                System.arraycopy(address, compressionStart, address, 16 - tailLength, tailLength);
                Arrays.fill(address, compressionStart, 16 - offset + compressionStart, (byte) 0);
            }
            // For a 16-byte IPv4-mapped address, getByAddress returns an Inet4Address whose
            // getAddress has 4 bytes. toCanonicalHost relies on this.
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static final Object performSuspendingWithSignal(Database database, boolean z, CancellationSignal cancellationSignal, Callable callable, Continuation continuation) {
        try {
            Object result;
            // Both checks must hold to run on the calling thread. In that case the callable's
            // result is returned directly, with no dispatching and no cancellation wiring.
            if (database.isOpen() && database.inTransaction()) {
                result = callable.call();
            } else {
                // A dispatcher found in the caller's context takes priority over the z flag, which
                // otherwise chooses between the transaction and query dispatchers.
                TransactionElement transactionElement = continuation.getContext().get(TransactionElement.KEY);
                CoroutineDispatcher queryDispatcher = transactionElement != null
                        ? (CoroutineDispatcher) transactionElement.getTransactionDispatcher()
                        : (z ? AdHelpers.getTransactionDispatcher(database) : AdHelpers.getQueryDispatcher(database));
                CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(MiscUtils.intercepted(continuation), 1);
                cancellableContinuation.initCancellability();
                Job launchDeferred = i0.n(GlobalScope.INSTANCE, queryDispatcher, 0, new ContinuationBlock(callable, cancellableContinuation, null), 2, null);
                // The cancellation signal and the job returned for the callable's block are both
                // handed to CancelHandler, which is registered to run if this continuation is
                // cancelled.
                cancellableContinuation.invokeOnCancellation(new CancelHandler(cancellationSignal, launchDeferred));
                // Whatever getResult reports at this point is returned as is.
                result = cancellableContinuation.getResult();
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static final Object performSuspending(Database database, boolean inTransaction, Callable callable, Continuation continuation) {
        try {
            Object result;
            // Same inline shortcut as above. When the caller already holds an open transaction,
            // the callable runs here without switching dispatchers.
            if (database.isOpen() && database.inTransaction()) {
                result = callable.call();
            } else {
                TransactionElement transactionElement = continuation.getContext().get(TransactionElement.KEY);
                // Without a transaction element, the flag chooses the transaction dispatcher over
                // the query dispatcher.
                CoroutineDispatcher dispatcher = transactionElement != null
                        ? (CoroutineDispatcher) transactionElement.getTransactionDispatcher()
                        : (inTransaction ? AdHelpers.getTransactionDispatcher(database) : AdHelpers.getQueryDispatcher(database));
                // The object returned by this call, given the chosen dispatcher, the block and the
                // caller's continuation, is passed straight back.
                result = i0.t(dispatcher, new TransactionBlock(callable, null), continuation);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static final CoroutineScope viewModelScope(ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModelScope");
        // The scope is cached on the ViewModel under a fixed tag, so repeated calls return the
        // same scope.
        CoroutineScope coroutineScope = (CoroutineScope) viewModel.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (coroutineScope != null) {
            return coroutineScope;
        }
        // On the first call a new scope is built from a supervisor job plus the main dispatcher's
        // immediate variant.
        CompletableJob createSupervisorJob = CommonUtils.createSupervisorJob(null, 1);
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        MainDispatcher main = MainDispatcherLoader.dispatcher.getImmediate();
        CoroutineContext context = CoroutineContext.Element.DefaultImpls.plus((JobContextElement) createSupervisorJob, main);
        // The value returned by setTagIfAbsent is used instead of the newly built scope. If
        // another scope was stored first, the caller gets that one.
        Object tagIfAbsent = viewModel.setTagIfAbsent("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                new CloseableCoroutineScope(context));
        Intrinsics.checkNotNullExpressionValue(tagIfAbsent, "setTagIfAbsent(\n        \u2026Main.immediate)\n        )");
        return (CoroutineScope) tagIfAbsent;
    }

    public static final String describeKey(KClass clazz, ValueSource valueSource) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Example: if the value is 7, the result is the class name followed by "::7". A null
        // source or a null value gives just the class name.
        if ((valueSource != null ? valueSource.getValue() : null) != null) {
            return TypeNames.nameOf(clazz) + "::" + valueSource.getValue();
        }
        return TypeNames.nameOf(clazz);
    }

    public static final String toCanonicalHost(String str) {
        Intrinsics.checkNotNullParameter(str, "$this$toCanonicalHost");
        // Any ':' sends the host down the IPv6 path, with surrounding brackets removed first.
        // Input that does not parse falls through to return null.
        if (StringSearch.contains(str, ":", false, 2)) {
            InetAddress decodeIpv6;
            if (StringPrefixes.startsWith(str, "[", false, 2) && StringPrefixes.endsWith(str, "]", false, 2)) {
                decodeIpv6 = parseIpv6Address(str, 1, str.length() - 1);
            } else {
                decodeIpv6 = parseIpv6Address(str, 0, str.length());
            }
            if (decodeIpv6 != null) {
                byte[] address = decodeIpv6.getAddress();
                if (address.length == 16) {
                    // Find the longest run of zero groups (at least two) to compress as "::".
                    int longestRunOffset = -1;
                    int longestRunLength = 0;
                    int currentPosition;
                    // After each run, the scan steps past the nonzero group that ended it.
                    for (int runStart = 0; runStart < address.length; runStart = currentPosition + 2) {
                        for (currentPosition = runStart; currentPosition < 16 && address[currentPosition] == 0 && address[currentPosition + 1] == 0; currentPosition += 2) {
                        }
                        int runLength = currentPosition - runStart;
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart;
                            longestRunLength = runLength;
                        }
                    }
                    Buffer buffer = new Buffer();
                    int i = 0;
                    while (i < address.length) {
                        // Example 2001:db8:0:0:0:0:0:1: the run covers bytes 4 to 13. The output
                        // is "2001:db8", then ':' for the run, then ':' and "1", giving
                        // "2001:db8::1".
                        if (i == longestRunOffset) {
                            buffer.writeByte(58);
                            i += longestRunLength;
                            // A run that reaches the end needs a second ':' so the output ends in
                            // "::". A run at the start gets its second ':' from the next group's
                            // separator.
                            if (i == 16) {
                                buffer.writeByte(58);
                            }
                            continue;
                        }
                        if (i > 0) {
                            buffer.writeByte(58);
                        }
                        byte high = address[i];
                        byte[] bytes = HexCodec.BYTES;
                        buffer.writeHexadecimalUnsignedLong((high & 0xff) << 8 | address[i + 1] & 0xff);
                        i += 2;
                    }
                    return buffer.readUtf8();
                }
                // A 4-byte result comes from an IPv4-mapped literal and is returned in dotted
                // form. Any other length stops with an AssertionError.
                if (address.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + str + "'");
                }
                return decodeIpv6.getHostAddress();
            }
        } else {
            try {
                // IDN.toASCII converts internationalized names to their ASCII form and throws
                // IllegalArgumentException on invalid labels. That exception ends in the final
                // return null.
                String asciiHost = IDN.toASCII(str);
                Intrinsics.checkNotNullExpressionValue(asciiHost, "IDN.toASCII(host)");
                // Locale.US keeps the lowercasing independent of the device's default locale.
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                String lowerCase = asciiHost.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
                if (lowerCase.length() == 0) {
                    return null;
                }
                boolean invalid = false;
                int length = lowerCase.length();
                for (int i = 0; i < length; i++) {
                    char c = lowerCase.charAt(i);
                    // Control characters, DEL and anything above it, and the listed delimiter
                    // characters all make the host invalid.
                    if (Intrinsics.compare(c, 31) <= 0 || Intrinsics.compare(c, 127) >= 0
                            || StringSearch.indexOfChar(" #%/:?@[\\]", c, 0, false, 6) != -1) {
                        invalid = true;
                        break;
                    }
                }
                if (invalid) {
                    return null;
                }
                return lowerCase;
            } catch (IllegalArgumentException unused) {
            }
        }
        return null;
    }

    public static final PagedResult toDataStoreEntity(EclipsCollectionDetailsApiEntity eclipsCollectionDetailsApiEntity) {
        Intrinsics.checkNotNullParameter(eclipsCollectionDetailsApiEntity, "<this>");
        // page is copied as an Integer without a null check, so a missing page passes through as
        // null.
        Integer page = eclipsCollectionDetailsApiEntity.getPage();
        int pageSize = eclipsCollectionDetailsApiEntity.getPageSize();
        Iterable tracks = eclipsCollectionDetailsApiEntity.getTracks();
        // Initial capacity is the size of tracks when that can be determined, otherwise 10.
        ArrayList<EclipsTrackDataStoreEntity> list = new ArrayList<>(CollectionSizes.sizeOrDefault(tracks, 10));
        for (EclipsTrackApiEntity track : (Iterable<EclipsTrackApiEntity>) tracks) {
            Intrinsics.checkNotNullParameter(track, "<this>");
            // Copies each track's fields one to one into the storage entity, in the order of the
            // constructor's parameters.
            list.add(new EclipsTrackDataStoreEntity(track.getIdentifier(), track.getTitle(),
                    track.getArtists(), track.getDuration(), track.getBpm(), track.getVocals(),
                    track.getPreviewUrl(), track.getSoundwaveUrl(), track.getSignature()));
        }
        EclipsCollectionDetailsDataStoreEntity details = new EclipsCollectionDetailsDataStoreEntity(pageSize, list);
        return new PagedResult<>(page, details);
    }

    public static final TypeSerializer resolveType(TypeRef typeRef) {
        Intrinsics.checkNotNullParameter(typeRef, "<this>");
        // Looks up the shared registry by the type reference. On a miss, a default serializer is
        // created, and this method does not store it.
        TypeSerializer typeSerializer = (TypeSerializer) ((HashMap) SerializerRegistry.serializers).get(typeRef);
        return typeSerializer == null ? SerializerFactory.createDefault(typeRef) : typeSerializer;
    }

    public static final void report(DebugEventSink sink, List category, int severity, String message, String errorCode, Map info) {
        Intrinsics.checkNotNullParameter(sink, "<this>");
        Intrinsics.checkNotNullParameter(category, "category");
        u_2.c(severity, "severity");
        Intrinsics.checkNotNullParameter(info, "info");
        // message and errorCode are not null-checked and may be null in the event.
        sink.log(new DebugEvent(category, severity, message, errorCode, info));
    }

    // Bits set in mask select the default for the matching optional argument.
    public static void reportDefaults(DebugEventSink sink, List category, int severity, String message, String errorCode, Map info, int mask) {
        // Example: a mask of 18 (bits 2 and 16) sends severity 4 and an empty map, and keeps the
        // given message and error code.
        report(sink, category, (mask & 2) != 0 ? 4 : severity, (mask & 4) != 0 ? null : message,
                (mask & 8) != 0 ? null : errorCode, (mask & 16) != 0 ? Defaults.emptyMap : info);
    }

    public static final DebugEventSink withLabel(DebugEventSink debugEventSink, String str) {
        // The label is wrapped in a one-element list and passed to withCategories.
        return debugEventSink.withCategories(CommonUtils.singletonOf(str));
    }

    public static String escapeBytes(ByteSequence byteSequence) {
        // The builder starts at one char per byte and grows when escapes make the output longer.
        StringBuilder sb = new StringBuilder(byteSequence.size());
        int size = byteSequence.size();
        for (int i = 0; i < size; i++) {
            byte byteAt = byteSequence.byteAt(i);
            // Double quote, single quote and backslash are each escaped with a backslash.
            if (byteAt != 34) {
                if (byteAt != 39) {
                    if (byteAt != 92) {
                        switch (byteAt) {
                            case 7:
                                sb.append("\\a");
                                continue;
                            case 8:
                                sb.append("\\b");
                                continue;
                            case 9:
                                sb.append("\\t");
                                continue;
                            case 10:
                                sb.append("\\n");
                                continue;
                            case 11:
                                sb.append("\\v");
                                continue;
                            case 12:
                                sb.append("\\f");
                                continue;
                            case 13:
                                sb.append("\\r");
                                continue;
                            default:
                                // Bytes are signed, so values above 127 arrive as negatives and
                                // also take this octal branch. For example, 0x80 (-128) gives
                                // digits 2, 0 and 0, producing "\200", and 0 gives "\000".
                                if (byteAt < 32 || byteAt > 126) {
                                    sb.append('\\');
                                    sb.append((char) (((byteAt >>> 6) & 3) + 48));
                                    sb.append((char) (((byteAt >>> 3) & 7) + 48));
                                    sb.append((char) ((byteAt & 7) + 48));
                                    break;
                                } else {
                                    sb.append((char) byteAt);
                                    continue;
                                }
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    @Override
    public Object getValue() {
        SettingKey<Long> setting = ConfigFlags.setting;
        // The long flag value is narrowed to int, which keeps only the low 32 bits. For example,
        // 4294967297 becomes 1.
        return Integer.valueOf((int) FlagsProvider.instance.get().getLongValue());
    }

    @Override
    public void dispose(Object object) {
        ((Subscriptions.Subscription) object).cancel();
    }

}
