/*
 * Tests the Profile screen under Robolectric for the player's own record, opened either from the
 * menu or from the table. open() passes MyProfile and FromWhere, then lets 1100 ms pass so taps
 * count. The tests cover the record counters, the name edit by pencil and by keyboard, and the
 * permission request that leads through the gallery pick and the crop to a stored picture. They
 * also cover closing by button or Back, after which the static uiHandler no longer refers to the
 * destroyed screen.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        startup.AppInitializer.init(RuntimeEnvironment.getApplication());
        // permissionIndex is static, so it is reset to keep an earlier test's value from carrying
        // over.
        Profile.permissionIndex = 0;
    }

    private static Profile open(boolean fromGame) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile.class)
                .putExtra("MyProfile", true).putExtra("FromWhere", fromGame);
        Profile profile = Robolectric.buildActivity(Profile.class, intent).setup().get();
        idle(); // taps count after a second
        return profile;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecordAndRaisesTheHighestLevelButIsReadOnlyFromTheTable() {
        Preference.setUsername("Ann");
        Preference.setCoins(2500);
        // Lost games are games played minus games won, so 10 - 4 gives 6. The stored highest level
        // of 100 is below the 2500 coins, so it is raised to 2500.
        Preference.prefs.edit().putLong("GamePlayCount", 10).putLong("GameWonCount", 4).putLong("highestChipLevel", 100).apply();
        Profile own = open(false);
        assertEquals("Ann", text(own, R.id.username));
        assertEquals(Preference.formatAmount(2500), text(own, R.id.totalcoins));
        assertEquals("10", text(own, R.id.profilegameplayedcounter));
        assertEquals("4", text(own, R.id.profilegamewoncounter));
        assertEquals("6", text(own, R.id.profilegamelostcounter));
        assertEquals(2500, Preference.prefs.getLong("highestChipLevel", 0));
        assertEquals(View.VISIBLE, own.findViewById(R.id.changeprofile).getVisibility());

        // From the table: no name or picture change, one game fewer lost, and the player's turn closes it.
        Profile fromTable = open(true);
        // From the table one game fewer counts as lost: 10 - 4 - 1 gives 5.
        assertEquals("5", text(fromTable, R.id.profilegamelostcounter));
        assertEquals(View.GONE, fromTable.findViewById(R.id.changeprofile).getVisibility());
        assertEquals(View.GONE, fromTable.findViewById(R.id.changename).getVisibility());
        // The static uiHandler belongs to the latest Profile, so 2009 finishes the screen opened
        // from the table.
        Profile.uiHandler.sendEmptyMessage(2009);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fromTable.isFinishing());
    }

    @Test
    public void thePencilAndTheKeyboardSaveTheTrimmedName() {
        Preference.setUsername("Player");
        Profile profile = open(false);
        profile.findViewById(R.id.changename).performClick();
        assertEquals(View.GONE, profile.usernameView.getVisibility());
        assertEquals("Player", profile.nameEdit.getText().toString());
        // Spaces around the name are trimmed when the pencil saves it.
        profile.nameEdit.setText("  Ann ");
        // Each tap waits more than a second, the screen's interval between counted taps.
        idle();
        profile.findViewById(R.id.changename).performClick();
        assertEquals("Ann", Preference.getUsername());
        assertEquals("Ann", text(profile, R.id.username));
        assertEquals(View.VISIBLE, profile.usernameView.getVisibility());

        idle();
        profile.findViewById(R.id.changename).performClick();
        profile.nameEdit.setText("Bob");
        idle();
        // Done on the keyboard saves the name just as the pencil does, and hides the edit field.
        profile.nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Bob", Preference.getUsername());
        assertEquals(View.GONE, profile.nameEdit.getVisibility());
    }

    @Test
    public void aDenialStopsThenGrantedPermissionsLeadThroughTheGalleryAndTheCropToTheNewPicture() throws Exception {
        Profile profile = open(false);
        profile.findViewById(R.id.changeprofile).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        // The first tap asks for permissions under request code 3005; a denial shows the Stop!
        // dialog and goes no further.
        assertEquals(3005, asked.requestCode);
        profile.onRequestPermissionsResult(3005, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        Dialog stop = ShadowDialog.getLatestDialog();
        assertEquals("Stop!", ((TextView) stop.findViewById(R.id.title)).getText().toString());
        stop.findViewById(R.id.button1).performClick();
        assertFalse(stop.isShowing());

        // Once the permissions are granted through the shadow application, the next tap shows the
        // picker instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        idle();
        profile.findViewById(R.id.changeprofile).performClick();
        assertTrue(profile.pickerDialog.isShowing());
        profile.pickerDialog.findViewById(R.id.button1).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real 80 by 60 PNG in the cache dir gives the crop a file to open.
        File chosen = new File(profile.getCacheDir(), "chosen.png");
        try (FileOutputStream out = new FileOutputStream(chosen)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick result hands over a file Uri, and Profile answers by starting CropImage for a
        // result.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        // The crop's own result code and Intent are fed back to Profile, which then stores
        // photoFile's path and sets AVATAR_INDEX to -1.
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(profile.photoFile.getPath(), Preference.getProfileImagePath());
        assertEquals(-1, Preference.prefs.getInt("AVATAR_INDEX", 0));
        assertTrue(profile.photoFile.exists());
    }

    @Test
    public void closeAndBackFinish() {
        org.robolectric.android.controller.ActivityController<Profile> closed = Robolectric.buildActivity(Profile.class).setup();
        Profile profile = closed.get();
        idle();
        profile.findViewById(R.id.closebtn).performClick();
        assertTrue(profile.isFinishing());
        closed.pause().stop().destroy();
        assertNull(Profile.uiHandler); // it no longer holds the closed screen
        Profile other = open(false);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
