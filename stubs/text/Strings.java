// Stand-in for a Kotlin string-template helper under its shrunk name: joins three strings.
package text;

public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
