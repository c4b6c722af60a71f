/*
 * Builds the cache directory tree under a given root and keeps handles to the subdirectories used
 * elsewhere. It creates a fixed dot-prefixed directory and eight subfolders, but stores only four
 * of them.
 */
package app.ads;

import androidx.annotation.NonNull;

import java.io.File;

public final class CacheDirectories {

    @NonNull
    public final File rootDir;

    @NonNull
    public final File templatesDir;

    @NonNull
    public final File videosDir;

    @NonNull
    public final File precacheDir;

    @NonNull
    public final File precacheQueueDir;

    /**
     * Creates a new CacheDirectories object that can access its subdirectories
     * like "templates"
     *
     * @param rootDir the directory in which the ".chartboost" directory is created
     */
    public CacheDirectories(File rootDir) {
        // The root field holds the dot-prefixed child, not the directory passed in.
        this.rootDir = new File(rootDir, ".chartboost");
        // mkdirs also creates missing parents of the given root, and its result is ignored.
        if (!this.rootDir.exists()) {
            this.rootDir.mkdirs();
        }
        ensureSubdirectory(this.rootDir, "css");
        ensureSubdirectory(this.rootDir, "html");
        ensureSubdirectory(this.rootDir, "images");
        ensureSubdirectory(this.rootDir, "js");
        templatesDir = ensureSubdirectory(this.rootDir, "templates");
        videosDir = ensureSubdirectory(this.rootDir, "videos");
        precacheDir = ensureSubdirectory(this.rootDir, "precache");
        precacheQueueDir = ensureSubdirectory(this.rootDir, "precache_queue");
    }

    /**
     * Uses single-level mkdir, which works here because the constructor creates the parent first.
     * The handle is returned whether or not creation succeeded.
     */
    public static File ensureSubdirectory(File parent, String child) {
        File subdirectory = new File(parent, child);
        if (!subdirectory.exists()) {
            subdirectory.mkdir();
        }
        return subdirectory;
    }
}
