package app.ads;

import androidx.annotation.NonNull;

import app.text.Strings;

public final class WhitespaceTrimmer {

    @NonNull
    public final String tag = TaggedComponent.class.getSimpleName();

    /**
     * Removes all newlines, then removes characters up to and including the space
     * character from the beginning/end of a string.
     *
     * @param input string to process
     */
    public static String trim(@NonNull String input) {
        // Newlines are removed everywhere in the string, not only at the ends, before any trimming
        // starts.
        input = Strings.replace(input, "\n", "");
        int index = 0;
        int end = input.length() - 1;
        boolean testRight = false;

        // The left edge is scanned until a character above ' ' is found, then the right edge.
        // Empty or all-whitespace input leaves index past end and returns "".
        for (; index <= end; ) {
            char value = input.charAt(testRight ? end : index);
            // Counts every character up to and including the space, so tabs and control characters
            // are trimmed as well. For example, "\t ab c \r" becomes "ab c".
            boolean isWhitespace = value <= ' ';

            if (testRight) {
                if (!isWhitespace) {
                    break;
                }
                end--;
            } else if (isWhitespace) {
                index++;
            } else {
                testRight = true;
            }
        }

        return input.subSequence(index, end + 1).toString();
    }
}
