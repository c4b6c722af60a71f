/*
 * Tests the ScoreSolo score screen under Robolectric with the payload shape that Playing sends.
 * The static table and Dashboard handlers are replaced by handlers that record each message in
 * sent as P or D plus its code, so each test checks what a button sends. scores() builds the
 * Intent, open() builds the screen and lets 2000 ms pass, and page() reads the pager page that is
 * shown. The tests cover the round table, Next with and without an ad, the fifth round, Leave, the
 * peek opened by the score button, and the wifi countdown.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.utils.Preference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.game.GameUiHelper;
import cyranix.animation.ScoreTableActivity;

@RunWith(RobolectricTestRunner.class)
public class ScoreSoloTest {

    /** Messages sent to the table's ("P") and the Dashboard's ("D") handlers. */
    final List<String> sent = new ArrayList<>();

    @Before
    public void reset() {
        // Each callback returns the boolean from List.add, which is true, so each message counts
        // as handled.
        Playing.gameHandler = new Handler(Looper.getMainLooper(), m -> sent.add("P" + m.what));
        Dashboard.uiHandler = new Handler(Looper.getMainLooper(), m -> sent.add("D" + m.what));
        // No ad is loaded, so Next goes straight on unless a test loads one.
        Dashboard.interstitialAd = null;
        ScoreSolo.scrhandler = null;
        GameUiHelper.getInstance().stake = 1000;
        // locked is cleared because one test expects New game with too few chips to set it.
        GameUiHelper.getInstance().locked = false;
        startup.AppInitializer.init(RuntimeEnvironment.getApplication());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The score screen as Playing opens it after `rounds` rounds; seat n scored n each round. */
    static Intent scores(int rounds, String win) throws Exception {
        // Seat n gets pp n and name names[n - 1], and every round row gives seat n an rtotal of n
        // and a total of n times the round, so round 2's totals read 2, 4, 6, 8.
        JSONObject user = new JSONObject();
        String[] names = {"Me", "Bartholomew", "Ann", "Zoe"};
        for (int seat = 1; seat <= 4; seat++) {
            user.put("s" + seat, new JSONObject().put("pp", seat).put("un", names[seat - 1]));
        }
        JSONArray result = new JSONArray();
        for (int round = 1; round <= rounds; round++) {
            JSONObject row = new JSONObject();
            for (int seat = 1; seat <= 4; seat++) {
                row.put("g" + seat, new JSONObject().put("rtotal", seat).put("total", seat * round));
            }
            result.put(row);
        }
        // Without winners the game is "rematch"; with them it is "new", with the win array and a
        // time2 of 8000.
        JSONObject data = new JSONObject().put("user", user).put("result", result).put("game", win == null ? "rematch" : "new");
        if (win != null) {
            data.put("win", new JSONArray(win));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreSolo.class)
                .putExtra("data", new JSONObject().put("data", data).toString())
                .putExtra("isroundend", true).putExtra("isfromwifi", false).putExtra("isFromButton", false);
        return win == null ? intent : intent.putExtra("time2", 8000);
    }

    static ScoreSolo open(Intent intent) {
        ScoreSolo screen = Robolectric.buildActivity(ScoreSolo.class, intent).setup().get();
        idle(2000);
        return screen;
    }

    static String page(ScoreSolo screen) {
        // Reads child 0 of the pager as the shown page, with each TextView's text followed by '|';
        // a score cell prints rtotal, three spaces and total.
        ViewGroup page = (ViewGroup) screen.pager.getChildAt(0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < page.getChildCount(); i++) {
            text.append(((TextView) page.getChildAt(i)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void theTableShowsTheRoundsAndNextAsksForTheNextDeal() throws Exception {
        Preference.setUsername("Asha Rani");
        ScoreSolo screen = open(scores(2, null));
        assertEquals("Scoreboard", screen.labeltitle.getText().toString());
        // Seat 1 shows the stored username rather than the one in the payload, and the
        // eleven-letter seat 2 name is cut to ten letters.
        String[] names = {"Asha Rani", "Bartholome", "Ann", "Zoe"};
        for (int seat = 0; seat < 4; seat++) {
            assertEquals(names[seat], screen.username[seat].getText().toString());
        }
        assertEquals("Round 1|1   1|2   2|3   3|4   4|", page(screen));
        // An item past the end lands on the last of the two pages.
        screen.pager.setCurrentItem(9); // two pages: the last is shown
        assertEquals("Scoreboard 2", screen.labeltitle.getText().toString());
        assertEquals("Round 2|1   2|2   4|3   6|4   8|", page(screen));
        assertEquals("Next round", screen.nextbutton.getText().toString());
        assertEquals(View.VISIBLE, screen.buttonleave.getVisibility());
        assertEquals(View.GONE, screen.closeview.getVisibility());

        screen.nextbutton.performClick();
        idle(0);
        // Next after an ordinary round sends only 1017 to the table and closes the screen.
        assertEquals("[P1017]", sent.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nextWithAnAdShowsItAndItsDismissCarriesOnToTheNextDeal() throws Exception {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle(0); // the stand-in's own load fails first
        Preference.setShowAds(true);
        // Set again after the Dashboard is built, so its messages reach the recording handler.
        Dashboard.uiHandler = new Handler(Looper.getMainLooper(), m -> sent.add("D" + m.what));
        final boolean[] shown = {false};
        // A test's own ad, handed in as a load would: showing it dismisses it at once.
        new cyranix.animation.InterstitialLoadCallback(dashboard).onAdLoaded(new com.google.android.gms.ads.interstitial.InterstitialAd() {
            com.google.android.gms.ads.FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(android.app.Activity activity) {
                shown[0] = true;
                callback.onAdDismissedFullScreenContent();
            }
        });
        ScoreSolo screen = open(scores(2, null));
        screen.nextbutton.performClick();
        idle(0);
        assertTrue(shown[0]);
        // The ad records the scoreboard as its origin, and its dismissal sends the same 1017 as a
        // plain Next does.
        assertEquals("Scoreboard", GameUiHelper.getInstance().adOrigin);
        assertEquals("[P1017]", sent.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void afterTheFifthRoundNextStartsANewGameOrLeavesWhenChipsAreShort() throws Exception {
        // A lost final round still offers New game and Leave; the winner's ring turns.
        ScoreSolo lost = open(scores(5, "[3]"));
        assertEquals("New game", lost.nextbutton.getText().toString());
        assertEquals(View.VISIBLE, lost.nextbutton.getVisibility());
        assertEquals(View.VISIBLE, lost.buttonleave.getVisibility());
        // winnerring is zero-based, so winner 3 lights index 2 while seat 1's ring stays
        // invisible.
        assertEquals(View.VISIBLE, lost.winnerring[2].getVisibility());
        assertEquals(View.INVISIBLE, lost.winnerring[0].getVisibility());
        // 1000 chips are enough, so only 3001 is sent.
        Preference.setChips(1000);
        lost.nextbutton.performClick();
        idle(0);
        assertEquals("[P3001]", sent.toString());
        assertTrue(lost.isFinishing());

        ScoreSolo tied = open(scores(5, "[1,3]"));
        assertEquals(View.VISIBLE, tied.winnerring[0].getVisibility());
        assertEquals(View.VISIBLE, tied.nextbutton.getVisibility());
        Preference.setChips(999);
        tied.nextbutton.performClick();
        idle(0);
        // sent is not cleared between the two screens, so the first P3001 came from the lost
        // screen. With 999 chips this tap sends only 2020 and sets locked.
        assertEquals("[P3001, P2020]", sent.toString());
        assertTrue(GameUiHelper.getInstance().locked);
    }

    @Test
    public void leaveTellsTheTableAndTheDashboard() throws Exception {
        ScoreSolo screen = open(scores(3, null));
        screen.buttonleave.performClick();
        idle(0);
        // Leave sends 2020 to the table and 6018 to the Dashboard.
        assertEquals("[P2020, D6018]", sent.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPeekOnlyClosesAndTheLatestScreenClosesOnThePlayersTurn() throws Exception {
        org.robolectric.android.controller.ActivityController<ScoreSolo> peeked = Robolectric.buildActivity(ScoreSolo.class,
                scores(2, null).putExtra("isFromButton", true).putExtra("isroundend", false)).setup();
        ScoreSolo peek = peeked.get();
        idle(2000);
        assertEquals(View.GONE, peek.nextbutton.getVisibility());
        assertEquals(View.GONE, peek.buttonleave.getVisibility());
        peek.closeview.performClick();
        assertTrue(peek.isFinishing());
        peeked.pause().stop().destroy();
        assertNull(ScoreSolo.scrhandler); // it no longer holds the closed screen
        // A later screen takes over scrhandler, so 2009 finishes it without sending anything to
        // the table or the Dashboard.
        ScoreSolo later = open(scores(2, null).putExtra("isFromButton", true));
        ScoreSolo.scrhandler.sendEmptyMessage(2009);
        idle(0);
        assertTrue(later.isFinishing());
        assertEquals("[]", sent.toString());
    }

    @Test
    public void aWifiRoundEndCountsDownAndHandsTheFinalTableOn() throws Exception {
        Intent intent = scores(4, null).putExtra("isfromwifi", true).putExtra("time2", 8000);
        ScoreSolo screen = Robolectric.buildActivity(ScoreSolo.class, intent).setup().get();
        assertEquals(View.GONE, screen.nextbutton.getVisibility());
        assertEquals(View.GONE, screen.closeview.getVisibility());
        // After 1000 ms the countdown reads 04. By 5000 ms the screen has finished and started
        // ScoreTableActivity with isfromwifi set.
        idle(1000);
        assertEquals("Next round starts in 04 seconds", screen.nextRoundText.getText().toString());
        assertFalse(screen.isFinishing());
        idle(4000);
        assertTrue(screen.isFinishing());
        Intent table = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScoreTableActivity.class.getName(), table.getComponent().getClassName());
        assertTrue(table.getBooleanExtra("isfromwifi", false));
    }
}
