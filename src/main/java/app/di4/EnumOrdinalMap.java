/*
 * Int table indexed by position and sized to the length of EmptyViewCallbacks.SEQUENCE. The static
 * block writes 1 through 6 into slots 1, 0, 2, 4, 3 and 5 in that order. Each write catches only
 * NoSuchFieldError, and any slot not written stays 0.
 */
package app.di4;

import app.util2.EmptyViewCallbacks;

public final class EnumOrdinalMap {
    public static final int[] ENUM_MAP = new int[((int[]) EmptyViewCallbacks.SEQUENCE.clone()).length];

    static {
        try {
            ENUM_MAP[1] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ENUM_MAP[0] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ENUM_MAP[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ENUM_MAP[4] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ENUM_MAP[3] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ENUM_MAP[5] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
