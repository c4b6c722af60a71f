package util;

/**
 * Small string and integer helpers shared by the library fragments and the game.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /**
     * Appends first and then second to builder and returns the builder's whole text.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /**
     * value * multiplier / divisor + addend in int arithmetic, multiplying before dividing:
     * 720 * 40 / 720 + 155 gives 195.
     */
    public static int mulDivAdd(int value, int multiplier, int divisor, int addend) {
        return value * multiplier / divisor + addend;
    }
}
