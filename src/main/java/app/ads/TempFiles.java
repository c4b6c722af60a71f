package app.ads;

import java.io.File;

public final class TempFiles {

    /**
     * Helper function to append a ".tmp" extension and return the corresponding file
     *
     * @param postfix File name to which ".tmp" is appended
     */
    public static File tempFileFor(File templatesDirectory, String postfix) {
        // A null directory or name gives a null result, so callers must check for it.
        if (templatesDirectory == null || postfix == null) {
            return null;
        }
        // For example, "page.html" maps to "page.html.tmp" inside the given directory.
        return new File(templatesDirectory, postfix + ".tmp");
    }
}
