package enums;

/**
 * Enum values stored as ints: 0 stands for no value and each constant for its ordinal plus one.
 */
public final class EnumIndexer {
    private EnumIndexer() {
    }

    /**
     * Returns the ordinal of a stored enum value. 0 has no ordinal and throws.
     */
    public static int toIndex(int value) {
        if (value == 0) {
            throw new NullPointerException("No enum value for 0");
        }
        return value - 1;
    }
}
