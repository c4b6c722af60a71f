/*
 * Drives the Dashboard activity and its dialogs under Robolectric, along with the MiniGames menu
 * and a PathView. The tests check which screen each button starts, which dialog appears and what
 * is written to Preference. Static state that outlives an activity instance is reset before each
 * test: the interstitial ad, the gameConfig lock and the last signed-in account. open() builds the
 * activity, advances the main looper 1500 ms and drops the first started activity. tap() waits out
 * the click debounce before each click. started() consumes one queued launch per call.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import app.game.PathView;
import app.game.SoundPlayer;
import cyranix.animation.InterstitialLoadCallback;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Kept as a field so a test can drive later lifecycle steps, such as the pause, stop and
     * destroy at the end of the back-button test.
     */
    private ActivityController<Dashboard> controller;
    private Dashboard dashboard;

    @Before
    public void reset() {
        // These statics outlive a Dashboard instance, so a value left by one test would change the
        // path taken in the next.
        Dashboard.interstitialAd = null;
        Dashboard.gameConfig.locked = false;
        GoogleSignIn.lastSignedIn = null;
    }

    private Dashboard open() {
        controller = Robolectric.buildActivity(Dashboard.class).setup();
        dashboard = controller.get();
        // Advances the main looper so work that setup posted with a delay has run before the test
        // acts.
        idle(1500);
        shadowOf(dashboard).getNextStartedActivity(); // the stand-in's sign-in screen
        return dashboard;
    }

    private static void idle(long ms) {
        // The main looper here does not follow real time, so posted delays pass only when the test
        // advances it by that many milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps after the 1200 ms click debounce. */
    private void tap(int id) {
        idle(1300);
        dashboard.findViewById(id).performClick();
        // The short idle after the click lets work posted by the click run before the caller
        // asserts.
        idle(100);
    }

    private String started() {
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // Returns null when no launch is queued, which tests use to show that a click started no
        // screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String latestText(int id) {
        // Looks up a text view by id in the most recent dialog of any kind, such as an alert's
        // message.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void showsBalancesNameVersionAndSoundState() {
        Preference.setChips(1234567);
        Preference.setCoins(2500);
        Preference.setUsername("Ann");
        Preference.prefs.edit().putBoolean("SOUND", false).apply();
        open();
        // The chip label is formatted by Preference.formatAmount, while the coin label shows 2500
        // with a grouping comma.
        assertEquals(Preference.formatAmount(1234567), ((TextView) dashboard.findViewById(R.id.chipstorebtn)).getText().toString());
        assertEquals("2,500", ((TextView) dashboard.findViewById(R.id.chipstorebtn1)).getText().toString());
        assertEquals("Ann", dashboard.profileName.getText().toString());
        assertEquals("1.0", dashboard.versionText.getText().toString());
        assertFalse(dashboard.soundCheckBox.isChecked());
        // With SOUND stored as false, the toggle starts unchecked and its background comes from
        // the soundoff drawable.
        assertEquals(R.drawable.soundoff, shadowOf(dashboard.soundCheckBox.getBackground()).getCreatedFromResId());
        assertTrue(dashboard.profilePic.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); // the default avatar
        assertSame(dashboard.findViewById(R.id.adView), dashboard.bannerAd);
    }

    @Test
    public void soundToggleFlipsWithTheRingerOnAndAlertsWhenSilent() {
        Preference.prefs.edit().putBoolean("SOUND", true).apply();
        open();
        // Each click flips the stored SOUND flag, and the background drawable follows it.
        dashboard.soundCheckBox.performClick();
        assertFalse(Preference.isSoundOn());
        assertEquals(R.drawable.soundoff, shadowOf(dashboard.soundCheckBox.getBackground()).getCreatedFromResId());
        dashboard.soundCheckBox.performClick();
        assertTrue(Preference.isSoundOn());

        ((AudioManager) dashboard.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Silencing the ringer before this click leaves sound off and raises the alert asking to
        // enable sound in the device settings.
        dashboard.soundCheckBox.performClick();
        assertFalse(Preference.isSoundOn());
        assertEquals("Please Enable Sound From Device Setting", latestText(R.id.message));
    }

    @Test
    public void theUserTurnSoundPlaysOnceLoadedWithTheGameInFront() throws Exception {
        // Clearing the player and its sound id makes the wait below see only the sounds loaded by
        // this test's open().
        SoundPlayer.instance = null;
        SoundPlayer.hathSoundId = 0;
        Preference.prefs.edit().putBoolean("SOUND", true).apply();
        open();
        // Polls for up to five seconds (50 × 100 ms) until hathSoundId becomes non-zero.
        for (int i = 0; i < 50 && SoundPlayer.hathSoundId == 0; i++) {
            Thread.sleep(100); // the sounds load on a background thread
        }
        // Sets the task list so the dashboard is the top activity, the condition the test name
        // gives for the turn sound to play.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = dashboard.getComponentName();
        shadowOf((ActivityManager) dashboard.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.List.of(task));
        SoundPlayer.playUserTurnsCome();
        assertTrue(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.userturnscome));
    }

    @Test
    public void playNowPicksTheStakeOrOffersChips() {
        Preference.setChips(3200);
        open();
        // With 3200 chips the chosen stake is 1000, and Playing is started.
        tap(R.id.playnowbtn);
        assertEquals(1000, Dashboard.gameConfig.stake);
        assertEquals(Playing.class.getName(), started());

        Preference.setChips(400);
        // With 400 chips no screen starts, and the chips dialog opens instead.
        tap(R.id.playnowbtn);
        assertNull(started());
        assertTrue(dashboard.chipsDialog.isShowing());
        // The dialog's close only hides it, while button1 hides it and opens Stores.
        dashboard.chipsDialog.findViewById(R.id.close).performClick();
        assertFalse(dashboard.chipsDialog.isShowing());
        tap(R.id.playnowbtn);
        dashboard.chipsDialog.findViewById(R.id.button1).performClick();
        assertFalse(dashboard.chipsDialog.isShowing());
        assertEquals(Stores.class.getName(), started());

        // Closing the out-of-chips prompt while locked sends 6018: the chips dialog follows.
        Dashboard.gameConfig.locked = true;
        dashboard.showOutOfChipsDialog();
        dashboard.outOfChipsDialog.findViewById(R.id.close).performClick();
        idle(100);
        // Handling the message also clears the lock, besides closing this prompt and showing the
        // chips dialog.
        assertFalse(Dashboard.gameConfig.locked);
        assertFalse(dashboard.outOfChipsDialog.isShowing());
        assertTrue(dashboard.chipsDialog.isShowing());

        // With chips for the smallest stake, 6018 (as ScoreSolo's Leave sends) shows no dialog.
        dashboard.chipsDialog.findViewById(R.id.close).performClick();
        Preference.setChips(5000);
        // Sends 6018 straight to the shared handler, and the idle lets it be handled before the
        // check.
        Dashboard.uiHandler.sendEmptyMessage(6018);
        idle(100);
        assertFalse(dashboard.chipsDialog.isShowing());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        open();
        // ids and screens are parallel arrays, so each tap must start the class at the same index.
        int[] ids = {R.id.privatetablebtn, R.id.chipstorebtn, R.id.chipstorebtn1, R.id.minigamesbtn, R.id.profilepic};
        Class<?>[] screens = {Private.class, Stores.class, ConvertChipsToDiamond.class, MiniGames.class, Profile.class};
        for (int i = 0; i < ids.length; i++) {
            tap(ids[i]);
            assertEquals(screens[i].getName(), started());
        }
        tap(R.id.profilename);
        // The profile name opens the profile screen with MyProfile true and FromWhere false. The
        // default of true when reading FromWhere makes the false assertion meaningful.
        Intent profile = shadowOf(dashboard).getNextStartedActivity();
        assertTrue(profile.getBooleanExtra("MyProfile", false));
        assertFalse(profile.getBooleanExtra("FromWhere", true));
    }

    @Test
    public void shareListsMatchingAppsOnlineAndWarnsOffline() {
        // A single resolver entry for text/plain ACTION_SEND is registered before open, so the
        // share chooser lists exactly one app.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "chat.example";
        app.activityInfo.name = "chat.example.Send";
        app.activityInfo.applicationInfo = new ApplicationInfo();
        app.nonLocalizedLabel = "WhatsApp";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, app);
        open();
        tap(R.id.sharebtn);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, chooser.getListView().getAdapter().getCount());
        // Choosing the entry sends the share text, starting "Join me", straight to that app's
        // component.
        shadowOf(chooser).clickOnItem(0);
        Intent shared = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(new ComponentName("chat.example", "chat.example.Send"), shared.getComponent());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Join me"));

        // Marking both mobile and Wi-Fi as disconnected makes the next share tap show the
        // no-internet message.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        tap(R.id.sharebtn);
        assertEquals(dashboard.getString(R.string.No_internet_msg), latestText(R.id.message));
    }

    @Test
    public void feedbackMailsAndRateFallsBackToTheWeb() {
        open();
        tap(R.id.feedbackbtn);
        // The feedback tap starts a chooser, and the mail intent is read from its EXTRA_INTENT.
        Intent mail = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Cyranix Feedback(Android V1.0 )", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // checkActivities makes a launch fail when no activity resolves it. Only the browser entry
        // registered here can handle the rate tap, so the http scheme of the launched intent shows
        // the web fallback was taken.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "web.example";
        browser.activityInfo.name = "web.example.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=YOUR_APP_ID")), browser);
        tap(R.id.rateusbtn);
        assertEquals("http", shadowOf(dashboard).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void failedSignInShowsTheErrorAndLeaderboardFailureIsHandled() {
        // Builds the activity directly instead of calling open(), so the sign-in request stays
        // queued for this test to answer.
        controller = Robolectric.buildActivity(Dashboard.class).setup();
        dashboard = controller.get();
        idle(1500);
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(dashboard).getNextStartedActivityForResult();
        // Sign-in is requested with code 5000. Answering with RESULT_CANCELED (0) and no data
        // makes it fail.
        assertEquals(5000, signIn.requestCode);
        shadowOf(dashboard).receiveResult(signIn.intent, 0, null);
        // The email field stays empty, and a dialog shows the status code and message together.
        assertEquals("", dashboard.emailText.getText().toString());
        assertEquals("12501: sign-in cancelled",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // A stored account that the sign-in did not hand on asks for no leaderboard.
        GoogleSignIn.lastSignedIn = new GoogleSignInAccount("a@b.example");
        ShadowLog.clear();
        tap(R.id.leaderboardbtn);
        // No Leaderboard log means the tap made no leaderboard request.
        assertTrue(ShadowLog.getLogsForTag("Leaderboard").isEmpty());
        // Once the same account is set on the dashboard, the tap requests a leaderboard and logs
        // its failure under the Leaderboard tag.
        dashboard.signInAccount = GoogleSignIn.lastSignedIn;
        tap(R.id.leaderboardbtn);
        assertTrue(ShadowLog.getLogsForTag("Leaderboard").get(0).msg.contains("failed"));
    }

    @Test
    public void miniGamesOpenDirectlyWithoutAnAdAndAfterTheAdWithOne() {
        open();
        // No ad has loaded after open, so the tap starts MiniGames directly.
        assertNull(Dashboard.interstitialAd);
        tap(R.id.minigamesbtn);
        assertEquals(MiniGames.class.getName(), started());

        // A test's own ad: showing it dismisses it at once.
        new InterstitialLoadCallback(dashboard).onAdLoaded(new InterstitialAd() {
            // Holds the callback the dashboard registers, so show can report the dismissal at
            // once.
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(android.app.Activity activity) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        tap(R.id.minigamesbtn);
        // The ad path records MiniGamesBtn as the ad origin, starts MiniGames once the ad is
        // dismissed, and clears the stored ad.
        assertEquals("MiniGamesBtn", Dashboard.gameConfig.adOrigin);
        assertEquals(MiniGames.class.getName(), started());
        assertNull(Dashboard.interstitialAd);
    }

    @Test
    public void firstRunKeepsAdsOffForThreeDays() {
        // Clearing the preferences makes this open a first run.
        Preference.prefs.edit().clear().apply();
        open();
        assertEquals(1, Preference.prefs.getInt("FIRST_TIME", 0));
        assertFalse(Preference.isAdsEnabled());
        int today = Preference.prefs.getInt("DATE", 0);
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.DATE, 3);
        // ADSCOUNTER holds the day three days ahead, encoded as year × 1000 + day of year.
        assertEquals(later.get(java.util.Calendar.YEAR) * 1000 + later.get(java.util.Calendar.DAY_OF_YEAR),
                Preference.prefs.getInt("ADSCOUNTER", 0));

        // Setting ADSCOUNTER one below today's DATE makes a newly created Dashboard turn ads on.
        Preference.prefs.edit().putInt("ADSCOUNTER", today - 1).apply();
        Robolectric.buildActivity(Dashboard.class).setup();
        assertTrue(Preference.isAdsEnabled());
    }

    @Test
    public void backAsksBeforeLeavingAndLeavingClearsNotifications() {
        open();
        dashboard.onBackPressed();
        // button2 dismisses the exit dialog and keeps the activity, while button1 finishes it.
        dashboard.exitGameDialog.findViewById(R.id.button2).performClick();
        assertFalse(dashboard.exitGameDialog.isShowing());
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.exitGameDialog.isShowing());
        dashboard.exitGameDialog.findViewById(R.id.button1).performClick();
        assertTrue(dashboard.isFinishing());

        // A notification posted before teardown is gone afterwards, so destroying the dashboard
        // cancels its notifications.
        NotificationManager notifications = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification());
        controller.pause().stop().destroy();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void miniGamesMenuShowsDiamondsAndOpensItsGames() {
        Preference.setCoins(42);
        MiniGames menu = Robolectric.buildActivity(MiniGames.class).setup().get();
        // The menu shows the coin balance on its diamond-store button.
        assertEquals("42", ((TextView) menu.findViewById(R.id.dimondstorebtn)).getText().toString());
        int[] ids = {R.id.spinnerbtn, R.id.scratchcardbtn, R.id.dimondstorebtn};
        Class<?>[] screens = {Spinner.class, ScratchCard.class, ConvertChipsToDiamond.class};
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewById(R.id.close).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aPathViewThatIsDrawnBuildsItsPathAndStepsAlongIt() {
        // PathView keeps its handler and path in static fields, so the handler is cleared to start
        // from a fresh state.
        PathView.handler = null;
        PathView view = new PathView(RuntimeEnvironment.getApplication(), new Point(300, 1000), 1280, 720);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // idle(10) runs whatever the first draw posted to the main looper before the path is
        // checked. The second draw then moves step to 2.
        idle(10);
        assertTrue(PathView.path != null && !PathView.path.isEmpty());
        view.draw(canvas);
        assertEquals(2, view.step);
    }
}
