/*
 * Exercises the Playing table under Robolectric: a whole five-round game, bots with animations
 * off, the static handler after a destroy, which cards may be played, who takes a trick, round
 * scoring with the payout, and the exit dialog. Before each test, reset() clears the static
 * handlers and sets the stake to 1000 and the chips to 5000, and many assertions derive their
 * amounts from these. idle() advances the main looper's virtual clock, endCountdown() waits in
 * real time for the countdown, and playRound() steps the looper, bids and clicks the first enabled
 * card until Playing starts an activity. Cards are written as a suit letter, a rank and a third
 * field, such as L-14-1.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.game.GameUiHelper;
import cyranix.animation.CardMoveTask;

@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

    /**
     * Runs every main-looper task that falls due within ms of virtual time; idle(0) runs only what
     * is already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void reset() {
        // Activities publish these handlers in static fields, so they are cleared to keep one
        // test's activities from receiving another test's messages.
        Playing.gameHandler = null;
        ScoreSolo.scrhandler = null;
        Profile.uiHandler = null;
        GameUiHelper.getInstance().stake = 1000;
        startup.AppInitializer.init(RuntimeEnvironment.getApplication());
        // With the 1000 stake, 5000 chips fall to 4000 once the boot is collected, as the tests
        // assert.
        Preference.setChips(5000);
    }

    /** The countdown's Timer ticks in real time; its last tick comes at once. */
    static void endCountdown(Playing p) throws InterruptedException {
        // The countdown's Timer ticks on its own thread in real time, which the virtual clock does
        // not drive. Each pass sleeps 5 ms and then runs what the Timer posted, for at most 400
        // passes, about two seconds.
        for (int i = 0; i < 400 && !p.keepRoundCount; i++) {
            Thread.sleep(5);
            idle(0);
        }
        assertTrue(p.keepRoundCount);
    }

    /** Bids and plays the first enabled card until the score screen opens; returns its Intent. */
    static Intent playRound(Playing p, int bid) {
        // Each step first gives the table 250 ms of virtual time, then returns as soon as Playing
        // has started an activity, so the Intent is caught before any further click; 1000 steps
        // bound a round that never ends.
        for (int step = 0; step < 1000; step++) {
            idle(250);
            Intent next = shadowOf(p).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // bidButtons is zero-based, so bid n clicks index n - 1; the click waits until the
            // popup is shown and that button is enabled.
            if (p.bidPopup.getVisibility() == View.VISIBLE && p.bidButtons[bid - 1].isEnabled()) {
                p.bidButtons[bid - 1].performClick();
            }
            // Only one card is played per step, and only on the player's turn; the enabled views
            // are the legal cards, as onlyLegalCardsAreEnabled checks.
            for (int i = 0; p.myTurn && i < p.myCards.size(); i++) {
                if (p.myCardViews[i].isEnabled()) {
                    p.myCardViews[i].performClick();
                    break;
                }
            }
        }
        fail("the round did not end");
        // fail throws, so this return only satisfies the compiler.
        return null;
    }

    @Test
    public void aGameOfFiveRoundsScoresTheTricksAndEndsWithTheWinners() throws Exception {
        Playing p = Robolectric.buildActivity(Playing.class).setup().get();
        // The three bot names must all differ: the set built from them has size 3.
        assertEquals(3, new java.util.HashSet<>(Arrays.asList(p.leftUsername.getText().toString(),
                p.topUsername.getText().toString(), p.rightUsername.getText().toString())).size());
        // One second left, so the countdown ends after a single tick.
        p.countdown = 1;
        idle(1000);
        endCountdown(p);
        assertEquals("Collecting boot amount", p.messageText.getText().toString());
        assertEquals(4000, Preference.getChips());
        assertEquals(1, Preference.prefs.getLong("GamePlayCount", 0));
        // After five more seconds each seat holds 13 cards, the bid popup is up, and the bet text
        // shows 4,000, the pot that the last round splits among its winners.
        idle(5000);
        assertEquals("4,000", p.betAmountText.getText().toString());
        assertEquals(13, p.myCards.size());
        assertEquals(13, p.leftCards.size());
        assertEquals(View.VISIBLE, p.bidPopup.getVisibility());

        // Running total per seat, checked against each round's "total" in the score data.
        double[] totals = new double[4];
        for (int round = 1; round <= 5; round++) {
            ScoreSolo peek = null;
            Profile own = null;
            if (round == 2) {
                // Score and profile peeks; both close when the player's turn comes.
                p.scoreButton.performClick();
                Intent intent = shadowOf(p).getNextStartedActivity();
                assertTrue(intent.getBooleanExtra("isFromButton", false));
                // Robolectric only records started activities, so the test builds each one from
                // its recorded Intent.
                peek = Robolectric.buildActivity(ScoreSolo.class, intent).setup().get();
                assertEquals(View.VISIBLE, peek.closeview.getVisibility());
                assertEquals(View.GONE, peek.nextbutton.getVisibility());
                p.bottomUserImage.performClick();
                intent = shadowOf(p).getNextStartedActivity();
                assertEquals(Profile.class.getName(), intent.getComponent().getClassName());
                assertTrue(intent.getBooleanExtra("MyProfile", false) && intent.getBooleanExtra("FromWhere", false));
                own = Robolectric.buildActivity(Profile.class, intent).setup().get();
            }
            // The bid rises with the round, from bid 1 in round 1 to bid 5 in round 5, which bid1
            // confirms below.
            Intent end = playRound(p, round);
            // The && binds before the ||, so the peeks, which are null in other rounds, are only
            // touched in round 2.
            assertTrue(round != 2 || peek.isFinishing() && own.isFinishing());
            int[] bids = {p.bid1, p.bid2, p.bid3, p.bid4};
            int[] tricks = {p.tricks1, p.tricks2, p.tricks3, p.tricks4};
            assertEquals(round, p.bid1);
            assertEquals(13, tricks[0] + tricks[1] + tricks[2] + tricks[3]);
            assertEquals(" " + round, p.roundCounter.getText().toString());
            JSONObject data = new JSONObject(end.getStringExtra("data")).getJSONObject("data");
            JSONArray result = data.getJSONArray("result");
            assertEquals(round, result.length());
            for (int seat = 0; seat < 4; seat++) {
                // A met bid scores the bid plus a tenth per overtrick, and a missed one scores
                // minus the bid: bid 3 with 5 tricks gives 3.2, bid 4 with 2 tricks gives -4.
                double score = tricks[seat] >= bids[seat] ? bids[seat] + (tricks[seat] - bids[seat]) / 10.0 : -bids[seat];
                totals[seat] += score;
                // Row round - 1 of result holds g1 to g4, each with the round's rtotal and the
                // running total.
                JSONObject g = result.getJSONObject(round - 1).getJSONObject("g" + (seat + 1));
                assertEquals(score, g.getDouble("rtotal"), 1e-9);
                assertEquals(totals[seat], g.getDouble("total"), 1e-9);
            }
            assertTrue(end.getBooleanExtra("isroundend", false));
            assertEquals(round < 5 ? "rematch" : "new", data.getString("game"));
            ScoreSolo score = Robolectric.buildActivity(ScoreSolo.class, end).setup().get();
            // Two seconds of looper time pass before Next is clicked.
            idle(2000);
            if (round == 5) {
                // Every seat within 1e-9 of the top total wins, so a tie yields several winners.
                double top = Math.max(Math.max(totals[0], totals[1]), Math.max(totals[2], totals[3]));
                ArrayList<Integer> winners = new ArrayList<>();
                for (int seat = 0; seat < 4; seat++) {
                    if (Math.abs(totals[seat] - top) < 1e-9) {
                        winners.add(seat + 1);
                    }
                }
                // JSONArray prints [1,3] where ArrayList prints [1, 3]; the replace makes the two
                // comparable.
                assertEquals(winners.toString(), data.getJSONArray("win").toString().replace(",", ", "));
                // The 4000 pot is split evenly among the winners, and only seat 1's share reaches
                // the player: two winners including seat 1 give 2000, for 6000 chips.
                long won = winners.contains(1) ? 4000 / winners.size() : 0;
                assertEquals(4000 + won, Preference.getChips());
                assertEquals(winners.contains(1) ? 1 : 0, Preference.prefs.getLong("GameWonCount", 0));
            }
            score.nextbutton.performClick();
            assertTrue(score.isFinishing());
            idle(100);
            // Next carries the game on after rounds 1 to 4 but not after the fifth.
            assertEquals(round < 5, p.keepRoundCount);
        }
        // "New game": the score table and the round count start again, with the countdown.
        assertTrue(p.scoreHistory.isEmpty());
        assertEquals(1, p.roundNumber);
        assertEquals(View.GONE, p.scoreButton.getVisibility());
    }

    @Test
    public void withAnimationsOffTheBotsStillPassTheTurnAndTheRoundEnds() throws Exception {
        Playing p = Robolectric.buildActivity(Playing.class).setup().get();
        // Animations are switched off after setup, before the countdown ends.
        p.animationsEnabled = false;
        p.countdown = 1;
        idle(1000);
        endCountdown(p);
        Intent end = playRound(p, 1);
        assertEquals(ScoreSolo.class.getName(), end.getComponent().getClassName());
        assertEquals(13, p.tricks1 + p.tricks2 + p.tricks3 + p.tricks4);
    }

    @Test
    public void aTableTheSystemDestroysLeavesTheNextTableItsOwnHandler() {
        org.robolectric.android.controller.ActivityController<Playing> first = Robolectric.buildActivity(Playing.class).setup();
        // The first table goes through its whole destroy before the second is built.
        first.pause().stop().destroy();
        Playing next = Robolectric.buildActivity(Playing.class).setup().get();
        // Message 2020 reaches the second table only if the static handler is the one that table
        // published, not one left by the first or cleared for it.
        Playing.gameHandler.sendEmptyMessage(2020);
        idle(0);
        assertTrue(next.isFinishing());
    }

    /** The enabled cards of the hand, for the trick on the table. */
    static String legal(Playing p, String lead, String table, String hand) {
        // Sets up a trick directly: myTurn, the lead suit, the table and the hand come from
        // space-separated strings, and updateCardStates enables the hand's views. An empty table
        // string splits into one empty element, so the leading case has one blank entry on the
        // table. The result lists the enabled cards in hand order.
        p.myTurn = true;
        p.leadSuit = lead;
        p.tableCards.clear();
        p.tableCards.addAll(Arrays.asList(table.split(" ")));
        p.myCards = new ArrayList(Arrays.asList(hand.split(" ")));
        p.updateCardStates();
        StringBuilder enabled = new StringBuilder();
        for (int i = 0; i < p.myCards.size(); i++) {
            if (p.myCardViews[i].isEnabled()) {
                enabled.append(enabled.length() > 0 ? " " : "").append(p.myCards.get(i));
            }
        }
        return enabled.toString();
    }

    @Test
    public void onlyLegalCardsAreEnabled() {
        Playing p = Robolectric.buildActivity(Playing.class).setup().get();
        String hand = "S-2-1 L-5-1 L-10-1 L-13-1 K-3-1";
        // Follow suit and beat the table when you can.
        assertEquals("L-10-1 L-13-1", legal(p, "L", "L-9-1", hand));
        // Any card of the lead suit when none can win, or when the trick is already trumped.
        assertEquals("L-5-1 L-10-1 L-13-1", legal(p, "L", "L-14-1", hand));
        assertEquals("L-5-1 L-10-1 L-13-1", legal(p, "L", "L-9-1 K-2-1", hand));
        // Void in the lead suit: a trump that wins; any card when no trump can win; any card
        // without trumps.
        String voidHand = "F-3-1 L-4-1 K-3-1 K-8-1 K-12-1";
        // Nothing is trumped yet, so each of the three trumps wins.
        assertEquals("K-3-1 K-8-1 K-12-1", legal(p, "S", "S-9-1", voidHand));
        // K-5-1 is on the table, and only K-8-1 and K-12-1 beat it.
        assertEquals("K-8-1 K-12-1", legal(p, "S", "S-9-1 K-5-1", voidHand));
        // K-13-1 beats every trump in the hand, so the whole hand is playable.
        assertEquals(voidHand, legal(p, "S", "S-9-1 K-13-1", voidHand));
        assertEquals("F-3-1 L-4-1", legal(p, "S", "S-9-1", "F-3-1 L-4-1"));
        // Leading: any card.
        assertEquals(hand, legal(p, "N", "", hand));
        // A bot follows suit too: its only lead card, the ace, goes on a trumped trick.
        p.leadSuit = "L";
        p.tableCards.clear();
        p.tableCards.addAll(Arrays.asList("L-5-1", "K-2-1"));
        // Seat 4's only lead-suit card is returned even though the trick is already trumped.
        assertEquals("L-14-1", p.chooseCard(4, new ArrayList(Arrays.asList("S-3-1", "F-4-1", "L-14-1"))));
    }

    @Test
    public void theTrickGoesToTheHighestTrumpElseTheHighestCardOfTheLeadSuit() {
        Playing p = Robolectric.buildActivity(Playing.class).setup().get();
        p.myCards = new ArrayList(Arrays.asList("S-2-1"));
        p.topCards.add("F-2-1");
        // Seat 3 leads; seat 4 throws a higher card of another suit.
        trick(p, 3, "L-5-1 S-14-1 L-12-1 L-9-1");
        // Play runs seat 3, 4, 1, 2, so L-12-1, the highest L, came from seat 1; the winner
        // becomes playerSeat and the table is cleared.
        assertEquals(1, p.tricks1);
        assertEquals(1, p.playerSeat);
        assertEquals("1 / 0", p.bottomBids.getText().toString());
        assertTrue(p.tableCards.isEmpty());
        // Seat 2 leads the ace; the lowest trump (seat 3) takes it.
        trick(p, 2, "L-14-1 K-2-1 L-3-1 F-14-1");
        // In play order 2, 3, 4, 1 the trump K-2-1 belongs to seat 3.
        assertEquals(1, p.tricks3);
        assertEquals(3, p.playerSeat);
    }

    static void trick(Playing p, int leader, String cards) {
        // Cards go on the table in play order from the leader, and the lead suit is the first
        // card's letter. The move task runs on the test thread, then 300 ms lets what it posted
        // run.
        p.tableCards.addAll(Arrays.asList(cards.split(" ")));
        p.leadSuit = cards.substring(0, 1);
        p.playerSeat = leader;
        new CardMoveTask(p, 1).run();
        idle(300);
    }

    @Test
    public void aRoundScoresBidPlusOvertricksOrMinusTheBidAndATieSharesThePot() throws Exception {
        Playing p = Robolectric.buildActivity(Playing.class).setup().get();
        HashMap<String, BigDecimal> before = new HashMap<>();
        String[] earlier = {"4.8", "4", "5", "0"};
        for (int seat = 1; seat <= 4; seat++) {
            before.put("user" + seat, new BigDecimal(earlier[seat - 1]));
        }
        // One earlier row plus this round's, so result index 1 is the new round.
        p.scoreHistory.add(before);
        // Round 5 is the game's last, so this scoring also pays the winners.
        p.roundNumber = 5;
        p.bootValue = 1000;
        p.bid1 = 3; p.tricks1 = 5;
        p.bid2 = 4; p.tricks2 = 4;
        p.bid3 = 4; p.tricks3 = 2;
        p.bid4 = 1; p.tricks4 = 2;
        p.highlightTurn(p.bottomTurnBg);
        p.openScoreScreen(true, false);
        JSONObject data = new JSONObject(shadowOf(p).getNextStartedActivity().getStringExtra("data")).getJSONObject("data");
        JSONObject last = data.getJSONArray("result").getJSONObject(1);
        // Expected rtotals: bid 3 with 5 tricks gives 3.2, bid 4 with 4 gives 4, bid 4 with 2
        // gives -4, bid 1 with 2 gives 1.1. Added to 4.8, 4, 5 and 0, these leave seats 1 and 2
        // tied at 8.
        double[] scores = {3.2, 4, -4, 1.1};
        for (int seat = 1; seat <= 4; seat++) {
            assertEquals(scores[seat - 1], last.getJSONObject("g" + seat).getDouble("rtotal"), 1e-9);
        }
        assertEquals("[1,2]", data.getJSONArray("win").toString());
        // With boot 1000 the pot is 4000, and the two winners take 2000 each, which raises 5000
        // chips to 7000.
        assertEquals(5000 + 2000, Preference.getChips());
        assertEquals(2000, Preference.prefs.getLong("BiggestWin", 0));
        assertEquals(7000, Preference.prefs.getLong("highestChipLevel", 0));
        assertEquals(1, Preference.prefs.getLong("GameWonCount", 0));
    }

    @Test
    public void theExitDialogLeavesOrGoesOnWithTheCountdownItStopped() throws Exception {
        Playing p = Robolectric.buildActivity(Playing.class).setup().get();
        // One second of virtual time and a real 20 ms let the countdown start before Back is
        // pressed.
        idle(1000);
        Thread.sleep(20);
        idle(0);
        p.backButton.performClick();
        Dialog dialog = p.exitDialog;
        assertTrue(dialog.isShowing());
        assertEquals(p.getString(R.string.exit_message_1), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Set while the dialog is open, so going on resumes with one second left.
        p.countdown = 1;
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Game starts in 1 Seconds", p.messageText.getText().toString());
        endCountdown(p);
        assertEquals(4000, Preference.getChips());

        p.backButton.performClick();
        // Once the boot is taken the dialog shows the second message; leaving then finishes the
        // table and clears the static handler.
        assertEquals(p.getString(R.string.exit_message_2), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.button1).performClick();
        assertTrue(p.isFinishing());
        assertFalse(dialog.isShowing());
        assertNull(Playing.gameHandler);
    }
}
