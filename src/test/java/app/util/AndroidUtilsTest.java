/*
 * Tests the AndroidUtils singleton under Robolectric, one helper per test. The helpers cover null
 * checks and equality, choosing a device UUID, storing privacy standards, choosing a cache
 * directory, detecting the device type, copying streams with cancellation, boxing Kotlin classes,
 * completion handlers and executor queues. Several tests change environment state such as the
 * external storage state, granted permissions, screen qualifiers and system features. SDK_INT is a
 * static field changed by reflection, so that test restores it in a finally block.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;


import app.ads.AdsSdkHolder;
import app.ads.EventTracker;
import app.ads.PrivacyStandard;

import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;

import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.NonDisposableHandle;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidUtils utils = AndroidUtils.INSTANCE;

    /**
     * The check names its caller in the message, so it must run inside a method whose class and
     * name the expected text spells out.
     */
    private void takesName(Object name) {
        AndroidUtils.checkParameterNotNull(name, "name");
    }

    @Test
    public void nullCheckNamesTheMethodAndParameterAndEqualityTakesNulls() {
        try {
            takesName(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Parameter specified as non-null is null: method app.util.AndroidUtilsTest.takesName, parameter name",
                    e.getMessage());
        }
        assertTrue(AndroidUtils.areEqual(null, null));
        assertFalse(AndroidUtils.areEqual(null, "a"));
        // A separate String instance with the same text counts as equal, so areEqual compares with
        // equals rather than identity.
        assertTrue(AndroidUtils.areEqual("a", new String("a")));
    }

    @Test
    public void uuidIsTheAndroidIdBelowOUnlessLimitedElseOneStoredUuid() {
        // At the runner's default SDK level the first call writes a UUID under cbUUID in the
        // cbPrefs preferences, and the second call returns the same stored value.
        String first = utils.getOrCreateUuid(app, false);
        assertEquals(first, app.getSharedPreferences("cbPrefs", Context.MODE_PRIVATE).getString("cbUUID", null));
        assertEquals(first, utils.getOrCreateUuid(app, false));
        int sdk = Build.VERSION.SDK_INT;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Forcing SDK_INT to 25, below O (26), makes the unlimited call return the ANDROID_ID set
        // just above. The limited call, with true, still returns the stored UUID.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            assertEquals("a1b2c3", utils.getOrCreateUuid(app, false));
            assertEquals(first, utils.getOrCreateUuid(app, true));
        } finally {
            // SDK_INT is restored even when an assertion fails, so later tests run at the runner's
            // own level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void privacyStandardIsStoredAndWrittenAsJsonOrAnEmptyNameIsTracked() throws Exception {
        // Clearing the container's application first shows that addPrivacyStandard stores the
        // context it was given.
        AdsSdkHolder.container.application = null;
        utils.addPrivacyStandard(app, new PrivacyStandard("gdpr", "1"));
        assertEquals(app, AdsSdkHolder.container.application);
        // The standard is saved under privacy_standards in cbPrefs as a JSON array of objects with
        // privacyStandard and consent keys.
        JSONArray saved = new JSONArray(app.getSharedPreferences("cbPrefs", Context.MODE_PRIVATE)
                .getString("privacy_standards", null));
        assertEquals("gdpr", saved.getJSONObject(0).getString("privacyStandard"));
        assertEquals("1", saved.getJSONObject(0).getString("consent"));

        // With an empty standard name, the test expects consent_persistence_error as the newest
        // EventTracker event.
        utils.addPrivacyStandard(app, new PrivacyStandard("", "0"));
        assertEquals("consent_persistence_error", EventTracker.events.get(EventTracker.events.size() - 1).getName());
    }

    @Test
    public void cacheDirectoryIsExternalOnlyWhenAllowedAndMounted() {
        // Two calls fall back to the internal cache, each lacking one condition. The first has
        // storage not yet mounted; the second is mounted but has no WRITE_EXTERNAL_STORAGE grant.
        // The external directory is used only once the caller allows it, storage is mounted and
        // the permission is granted.
        assertEquals(app.getCacheDir(), utils.getCacheDirectory(app, true));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(app.getCacheDir(), utils.getCacheDirectory(app, true));
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        File external = utils.getCacheDirectory(app, true);
        // The external path is Android/data/<package>/cache under the external storage root, and
        // the call also creates a .nomedia file inside it.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/cache"), external);
        assertTrue(new File(external, ".nomedia").exists());
        // Passing false returns the internal cache even though storage is mounted and the
        // permission is granted.
        assertEquals(app.getCacheDir(), utils.getCacheDirectory(app, false));
    }

    @Test
    public void deviceTypeFollowsFeaturesThenScreenSize() {
        // Each step adds one more signal, and the later signal wins. An xlarge screen makes the
        // device a tablet, the television feature overrides screen size, the watch feature
        // overrides television, and the ARC device-management feature overrides all of them.
        assertEquals("phone", utils.getDeviceType(app));
        RuntimeEnvironment.setQualifiers("xlarge");
        assertEquals("tablet", utils.getDeviceType(app));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.television", true);
        assertEquals("tv", utils.getDeviceType(app));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", utils.getDeviceType(app));
        shadowOf(app.getPackageManager()).setSystemFeature("org.chromium.arc.device_management", true);
        assertEquals("chromebook", utils.getDeviceType(app));
    }

    @Test
    public void copyStreamCopiesInChunksUnlessTheTaskAsksToStop() throws Exception {
        // Only the last byte is non-zero, so finding 7 at index 99,999 shows the copy reached the
        // end of all 100,000 bytes.
        byte[] data = new byte[100_000];
        data[99_999] = 7;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With a null task, the copy runs to the end and returns true.
        assertTrue(utils.copyStream(new ByteArrayInputStream(data), new BufferedOutputStream(out), null));
        assertEquals(7, out.toByteArray()[99_999]);

        // This task's f returns true and g returns false. With it, copyStream returns false and
        // the output stays empty.
        m5.g_2 cancelled = new m5.g_2() {
            @Override public boolean f() { return true; }
            @Override public boolean g() { return false; }
        };
        out.reset();
        assertFalse(utils.copyStream(new ByteArrayInputStream(data), new BufferedOutputStream(out), cancelled));
        assertEquals(0, out.size());
        // With q set to true on the same task, the next copy is expected to return true.
        cancelled.q = true;
        assertTrue(utils.copyStream(new ByteArrayInputStream(data), new BufferedOutputStream(out), cancelled));
    }

    @Test
    public void javaObjectTypeBoxesPrimitives() {
        // A Kotlin class for the primitive int maps to the boxed Integer, while a reference type
        // such as String maps to itself.
        assertEquals(Integer.class, utils.getJavaObjectType(Reflection.getOrCreateKotlinClass(int.class)));
        assertEquals(String.class, utils.getJavaObjectType(Reflection.getOrCreateKotlinClass(String.class)));
    }

    @Test
    public void aHandlerOnAFinishedJobRunsAtOnceAndGetsNoHandle() {
        o6.n0_2 job = new o6.n0_2(true);
        RuntimeException failure = new RuntimeException();
        job.state = new o6.f_2(failure);
        // A one-element array lets the anonymous handler record the cause, since it cannot assign
        // a local variable of the enclosing method.
        Throwable[] seen = new Throwable[1];
        o6.j0_2 handler = new o6.j0_2() {
            @Override public void c(Throwable cause) { seen[0] = cause; }
        };
        // The job already holds a finished state with the failure, so the handler runs during the
        // call and fills seen before it returns. The returned handle is NonDisposableHandle, whose
        // dispose does nothing.
        assertSame(NonDisposableHandle.INSTANCE, utils.invokeOnCompletion(job, false, handler, 2));
        assertSame(failure, seen[0]);
    }

    @Test
    public void executorIsAFixedPoolWithTheLifoQueueForType2() {
        // Type 2 gets the LIFO deque, so the most recently queued task is taken first. Type 1 gets
        // a FIFO LinkedBlockingQueue.
        assertTrue(utils.createExecutor(3, 5, 2).getQueue() instanceof LIFOLinkedBlockingDeque);
        assertTrue(utils.createExecutor(3, 5, 1).getQueue() instanceof LinkedBlockingQueue);
    }
}
