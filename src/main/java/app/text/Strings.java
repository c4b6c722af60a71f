/*
 * A static pass-through to String.replace, which swaps every literal occurrence of target.
 */
package app.text;

public final class Strings {
    private Strings() {
    }

    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
