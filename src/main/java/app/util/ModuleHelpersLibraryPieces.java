/*
 * Gathers unrelated static helpers: parsing Lottie keyframes into animatable values, reading a
 * clock value from a transport stream packet, building JSON encoding and decoding exceptions,
 * handling enhanced Kotlin types and package fragment providers, setting up coroutine
 * continuations, memoizing a MeasurementService and judging whether a colour is light. It also
 * serves as a callback object. Its instance methods read a long setting, name the device type from
 * package manager features and fire an event on an AdEventTarget. The helpers keep no state of
 * their own beyond the per-thread scratch array that isColorLight takes from ColorUtils.
 */
package app.util;

import ads.AdEventTarget;
import app.di4.ResultListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import animatable.AnimatableColorValue;
import animatable.AnimatableFloatValue;
import animatable.AnimatableIntegerValue;
import animatable.AnimatablePointValue;

import config.ConfigFlags;
import app.util2.Flag;
import app.util2.HelperContract;

import continuation.Continuation;

import coroutines.CancellableContinuation;
import coroutines.CancellableContinuationImpl;
import coroutines.DisposableHandle;
import coroutines.DisposeOnCancel;
import coroutines.NoWhenBranchMatchedException;

import descriptors.PackageFragmentProvider;
import descriptors.PackageFragmentProviderOptimized;

import dispatch.DispatchedContinuation;

import graphics.ColorUtils;

import app.lifecycle.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jsonformat.JsonDecodingException;
import jsonformat.JsonEncodingException;
import jsonformat.JsonLexer;

import jsonreader.JsonReader;
import jsonreader.ReaderException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import lottie.LottieComposition;

import measurement.MeasurementService;
import measurement.Memoizer;
import measurement.SerializableMemoizer;
import measurement.SettingsSupplier;

import media.ParsableByteArray;

import names.FqName;

import parser.ColorParser;
import parser.FloatParser;
import parser.IntegerParser;
import parser.KeyframesParser;
import parser.PointParser;
import parser.ValueParser;

import platforminfo.LibraryVersionComponent;

import resources.MaterialAttributes;

import app.toolbar.RecordState;

import types.FlexibleType;
import types.FlexibleTypeWithEnhancement;
import types.KotlinType;
import types.SimpleType;
import types.SimpleTypeWithEnhancement;
import types.TypeWithEnhancement;
import types.UnwrappedType;

import utils.Utils;

public class ModuleHelpersLibraryPieces extends ModuleHelpers implements LibraryVersionComponent.VersionExtractor, HelperContract, ResultListener {

    /**
     * Three separate instances are kept, each exposed through a different type; they behave the
     * same and share no state.
     */
    public final static ModuleHelpers defaultInstance = new ModuleHelpersLibraryPieces();

    /**
     * Always scaled by dp; see parseFloat.
     */
    public static AnimatableFloatValue parseDpFloat(JsonReader reader, LottieComposition composition) throws ReaderException {
        return parseFloat(reader, composition, true);
    }

    public static AnimatableFloatValue parseFloat(JsonReader reader, LottieComposition composition, boolean isDp) throws ReaderException {
        // With isDp set, each keyframe value is multiplied by Utils.dpScale(); otherwise it is
        // multiplied by 1.0, so values stay as read.
        return new AnimatableFloatValue(KeyframesParser.parse(reader, composition, isDp ? Utils.dpScale() : 1.0f, FloatParser.INSTANCE));
    }

    public static AnimatableIntegerValue parseInteger(JsonReader reader, LottieComposition composition) throws ReaderException {
        return new AnimatableIntegerValue(parseKeyframes(reader, composition, IntegerParser.INSTANCE));
    }

    public static AnimatablePointValue parsePoint(JsonReader reader, LottieComposition composition) throws ReaderException {
        // Points are always scaled by Utils.dpScale(), unlike integers and colours, which go
        // through parseKeyframes at scale 1.0.
        return new AnimatablePointValue(KeyframesParser.parse(reader, composition, Utils.dpScale(), PointParser.INSTANCE));
    }

    /**
     * Reads the PCR base from the adaptation field of the transport stream packet starting at the given position,
     * or returns the unset time when the packet has another PID or carries no PCR.
     */
    public static long readPcrFromPacket(ParsableByteArray packet, int startOfPacket, int pcrPid) {
        // The position is moved to the packet start first, so any earlier read position of the
        // buffer is discarded.
        packet.setPosition(startOfPacket);
        // Fewer than five bytes cannot hold the four-byte header plus the following byte, so the
        // unset time is returned.
        if (packet.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int tsPacketHeader = packet.readInt();
        // The packet is rejected when header bit 0x800000 is set or when bits 8 to 20, shifted
        // down by 8, differ from pcrPid.
        if ((8388608 & tsPacketHeader) != 0 || ((2096896 & tsPacketHeader) >> 8) != pcrPid) {
            return -9223372036854775807L;
        }
        // Requires header bit 32, then a length byte of at least 7, then at least seven remaining
        // bytes. Bit 16 of the next byte decides whether the six clock bytes follow. Each read
        // advances the position, so these checks must run in this order.
        if (((tsPacketHeader & 32) != 0) && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7) {
            if ((packet.readUnsignedByte() & 16) == 16) {
                byte[] pcrBytes = new byte[6];
                System.arraycopy(packet.data, packet.position, pcrBytes, 0, 6);
                packet.position += 6;
                // Builds a 33-bit value: the 32 bits of bytes 0 to 3 shifted up by 1, plus the top
                // bit of byte 4. For example, bytes 00 00 00 01 80 give (1 << 1) | 1 = 3.
                return ((pcrBytes[0] & 255L) << 25) | ((pcrBytes[1] & 255L) << 17) | ((pcrBytes[2] & 255L) << 9) | ((pcrBytes[3] & 255L) << 1) | ((pcrBytes[4] & 255L) >> 7);
            }
        }
        return -9223372036854775807L;
    }

    /**
     * Builds the same message as invalidFloatingPointDecoded, but with no key, and passes it to
     * lexer.fail with the lexer's current position. The Void return type lets callers use it where
     * a value is expected.
     */
    public static final Void throwInvalidFloatingPointDecoded(JsonLexer lexer, Number result) {
        Intrinsics.checkNotNullParameter(lexer, "<this>");
        Intrinsics.checkNotNullParameter(result, "result");
        lexer.fail("Unexpected special floating-point value " + ((Object) result) + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'", lexer.currentPosition); throw null;
    }

    public static final UnwrappedType wrapEnhancement(UnwrappedType type, KotlinType origin) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        // With no origin there is nothing to attach, so the type is returned as is. Otherwise the
        // wrapper matches the type's kind.
        if (origin == null) {
            return type;
        }
        if (type instanceof SimpleType) {
            return new SimpleTypeWithEnhancement((SimpleType) type, origin);
        }
        // Any UnwrappedType other than SimpleType or FlexibleType throws
        // NoWhenBranchMatchedException.
        if (!(type instanceof FlexibleType)) {
            throw new NoWhenBranchMatchedException();
        }
        return new FlexibleTypeWithEnhancement((FlexibleType) type, origin);
    }

    public static MeasurementService memoize(MeasurementService measurementService) {
        // An already wrapped service is returned unchanged, so wrappers never nest. A Serializable
        // service gets SerializableMemoizer, and any other gets Memoizer.
        if ((measurementService instanceof Memoizer) || (measurementService instanceof SerializableMemoizer)) {
            return measurementService;
        }
        return measurementService instanceof Serializable ? new SerializableMemoizer<>(measurementService) : new Memoizer<>(measurementService);
    }

    public static final JsonDecodingException invalidFloatingPointDecoded(Number number, String key, String output) {
        Intrinsics.checkNotNullParameter(number, "value");
        Intrinsics.checkNotNullParameter(output, "output");
        // Offset -1 drops the offset prefix from the message, and the current output is
        // abbreviated with -1 as its position.
        return unexpectedTokenError(-1, "Unexpected special floating-point value " + ((Object) number) + " with key " + key + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" + ("Current output: " + abbreviateInput(output, -1)));
    }

    public static final JsonEncodingException invalidFloatingPointEncoded(Number number, String output) {
        Intrinsics.checkNotNullParameter(number, "value");
        return new JsonEncodingException(("Unexpected special floating-point value " + ((Object) number) + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n") + ("Current output: " + abbreviateInput(output, -1)));
    }

    public static final JsonEncodingException invalidKeyKindException(SerialDescriptor serialDescriptor) {
        // The message names the descriptor's serial name and kind and points to
        // allowStructuredMapKeys.
        return new JsonEncodingException(("Value of type '" + serialDescriptor.getSerialName() + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '") + serialDescriptor.getKind() + "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
    }

    public static final JsonDecodingException unexpectedTokenError(int offset, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // A negative offset omits the prefix. Offset 5 with message x gives "Unexpected JSON token
        // at offset 5: x", while offset -1 gives just x.
        return new JsonDecodingException((offset >= 0 ? "Unexpected JSON token at offset " + offset + ": " : "") + ((Object) message));
    }

    public static final JsonDecodingException unexpectedTokenErrorWithInput(int offset, String message, String input) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(input, "input");
        // The input is abbreviated around the same offset and appended on its own line after the
        // message.
        return unexpectedTokenError(offset, message + "\n" + ("JSON input: " + abbreviateInput(input, offset)));
    }

    public static final void collectPackageFragments(PackageFragmentProvider provider, FqName fqName, Collection packageFragments) {
        Intrinsics.checkNotNullParameter(provider, "<this>");
        // Optimized providers add fragments straight into the caller's collection. For any other
        // provider, its returned collection is added in full.
        if (provider instanceof PackageFragmentProviderOptimized) {
            ((PackageFragmentProviderOptimized) provider).collectPackageFragments(fqName, packageFragments);
        } else {
            packageFragments.addAll(provider.getPackageFragments(fqName));
        }
    }

    public static final void disposeOnCancellation(CancellableContinuation continuation, DisposableHandle listener) {
        // Registers the handle, wrapped in DisposeOnCancel, as the continuation's cancellation
        // handler.
        continuation.invokeOnCancellation(new DisposeOnCancel(listener));
    }

    public static final KotlinType getEnhancement(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        // Null for types that carry no enhancement, which makes inheritEnhancement return its type
        // unchanged.
        if (type instanceof TypeWithEnhancement) {
            return ((TypeWithEnhancement) type).getEnhancement();
        }
        return null;
    }

    public static final CancellableContinuationImpl getOrCreateCancellableContinuation(Continuation delegate) {
        // A delegate that is not a DispatchedContinuation always gets a fresh continuation with
        // mode 1.
        if (!(delegate instanceof DispatchedContinuation)) {
            return new CancellableContinuationImpl<>(delegate, 1);
        }
        CancellableContinuationImpl continuation = ((DispatchedContinuation) delegate).claimReusableCancellableContinuation();
        // A claimed continuation is reused only when resetStateReusable succeeds. Otherwise, or
        // when none was claimed, a new one is created with mode 2.
        if (continuation == null || !continuation.resetStateReusable()) {
            continuation = null;
        }
        return continuation == null ? new CancellableContinuationImpl<>(delegate, 2) : continuation;
    }

    public static final UnwrappedType inheritEnhancement(UnwrappedType type, KotlinType origin) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Intrinsics.checkNotNullParameter(origin, "origin");
        // The origin's enhancement is attached, not the origin itself; an origin without an
        // enhancement leaves the type as is.
        return wrapEnhancement(type, getEnhancement(origin));
    }

    @Override
    public Object get() {
        Flag<Long> versionCode = ConfigFlags.versionCode;
        // Returns the long setting of the current SettingsSupplier object, read again on every
        // call.
        return SettingsSupplier.INSTANCE.get().longSetting();
    }

    @Override
    public String extract(Object object) {
        Context context = (Context) object;
        int sdkInt = Build.VERSION.SDK_INT;
        // Features are tested in order and the first match wins: television gives tv, watch gives
        // watch, automotive gives auto, and embedded gives embedded only on API 26 or higher.
        // Anything else gives an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
    }

    /**
     * The result must be an AdEventTarget, or ClassCastException is thrown; its primary event is
     * then fired.
     */
    @Override
    public void onResult(Object object) {
        ((AdEventTarget) object).onPrimaryEvent();
    }

    public final static HelperContract serializerInstance = new ModuleHelpersLibraryPieces();

    public final static ResultListener providerInstance = new ModuleHelpersLibraryPieces();

    public static List parseKeyframes(JsonReader reader, LottieComposition composition, ValueParser valueParser) throws ReaderException {
        // Scale 1.0 keeps the parsed values unscaled, which parseInteger and parseColor rely on.
        return KeyframesParser.parse(reader, composition, 1.0f, valueParser);
    }

    public static AnimatableColorValue parseColor(JsonReader reader, LottieComposition composition) throws ReaderException {
        return new AnimatableColorValue(parseKeyframes(reader, composition, ColorParser.INSTANCE));
    }

    /**
     * Returns whether the colour's relative luminance, computed through its XYZ components, is above one half.
     */
    public static boolean isColorLight(int color) {
        // Colour 0 returns false at once. Any other value, opaque black included, goes through the
        // full computation, and alpha is ignored.
        if (color != 0) {
            // The scratch array is per thread and shared with ColorUtils; it is created with
            // length 3 on first use in a thread.
            ThreadLocal tempArray = ColorUtils.TEMP_ARRAY;
            double[] tempDbl = (double[]) tempArray.get();
            if (tempDbl == null) {
                tempDbl = new double[3];
                tempArray.set(tempDbl);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            double redSrgb = (double)red / 255.0D;
            // Each channel is converted from sRGB to linear: values below 0.04045 are divided by
            // 12.92, and the rest follow the power curve with exponent 2.4.
            double redLinear = redSrgb < 0.04045D ? redSrgb / 12.92D : Math.pow((redSrgb + 0.055D) / 1.055D, 2.4D);
            double greenSrgb = (double)green / 255.0D;
            double greenLinear = greenSrgb < 0.04045D ? greenSrgb / 12.92D : Math.pow((greenSrgb + 0.055D) / 1.055D, 2.4D);
            double blueSrgb = (double)blue / 255.0D;
            double blueLinear = blueSrgb < 0.04045D ? blueSrgb / 12.92D : Math.pow((blueSrgb + 0.055D) / 1.055D, 2.4D);
            // An array of another length, if one was placed in the shared ThreadLocal, makes this
            // throw IllegalArgumentException.
            if (tempDbl.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            tempDbl[0] = 100.0D * (0.4124D * redLinear + 0.3576D * greenLinear + 0.1805D * blueLinear);
            tempDbl[1] = 100.0D * (0.2126D * redLinear + 0.7152D * greenLinear + 0.0722D * blueLinear);
            tempDbl[2] = 100.0D * (redLinear * 0.0193D + greenLinear * 0.1192D + blueLinear * 0.9505D);
            // Only the Y row decides the answer. White gives linear 1.0 on each channel, so Y is
            // 100 and 1.0 > 0.5 returns true. Mid grey 0x808080 gives about 0.216 and returns
            // false.
            return tempDbl[1] / 100.0D > 0.5D;
        }
        return false;
    }

    public static final boolean isEmpty(PackageFragmentProvider provider, FqName fqName) {
        Intrinsics.checkNotNullParameter(provider, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // A provider that is not optimized is checked by first collecting every fragment, so the
        // cost grows with the number of fragments.
        return provider instanceof PackageFragmentProviderOptimized ? ((PackageFragmentProviderOptimized) provider).isEmpty(fqName) : getAllPackageFragments(provider, fqName).isEmpty();
    }

    public static final List getAllPackageFragments(PackageFragmentProvider provider, FqName fqName) {
        Intrinsics.checkNotNullParameter(provider, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // A fresh list is built on each call, so callers may keep or change it.
        ArrayList packageFragments = new ArrayList();
        collectPackageFragments(provider, fqName, packageFragments);
        return (List)packageFragments;
    }
}
