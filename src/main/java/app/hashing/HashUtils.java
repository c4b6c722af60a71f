package app.hashing;

public final class HashUtils {
    private HashUtils() {
    }

    /**
     * One step of a field-by-field hash: adds the value's hash (0 for null) to hash, then multiplies.
     */
    public static int combine(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
