/*
 * Checks on a temporary folder that CacheDirectories builds its cache tree, creating missing
 * parent folders. It also checks that TempFiles.tempFileFor names a sibling file ending in ".tmp",
 * or returns null when the folder or name is null.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class CacheDirectoriesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void makesTheCacheTreeUnderAMissingRoot() {
        File root = new File(folder.getRoot(), "missing/parent");
        CacheDirectories dirs = new CacheDirectories(root);
        assertEquals(new File(root, ".chartboost"), dirs.rootDir);
        // Every subfolder must already be a directory right after construction, though neither
        // parent existed before.
        for (String name : new String[] {"css", "html", "images", "js", "templates", "videos", "precache", "precache_queue"}) {
            assertTrue(name, new File(dirs.rootDir, name).isDirectory());
        }
        assertEquals(new File(dirs.rootDir, "videos"), dirs.videosDir);
    }

    @Test
    public void tempFileAppendsTmpAndRefusesNulls() {
        File dir = folder.getRoot();
        // The name gets ".tmp" appended, in the same folder.
        assertEquals(new File(dir, "page.html.tmp"), TempFiles.tempFileFor(dir, "page.html"));
        assertNull(TempFiles.tempFileFor(null, "page.html"));
        assertNull(TempFiles.tempFileFor(dir, null));
    }
}
