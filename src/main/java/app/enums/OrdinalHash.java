package app.enums;

public final class OrdinalHash {
    private OrdinalHash() {
    }

    /**
     * The hash of a value of an int-valued enum is the value itself.
     */
    public static int of(int value) {
        return value;
    }
}
