/*
 * Collects unrelated static helpers: dp-to-pixel conversion against a context's display metrics,
 * blocking on a Future while tolerating interrupts, hashing a kotlinx serialization descriptor,
 * storing and reading typed Bundle values, and doubling a 16-byte block in GF(2^128). The methods
 * share no state and can be called in any order.
 */
package app.common;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;





import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;


import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;




public class MiscUtils {

    public static final int floatToPixels(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; the cast truncates, so 1.5 dp at density 1.0
        // gives 1 px.
        return (int) TypedValue.applyDimension(1, dp, metrics);
    }

    public static final int intToPixels(int dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(1, (float) dp, metrics);
    }

    // Waits for the result without giving up on interrupts, then restores the interrupt flag.
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                Object obj = future.get();
                if (interrupted) {
                    Thread currentThread = Thread.currentThread();
                    currentThread.interrupt();
                }
                return obj;
            } catch (InterruptedException e) {
                // The loop calls get() again instead of propagating, so it ends only when get()
                // returns or throws something other than InterruptedException.
                interrupted = true;
            } catch (Throwable th) {
                // Failures such as ExecutionException or an unchecked cancellation are rethrown
                // unchanged, after any interrupt seen earlier is restored.
                if (interrupted) {
                    Thread currentThread2 = Thread.currentThread();
                    currentThread2.interrupt();
                }
                throw th;
            }
        }
    }

    public static final int hashSerialDescriptor(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
        // Starts from the serial name and the type parameters, then folds in one hash over element
        // serial names and one over element kinds, each built with multiplier 31 in the style of
        // List.hashCode.
        int hashCode = (descriptor.getSerialName().hashCode() * 31) + Arrays.hashCode(typeParams);
        int namesHash = 1;
        int remainingNames = descriptor.getElementsCount();
        while (remainingNames > 0) {
            // remainingNames counts down from elementsCount, so the index runs upward; with 3
            // elements it visits 0, 1, 2.
            SerialDescriptor element = descriptor.getElementDescriptor(descriptor.getElementsCount() - remainingNames);
            remainingNames--;
            String name = element.getSerialName();
            namesHash = (namesHash * 31) + (name != null ? name.hashCode() : 0);
        }
        int kindsHash = 1;
        int remainingKinds = descriptor.getElementsCount();
        while (remainingKinds > 0) {
            SerialKind kind = descriptor.getElementDescriptor(descriptor.getElementsCount() - remainingKinds).getKind();
            remainingKinds--;
            kindsHash = (kindsHash * 31) + (kind != null ? kind.hashCode() : 0);
        }
        // With no elements both partial hashes stay 1, giving (hashCode*31 + 1)*31 + 1; int
        // overflow wraps silently.
        return (((hashCode * 31) + namesHash) * 31) + kindsHash;
    }

    public static void putBundleValue(Bundle param, Object value) {
        // Doubles and Longs keep their numeric type under key "value"; anything else, Integer
        // included, is stored as its toString(), and a null value throws NullPointerException.
        if (value instanceof Double) {
            param.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            param.putLong("value", ((Long) value).longValue());
        } else {
            param.putString("value", value.toString());
        }
    }

    public static Object getConditionalValue(Bundle userProperty, String field, Class valueType, Object defaultValue) {
        // A missing key yields defaultValue, a value whose class is valueType or a subtype is
        // returned as is, and any other type throws naming the field and both types.
        Object value = userProperty.get(field);
        if (value == null) {
            return defaultValue;
        }
        if (valueType.isAssignableFrom(value.getClass())) {
            return value;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", field, valueType.getCanonicalName(), value.getClass().getCanonicalName()));
    }

    // Doubles a 16-byte block in GF(2^128): shift left by one bit, reduce with 0x87 on carry.
    public static byte[] gfDoubleBlock(byte[] value) {
        if (value.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];
        for (int b = 0; b < 16; b++) {
            // The mask drops sign-extension, and the top bit of the next byte is carried in, so
            // byte 15 gets no carry from inside the block.
            result[b] = (byte) ((value[b] << 1) & 254);
            if (b < 15) {
                result[b] = (byte) (result[b] | ((byte) ((value[b + 1] >> 7) & 1)));
            }
        }
        // value[0] >> 7 is all ones when the block's top bit is set and 0 otherwise, so the mask
        // XORs 0x87 into the last byte only on carry.
        result[15] = (byte) (result[15] ^ ((byte) ((value[0] >> 7) & 0x87)));
        return result;
    }
}
