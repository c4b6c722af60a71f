/*
 * Runs a four-seat trick-taking card game on one screen: the bottom seat (seat 1) belongs to the
 * device user, and seats 2 (left), 3 (top) and 4 (right) bid through countScore and play through
 * chooseCard. Cards are strings of the form suit-rank-1. They move from the shuffled deck into
 * four hand lists, then into tableCards for the trick in progress and playedCards for the whole
 * deal, and "K" cards are treated as trumps by the bidding, the card choice and the legal-move
 * code. onCreate finds the views, sizes them through layoutViews and calls resetRound, which
 * clears the per-deal state and leads into startRound and dealCards. Timing runs through the
 * static gameHandler, on which these methods post delayed task objects between steps. Bids run
 * through showBidStep, turns through setPlayerSeat and playSeatTurn, the user's plays through
 * onCardClicked, onCardSelected and playCardAnimation, and scoring through showTrickCount and
 * openScoreScreen.
 */
package com.selnozo.cyranix;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;
import com.utils.SquareProgressView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;

import app.game.AppInitializer;
import app.game.GameUiHelper;
import app.game.SoundPlayer;
import dialogs.ExitCancelListener;
import proto.AppFonts;
import cyranix.animation.GameAnimationListener;
import cyranix.animation.BaseFullscreenActivity;
import cyranix.animation.BoardAnimationListener;
import cyranix.animation.CardClickListener;
import cyranix.animation.CardFlipTask;
import cyranix.animation.CardMoveTask;
import cyranix.animation.CardTouchListener;
import cyranix.animation.ClearBoardTask;
import cyranix.animation.CountdownTick;
import gameplay.DealCardTask;
import cyranix.animation.DelayedMoveTask;
import gameplay.ExitConfirmListener;
import cyranix.animation.HandlerCallback;
import gameplay.ScaleStepTask;
import gameplay.ScoreUpdateListener;
import images.DisplayOptions;
import images.ImageLoader;
import tasks.DelayedAction;
import util.MathUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class Playing extends BaseFullscreenActivity implements View.OnClickListener {
    /**
     * Shared by every instance because it is static. onCreate creates it with a HandlerCallback
     * only when it is null. releaseGame removes all pending callbacks and sets it back to null;
     * after that, the methods here either check for null and skip their step or, as resetRound and
     * showBidStep do, create a plain Handler without the callback.
     */
    public static Handler gameHandler;
    /**
     * Each code is a suit letter (S, F, K or L), then a rank from 2 to 14 with 14 listed first in
     * every suit, then a trailing 1. Index i here matches index i in cardImages and hukumImages,
     * which is how every method that draws a card finds its picture, so the 52-entry order must
     * stay in step with both arrays. Codes are matched with contains, and "S-2-1" never matches
     * inside "S-12-1" because the dash sits directly before the rank.
     */
    public static final String[] cardCodes = {
            "S-14-1",
            "S-2-1",
            "S-3-1",
            "S-4-1",
            "S-5-1",
            "S-6-1",
            "S-7-1",
            "S-8-1",
            "S-9-1",
            "S-10-1",
            "S-11-1",
            "S-12-1",
            "S-13-1",
            "F-14-1",
            "F-2-1",
            "F-3-1",
            "F-4-1",
            "F-5-1",
            "F-6-1",
            "F-7-1",
            "F-8-1",
            "F-9-1",
            "F-10-1",
            "F-11-1",
            "F-12-1",
            "F-13-1",
            "K-14-1",
            "K-2-1",
            "K-3-1",
            "K-4-1",
            "K-5-1",
            "K-6-1",
            "K-7-1",
            "K-8-1",
            "K-9-1",
            "K-10-1",
            "K-11-1",
            "K-12-1",
            "K-13-1",
            "L-14-1",
            "L-2-1",
            "L-3-1",
            "L-4-1",
            "L-5-1",
            "L-6-1",
            "L-7-1",
            "L-8-1",
            "L-9-1",
            "L-10-1",
            "L-11-1",
            "L-12-1",
            "L-13-1"};
    /**
     * Indexed like cardCodes, so the S codes take the diamond pictures, F the club pictures, K the
     * spade pictures and L the heart pictures. Cards containing "K" take their picture from
     * hukumImages instead, wherever the code checks for trumps.
     */
    public static final int[] cardImages = {
            R.drawable.diamond1,
            R.drawable.diamond2,
            R.drawable.diamond3,
            R.drawable.diamond4,
            R.drawable.diamond5,
            R.drawable.diamond6,
            R.drawable.diamond7,
            R.drawable.diamond8,
            R.drawable.diamond9,
            R.drawable.diamond10,
            R.drawable.diamond11,
            R.drawable.diamond12,
            R.drawable.diamond13,
            R.drawable.club1,
            R.drawable.club2,
            R.drawable.club3,
            R.drawable.club4,
            R.drawable.club5,
            R.drawable.club6,
            R.drawable.club7,
            R.drawable.club8,
            R.drawable.club9,
            R.drawable.club10,
            R.drawable.club11,
            R.drawable.club12,
            R.drawable.club13,
            R.drawable.spades1,
            R.drawable.spades2,
            R.drawable.spades3,
            R.drawable.spades4,
            R.drawable.spades5,
            R.drawable.spades6,
            R.drawable.spades7,
            R.drawable.spades8,
            R.drawable.spades9,
            R.drawable.spades10,
            R.drawable.spades11,
            R.drawable.spades12,
            R.drawable.spades13,
            R.drawable.hearts1,
            R.drawable.hearts2,
            R.drawable.hearts3,
            R.drawable.hearts4,
            R.drawable.hearts5,
            R.drawable.hearts6,
            R.drawable.hearts7,
            R.drawable.hearts8,
            R.drawable.hearts9,
            R.drawable.hearts10,
            R.drawable.hearts11,
            R.drawable.hearts12,
            R.drawable.hearts13};
    public ProgressBar rightPicLoader;
    public ProgressBar bottomPicLoader;
    public ProgressBar topPicLoader;
    public ProgressBar leftPicLoader;
    /**
     * Starting corners of the flying cards for the left, right and top seats, set by layoutViews
     * from the screen size; animatePlayedCard measures the top seat's flight from topUserX and
     * topUserY.
     */
    public int leftUserX;
    public int leftUserY;
    public int rightUserX;
    public int rightUserY;
    public int topUserX;
    public int topUserY;
    /**
     * Width and height of the card views in pixels. layoutViews sets them, and dealHand reads them
     * again when it lays out the hand.
     */
    public float cardHeightF;
    public float cardWidthF;
    public TextView bottomUsername;
    public TextView topUsername;
    public TextView leftUsername;
    public TextView rightUsername;
    public SquareProgressView rightProgress;
    public SquareProgressView topProgress;
    public SquareProgressView bottomProgress;
    public SquareProgressView leftProgress;
    public DisplayOptions imageOptions;
    public FrameLayout mainFrame;
    public FrameLayout playFrame;
    public ImageView backButton;
    public Button scoreButton;
    public ImageView topPlayedCard;
    public ImageView rightPlayedCard;
    public ImageView leftPlayedCard;
    public ImageView bottomPlayedCard;
    public ImageView topUserCard;
    public ImageView leftUserCard;
    public ImageView rightUserCard;
    public ImageView middleCard;
    public ImageView middleCard2;
    public ImageView topTurnCard;
    public ImageView leftTurnCard;
    public ImageView rightTurnCard;
    public ImageView bottomTurnCard;
    public ImageView topHideCard;
    public ImageView leftHideCard;
    public ImageView rightHideCard;
    public ImageView bottomHideCard;
    /**
     * Turn glow behind each seat; highlightTurn shows exactly one of them and hides the other
     * three.
     */
    public ImageView rightTurnBg;
    public ImageView bottomTurnBg;
    public ImageView topTurnBg;
    public ImageView leftTurnBg;
    public RelativeLayout rightUserFrame;
    public RelativeLayout bottomUserFrame;
    public RelativeLayout topUserFrame;
    public RelativeLayout leftUserFrame;
    public ImageView rightDealer;
    public ImageView topDealer;
    public ImageView leftDealer;
    public ImageView bottomDealer;
    public ImageView topUserImage;
    public ImageView leftUserImage;
    public ImageView rightUserImage;
    public ImageView bottomUserImage;
    public TextView rightBids;
    public TextView leftBids;
    public TextView topBids;
    public TextView bottomBids;
    public ImageView bottomBoot;
    public ImageView topBoot;
    public ImageView leftBoot;
    public ImageView rightBoot;
    public Timer countdownTimer;
    public Timer dealTimer;
    public TextView betAmountText;
    public TextView bootValueTitle;
    public ImageView betCoinIcon;
    public TextView roundCounter;
    public TextView roundText;
    public TextView messageText;
    public LinearLayout topCardLinear;
    public LinearLayout leftCardLinear;
    public LinearLayout rightCardLinear;
    public SoundPlayer soundPlayer;
    public LinearLayout leftCardsLayout;
    public LinearLayout rightCardsLayout;
    public LinearLayout topCardsLayout;
    public FrameLayout bidPopup;
    /**
     * Thirteen bid buttons, found by the ids playingbtnbid1 to playingbtnbid13 in onCreate, each
     * with a CardClickListener in mode 0; showBidStep enables them when the bottom seat bids.
     */
    public Button[] bidButtons;
    public TextView topBidText;
    public TextView bottomBidText;
    public TextView leftBidText;
    public TextView rightBidText;
    public Dialog exitDialog;
    /**
     * Indices into GameUiHelper.userNames and avatarResIds for the three computer seats. onCreate
     * draws them as three distinct values from 0 to 25, and openScoreScreen reuses them in the
     * score data.
     */
    public int leftPlayerIndex;
    public int topPlayerIndex;
    public int rightPlayerIndex;
    /**
     * Vertical start of the bottom seat's card flights in playCardAnimation. layoutViews sets it
     * to topInset / 7 + screenWidth - topInset, which is 22 + 560 = 582 for a screenWidth of 720
     * and a topInset of 160.
     */
    public int centerY;
    public int sideMargin;
    /**
     * Pixel positions of the played-card slots (right, top and bottom here; the left one uses
     * sideMargin and sideTop) and of the central deal point, all set in layoutViews. The flight
     * animations use the difference between these and the seats' starting corners as their
     * translation.
     */
    public int rightX;
    public int topX;
    public int bottomX;
    public int sideTop;
    public int rightY;
    public int topY;
    public int bottomY;
    public int middleX;
    public int middleY;
    /**
     * Frame animation currently running behind the active seat. highlightTurn stops the previous
     * one before starting a new one. openScoreScreen calls stop on it directly, so a turn must
     * have been highlighted before scores are shown with showDialog set.
     */
    public AnimationDrawable userAnimation;
    /**
     * Trump pictures, indexed like cardCodes and filled in the constructor.
     */
    public final int[] hukumImages;
    /**
     * When false, the card flights skip their animation and their end steps run at once; the
     * constructor and onResume set it to true.
     */
    public boolean animationsEnabled;
    /**
     * Void markers for seats 1 to 4, each indexed 0 = S, 1 = F, 2 = L and 3 = K by markSuit and
     * isSuitMarked. markSuits sets them from the hands, startRound clears them, and chooseCard
     * reads them through isSuitBlocked.
     */
    public final boolean[] seenSuits1;
    public final boolean[] seenSuits2;
    public final boolean[] seenSuits3;
    public final boolean[] seenSuits4;
    public final Random random;
    /**
     * When false, resetRound sets roundNumber back to 0 before incrementing it, so every reset
     * becomes round 1 and takes the first-round path.
     */
    public boolean keepRoundCount;
    /**
     * Selects the second card-choice strategy in chooseCard. The constructor turns it on, and
     * updatePlayStats turns it on again once SmartCount passes 10 while continueCount is below 5.
     */
    public boolean smartPlay;
    /**
     * Count of results that updateStats records as not won; a win sets it back to 0.
     */
    public int continueCount;
    public final int baseScore;
    /**
     * Set by updatePlayStats when fewer than 2000 chips remain after the boot is paid; while it is
     * set, dealCards deals with distributeCards every time.
     */
    public boolean lowChips;
    /**
     * One entry per scored round: a HashMap from "user1" to "user4" to that seat's BigDecimal
     * score from adjustBid. openScoreScreen appends the entries and sums them for running totals.
     */
    public final ArrayList scoreHistory;
    /**
     * bid1 to bid4 and tricks1 to tricks4 belong to seats 1 (bottom), 2 (left), 3 (top) and 4
     * (right). The computer seats' bids are 1 to 5 from countScore; showTrickCount raises the
     * trick counts and resetRound sets them to 0.
     */
    public int bid1;
    public int bid2;
    public int bid3;
    public int bid4;
    public int tricks2;
    public int tricks3;
    public int tricks4;
    public int tricks1;
    /**
     * Size of the four avatar frames, not of the cards; layoutViews derives both from
     * screenHeight.
     */
    public int cardHeight;
    public int cardWidth;
    /**
     * Thirteen views for the bottom hand, found by the ids mycard1 to mycard13. View k shows
     * element k of myCards, so the list and the views must stay in the same order.
     */
    public final ImageView[] myCardViews;
    /**
     * Thirteen views per seat for the deal animation. layoutViews places them all at the central
     * deal point, and dealCards shows them before posting the DealCardTask steps.
     */
    public final ImageView[] leftAnimCards;
    public final ImageView[] topAnimCards;
    public final ImageView[] bottomAnimCards;
    public final ImageView[] rightAnimCards;
    public final ImageView[] coinIcons;
    /**
     * Views for the three computer seats' fanned hands. layoutViews creates them twice, and the
     * arrays end up holding the second set, the one added to leftCardsLayout, rightCardsLayout and
     * topCardsLayout.
     */
    public final ImageView[] leftHandViews;
    public final ImageView[] topHandViews;
    public final ImageView[] rightHandViews;
    /**
     * Left margins of the bottom hand's card views. layoutViews fills 13 entries, dealHand
     * replaces the array with one entry per card still held, and playCardAnimation reads the entry
     * of the card being played.
     */
    public int[] cardXOffsets;
    /**
     * Card codes of seats 1 (myCards), 2 (leftCards), 3 (topCards) and 4 (rightCards). sortDeck
     * returns a new list, so these fields are reassigned after each sort, and a reference taken
     * before a sort still points to the old list.
     */
    public ArrayList myCards;
    /**
     * Holds the 52 codes while dealCards splits them. dealCards appends a full set on every call,
     * which is why resetRound empties the deck first.
     */
    public final ArrayList deck;
    public ArrayList leftCards;
    public ArrayList topCards;
    public ArrayList rightCards;
    /**
     * Every card played in the current deal, in order. startRound clears it; hasCardInPlay and the
     * smart strategy read it to learn which high cards are gone.
     */
    public final ArrayList playedCards;
    /**
     * Thirteen cards set apart by distributeCards or by dealCards before the three other hands are
     * filled; dealCards starts a new list on every call.
     */
    public ArrayList priorityCards;
    /**
     * Cards of the trick in progress, in play order. findTrickWinner maps the position of the
     * winning card to a seat, and updateCardStates and chooseCard read the list for the highest
     * lead and trump ranks.
     */
    public final ArrayList tableCards;
    public boolean myTurn;
    /**
     * Seconds shown in the start message; resetRound sets it to 5.
     */
    public int countdown;
    /**
     * Suit letter of the first card in the current trick, or "N" before any card is played. No
     * card code contains "N", so hasLeadSuit and findMinRank find nothing while it holds that
     * value.
     */
    public String leadSuit;
    /**
     * dimColor is a grey with alpha 150 of 255, laid over cards that may not be played. clearColor
     * is fully transparent, so a colour filter made from it leaves the card picture as it is.
     */
    public final int dimColor;
    public final int clearColor;
    /**
     * Round count shown in roundCounter; openScoreScreen treats 5 as the last round when it
     * collects final totals.
     */
    public int roundNumber;
    /**
     * Stake per seat. The pot is four times this value, and updateStats splits it evenly among
     * tied winners.
     */
    public int bootValue;
    public boolean showAlternateExit;
    public boolean hasPendingExit;
    public GameUiHelper gameUi;
    /**
     * Seat whose card sits first in tableCards for findTrickWinner, and whose slot
     * bringCardsToFront raises first. setPlayerSeat sets it. For a value outside 1 to 4,
     * findTrickWinner returns seat 1 and bringCardsToFront changes nothing.
     */
    public int playerSeat;
    /**
     * True once scores are shown for the round; while it is set, onCardClicked ignores taps on the
     * hand.
     */
    public boolean roundEnded;
    /**
     * Time of the last accepted card tap, used for the 100 ms debounce in onCardClicked.
     */
    public long lastClickTime;
    /**
     * Guards the no-animation path of playCardAnimation, so the card is removed through playCard
     * only once per play.
     */
    public boolean pendingRemoval;
    public CardTouchListener touchListener;
    public CardClickListener clickListener;
    /**
     * Seat passed to the DealCardTask that resetRound posts; the constructor sets it to 4.
     */
    public int startSeat;
    /**
     * Raised once per bid step by showBidStep and set to 0 by resetRound.
     */
    public int turnCounter;
    /**
     * Height of the top band; layoutViews builds centerY from it.
     */
    public final int topInset;
    /**
     * Fades a clicked view from full to half opacity in onClick.
     */
    public final AlphaAnimation clickAnimation;
    /**
     * Time of the last onDestroy; releaseViewImages only works within 8 seconds of it.
     */
    public long destroyTime;

    /**
     * Takes the number between the first and second dash, so "L-12-1" gives 12. A code without a
     * dash gives 2, the lowest rank.
     */
    public static int parseRank(String s) {
        String[] parts = s.split("-");
        if (parts.length > 1) {
            return Integer.parseInt(parts[1]);
        }
        return 2;
    }

    /**
     * Returns the index of the first card of suit whose rank beats minVal. On a list sorted by
     * sortDeck that is the lowest winning card: with minVal 9 and a hand of S-5, S-10 and S-13 it
     * returns 1. When no card qualifies it returns 0, the same value as a match at index 0, so
     * callers must check the card found there.
     */
    public static int findIndexAbove(int minVal, String suit, ArrayList list) {
        int bestIdx = 0;
        for (int i = 0; i < list.size(); i++) {
            if (((String) list.get(i)).contains(suit)) {
                int val = Integer.parseInt(((String) list.get(i)).split("-")[1]);
                if (val > minVal) {
                    bestIdx = i;
                    break;
                }
            }
        }
        return bestIdx;
    }

    /**
     * Reads the marker slot that markSuit writes for the same letter; any other letter, including
     * "N", gives false.
     */
    public static boolean isSuitMarked(boolean[] marks, String suit) {
        if (suit.equals("S")) {
            return marks[0];
        }
        if (suit.equals("F")) {
            return marks[1];
        }
        if (suit.equals("L")) {
            return marks[2];
        }
        if (suit.equals("K")) {
            return marks[3];
        }
        return false;
    }

    /**
     * Lowest card of `suit`, or element 0 when no card of `suit` is held. The list must not be
     * empty.
     */
    public static String findLowestCard(String suit, ArrayList list) {
        // Starts above the top rank of 14, so the first card of suit always replaces it.
        int minVal = 15;
        int bestIdx = 0;
        for (int i = 0; i < list.size(); i++) {
            if (((String) list.get(i)).contains(suit)) {
                int val = Integer.parseInt(((String) list.get(i)).split("-")[1]);
                if (val < minVal) {
                    minVal = Integer.parseInt(((String) list.get(i)).split("-")[1]);
                    bestIdx = i;
                }
            }
        }
        return (String) list.get(bestIdx);
    }

    /**
     * Returns the index of the first card of suit ranked below minVal. On a sortDeck list that
     * card is the lowest of the suit, so the result is that card's index if it is low enough. When
     * no card qualifies the result is 0, the same as a match at index 0.
     */
    public static int findIndexBelow(int minVal, String suit, ArrayList list) {
        int bestIdx = 0;
        for (int i = 0; i < list.size(); i++) {
            if (((String) list.get(i)).contains(suit)) {
                int val = Integer.parseInt(((String) list.get(i)).split("-")[1]);
                if (val < minVal) {
                    bestIdx = i;
                    break;
                }
            }
        }
        return bestIdx;
    }

    /**
     * Adds the view's left offset to each ancestor's until the parent is the root view, which
     * gives the position inside the root. The view must be attached under that root, because every
     * ancestor below it is cast to View.
     */
    public static int getAbsoluteLeft(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        }
        return view.getLeft() + getAbsoluteLeft((View) view.getParent());
    }

    public static int getAbsoluteTop(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        }
        return view.getTop() + getAbsoluteTop((View) view.getParent());
    }

    /**
     * Suit and rank are both tested with contains, so a value of "4" also matches rank 14. When
     * the exact rank is present in a list sorted by sortDeck, it comes earlier within its suit and
     * is found first. Returns null when nothing matches.
     */
    public static String findCardMatching(String suit, String value, ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            if (((String) list.get(i)).split("-")[0].contains(suit) && ((String) list.get(i)).split("-")[1].contains(value)) {
                return (String) list.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the rank, not the index, of the first "K" card that beats threshold. On a sorted
     * hand that is the lowest winning trump: with K-3 and K-8 and a threshold of 5 it returns 8.
     * Returns 0 when no trump beats the threshold, and the catch turns a malformed code into the
     * same 0.
     */
    public static int findHigherTrump(int threshold, ArrayList list) {
        try {
            for (int i = 0; i < list.size(); i++) {
                if (((String) list.get(i)).contains("K")) {
                    int val = Integer.parseInt(((String) list.get(i)).split("-")[1]);
                    if (val > 0 && threshold < val) {
                        return val;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Takes the starting minimum from element 0 before any size check, so the list must not be
     * empty. On ties the first of the lowest cards wins, because only a strictly lower rank
     * replaces it.
     */
    public static String findLowestCardIn(ArrayList list) {
        int minVal = Integer.parseInt(((String) list.get(0)).split("-")[1]);
        String result = list.size() > 0 ? (String) list.get(0) : null;
        for (int i = 0; i < list.size(); i++) {
            int val = Integer.valueOf(((String) list.get(i)).split("-")[1]);
            if (val < minVal) {
                result = (String) list.get(i);
                minVal = val;
            }
        }
        return result;
    }

    /**
     * True as soon as one card contains "K"; an empty list gives false.
     */
    public static boolean hasTrump(ArrayList list) {
        try {
            for (int i = 0; i < list.size(); i++) {
                if (((String) list.get(i)).contains("K")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes the slot that isSuitMarked reads: 0 for S, 1 for F, 2 for L and 3 for K; any other
     * letter changes nothing. Markers are only ever set here and are cleared in startRound.
     */
    public static void markSuit(boolean[] marks, String suit) {
        if (suit.equals("S")) {
            marks[0] = true;
        } else if (suit.equals("F")) {
            marks[1] = true;
        } else if (suit.equals("L")) {
            marks[2] = true;
        } else if (suit.equals("K")) {
            marks[3] = true;
        }
    }

    /**
     * Counts from 0 to total over 500 ms, passing each step to ScoreUpdateListener, and posts
     * ClearBoardTask step 5 at 600 ms, after the count has finished. Without a gameHandler the
     * count still runs but no clearing step is scheduled.
     */
    public static void animateTotal(Playing activity, int total) {
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(0, total);
        animator.setDuration(500L);
        animator.addUpdateListener(new ScoreUpdateListener(activity));
        animator.start();
        try {
            Handler handler = gameHandler;
            if (handler != null) {
                handler.postDelayed(new ClearBoardTask(activity, 5), 600L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts CardMoveTask step 1 after 125 ms. If gameHandler is null the call throws, the catch
     * prints the exception and nothing is scheduled.
     */
    public static void scheduleTrickCollect(Playing activity) {
        try {
            gameHandler.postDelayed(new CardMoveTask(activity, 1), 125L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the top seat's card flying from its seat to the top played-card slot. Without
     * animation, the final card is shown at once, the played cards are restacked and the end step
     * follows.
     */
    public static void animatePlayedCard(Playing activity, String card) {
        SoundPlayer.playThrowSound();
        if (activity.topPlayedCard.getAnimation() != null) {
            activity.topPlayedCard.clearAnimation();
        }
        // The raw visibility numbers in this class are View constants: 0 is VISIBLE, 4 is
        // INVISIBLE and 8 is GONE. The top slot stays hidden while the flying copy in topUserCard
        // is on screen.
        activity.topPlayedCard.setVisibility(8);
        // Exactly one code matches, because codes differ before the rank ends. Trumps take their
        // picture from hukumImages at the same index.
        for (int i = 0; i < 52; i++) {
            if (card.contains(cardCodes[i])) {
                if (card.contains("K")) {
                    activity.topUserCard.setBackgroundResource(activity.hukumImages[i]);
                    activity.topPlayedCard.setImageResource(activity.hukumImages[i]);
                } else {
                    activity.topUserCard.setBackgroundResource(cardImages[i]);
                    activity.topPlayedCard.setImageResource(cardImages[i]);
                }
            }
        }
        // Translation from the top seat's corner to the top slot, both set by layoutViews.
        float dx = activity.topX - activity.topUserX;
        float dy = activity.topY - activity.topUserY;
        AnimationSet animSet = new AnimationSet(true);
        Animation rotate = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The turn starts 50 ms in and lasts 200 ms, so it ends together with the 250 ms move.
        // With fillAfter false, the view goes back to its place once the animation is over.
        rotate.setStartOffset(50L);
        rotate.setDuration(200L);
        animSet.addAnimation(rotate);
        Animation translate = new TranslateAnimation(0.0f, dx, 0.0f, dy);
        translate.setDuration(250L);
        animSet.addAnimation(translate);
        animSet.setFillAfter(false);
        activity.mainFrame.invalidate();
        activity.playFrame.invalidate();
        activity.topUserCard.setVisibility(0);
        if (activity.animationsEnabled) {
            activity.topUserCard.startAnimation(animSet);
        } else {
            activity.topUserCard.setVisibility(8);
            activity.topPlayedCard.setVisibility(0);
            activity.playFrame.invalidate();
            activity.bringCardsToFront();
            new GameAnimationListener(activity, 2).onAnimationEnd(animSet);
        }
        activity.invalidateMain();
        animSet.setAnimationListener(new GameAnimationListener(activity, 2));
    }

    /**
     * Moves to the seat after value, wrapping around: 1 gives 2, 2 gives 3, 3 gives 4, 4 gives 1
     * and 5 gives 2. Any other value gives seat 0, which playSeatTurn ignores. It then starts that
     * seat's turn. Trace for value 3: it is not 4, not 1 or 5 and not 2, and the last test fails
     * because it equals 3, so seat keeps its initial 4.
     */
    public static void setPlayerSeat(Playing activity, int value) {
        int seat = 4;
        if (value == 4) {
            seat = 1;
        } else if (value != 1 && value != 5) {
            if (value == 2) {
                seat = 3;
            } else if (value != 3) {
                seat = 0;
            }
        } else {
            seat = 2;
        }
        activity.playerSeat = seat;
        activity.playSeatTurn(seat);
    }

    /**
     * Returns a new list with the S cards first, then F, L and K, each in rising rank. Codes
     * starting with any other letter are dropped, and a null input gives an empty list. The first
     * Collections.sort also reorders the caller's list in place.
     */
    public static ArrayList sortDeck(ArrayList deck) {
        ArrayList sorted = new ArrayList();
        if (deck != null) {
            Collections.sort(deck);
            ArrayList group = new ArrayList();
            for (int i = 0; i < deck.size(); i++) {
                if (((String) deck.get(i)).startsWith("S")) {
                    // Removing the dashes and the letter turns "S-14-1" into 141 and "S-2-1" into
                    // 21. Sorting these integers therefore sorts by rank, which works because the
                    // trailing part is a single digit.
                    group.add(Integer.valueOf(((String) deck.get(i)).replace("-", "").replace("S", "")));
                }
            }
            Collections.sort(group);
            for (int i = 0; i < group.size(); i++) {
                String val = String.valueOf(group.get(i));
                // Three digits mean a two-digit rank, so 141 becomes rank "14" with tail "1"; two
                // digits, as in 21, become rank "2" with tail "1".
                if (val.length() == 3) {
                    sorted.add("S" + "-" + val.substring(0, 2) + "-" + val.charAt(2));
                } else {
                    sorted.add("S" + "-" + val.charAt(0) + "-" + val.charAt(1));
                }
            }
            ArrayList group2 = new ArrayList();
            for (int i = 0; i < deck.size(); i++) {
                // Same conversion for the F cards; the L and K blocks below repeat it, which fixes
                // the suit order of the result.
                if (((String) deck.get(i)).startsWith("F")) {
                    group2.add(Integer.valueOf(((String) deck.get(i)).replace("-", "").replace("F", "")));
                }
            }
            Collections.sort(group2);
            for (int i = 0; i < group2.size(); i++) {
                String val = String.valueOf(group2.get(i));
                if (val.length() == 3) {
                    sorted.add("F" + "-" + val.substring(0, 2) + "-" + val.charAt(2));
                } else {
                    sorted.add("F" + "-" + val.charAt(0) + "-" + val.charAt(1));
                }
            }
            ArrayList group3 = new ArrayList();
            for (int i = 0; i < deck.size(); i++) {
                if (((String) deck.get(i)).startsWith("L")) {
                    group3.add(Integer.valueOf(((String) deck.get(i)).replace("-", "").replace("L", "")));
                }
            }
            Collections.sort(group3);
            for (int i = 0; i < group3.size(); i++) {
                String val = String.valueOf(group3.get(i));
                if (val.length() == 3) {
                    sorted.add("L" + "-" + val.substring(0, 2) + "-" + val.charAt(2));
                } else {
                    sorted.add("L" + "-" + val.charAt(0) + "-" + val.charAt(1));
                }
            }
            ArrayList group4 = new ArrayList();
            for (int i = 0; i < deck.size(); i++) {
                if (((String) deck.get(i)).startsWith("K")) {
                    group4.add(Integer.valueOf(((String) deck.get(i)).replace("-", "").replace("K", "")));
                }
            }
            Collections.sort(group4);
            for (int i = 0; i < group4.size(); i++) {
                String val = String.valueOf(group4.get(i));
                if (val.length() == 3) {
                    sorted.add("K" + "-" + val.substring(0, 2) + "-" + val.charAt(2));
                } else {
                    sorted.add("K" + "-" + val.charAt(0) + "-" + val.charAt(1));
                }
            }
        }
        return sorted;
    }

    /**
     * Adds one trick to the given seat (1 bottom, 2 left, 3 top, 4 right) and shows "tricks / bid"
     * under it, for example "2 / 3" for a second trick against a bid of 3. It then clears the
     * finished trick from the table. For a seat outside 1 to 4, target stays null and setText
     * throws.
     */
    public static void showTrickCount(Playing activity, int trick) {
        String tricks = trick == 1 ? String.valueOf(++activity.tricks1) : "";
        if (trick == 2) {
            tricks = String.valueOf(++activity.tricks2);
        }
        if (trick == 3) {
            tricks = String.valueOf(++activity.tricks3);
        }
        if (trick == 4) {
            tricks = String.valueOf(++activity.tricks4);
        }
        TextView target;
        int val;
        if (trick == 2) {
            target = activity.leftBids;
            val = activity.bid2;
        } else if (trick == 3) {
            target = activity.topBids;
            val = activity.bid3;
        } else if (trick == 4) {
            target = activity.rightBids;
            val = activity.bid4;
        } else if (trick == 1) {
            target = activity.bottomBids;
            val = activity.bid1;
        } else {
            target = null;
            val = 0;
        }
        target.setText(tricks + " / " + val);
        pulseText(target);
        // Stops and hides the three computer seats' flying cards and all four played-card slots,
        // then removes the dimming from every hand view.
        if (activity.leftUserCard.getAnimation() != null) {
            activity.leftUserCard.clearAnimation();
        }
        if (activity.topUserCard.getAnimation() != null) {
            activity.topUserCard.clearAnimation();
        }
        if (activity.rightUserCard.getAnimation() != null) {
            activity.rightUserCard.clearAnimation();
        }
        if (activity.bottomPlayedCard.getAnimation() != null) {
            activity.bottomPlayedCard.clearAnimation();
        }
        if (activity.leftPlayedCard.getAnimation() != null) {
            activity.leftPlayedCard.clearAnimation();
        }
        if (activity.topPlayedCard.getAnimation() != null) {
            activity.topPlayedCard.clearAnimation();
        }
        if (activity.rightPlayedCard.getAnimation() != null) {
            activity.rightPlayedCard.clearAnimation();
        }
        activity.leftUserCard.setVisibility(8);
        activity.topUserCard.setVisibility(8);
        activity.rightUserCard.setVisibility(8);
        activity.bottomPlayedCard.setVisibility(8);
        activity.leftPlayedCard.setVisibility(8);
        activity.topPlayedCard.setVisibility(8);
        activity.rightPlayedCard.setVisibility(8);
        for (int m = 0; m < activity.myCardViews.length; m++) {
            activity.myCardViews[m].setColorFilter(activity.clearColor);
        }
    }

    /**
     * Relies on all four arrays having the length of leftAnimCards; the constructor makes each of
     * them 13 long.
     */
    public static void clearHandAnimations(Playing activity) {
        for (int i = 0; i < activity.leftAnimCards.length; i++) {
            if (activity.bottomAnimCards[i].getAnimation() != null) {
                activity.bottomAnimCards[i].clearAnimation();
            }
            if (activity.leftAnimCards[i].getAnimation() != null) {
                activity.leftAnimCards[i].clearAnimation();
            }
            if (activity.topAnimCards[i].getAnimation() != null) {
                activity.topAnimCards[i].clearAnimation();
            }
            if (activity.rightAnimCards[i].getAnimation() != null) {
                activity.rightAnimCards[i].clearAnimation();
            }
            activity.bottomAnimCards[i].setVisibility(8);
            activity.leftAnimCards[i].setVisibility(8);
            activity.topAnimCards[i].setVisibility(8);
            activity.rightAnimCards[i].setVisibility(8);
        }
    }

    /**
     * Shrinks the text from three times its size back to normal around its centre in 500 ms;
     * fillAfter false leaves no lasting transform.
     */
    public static void pulseText(TextView tv) {
        Animation scale = new ScaleAnimation(3.0F, 1.0F, 3.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scale.setFillAfter(false);
        scale.setDuration(500L);
        tv.startAnimation(scale);
    }

    /**
     * Turns a hand into a bid from 1 to 5. Each card adds 30 if it is a trump ("K"), plus 35 for
     * rank 14, 25 for 13 and 20 for 12 or 11, so the trump K-14 counts 65. Example: K-14, K-13,
     * S-14, F-14 and L-12 give 65 + 55 + 35 + 35 + 20 = 210, which is above 200 and yields 3.
     */
    public static int countScore(ArrayList cards) {
        int aces = 0;
        int trumps = 0;
        int kings = 0;
        int queens = 0;
        int jacks = 0;
        for (int i = 0; i < cards.size(); i++) {
            if (((String) cards.get(i)).contains("K")) {
                trumps++;
            }
            if (((String) cards.get(i)).contains("14")) {
                aces++;
            }
            if (((String) cards.get(i)).contains("13")) {
                kings++;
            }
            if (((String) cards.get(i)).contains("12")) {
                queens++;
            }
            if (((String) cards.get(i)).contains("11")) {
                jacks++;
            }
        }
        // The thresholds are tested from the top down, so the later upper bounds never exclude
        // anything: above 300 gives 5, above 250 gives 4, above 200 gives 3, above 150 gives 2,
        // and 150 or less gives 1.
        int total = jacks * 20 + (queens * 20 + (kings * 25 + (trumps * 30 + aces * 35)));
        if (total > 300) {
            return 5;
        } else if (total > 250) {
            return 4;
        } else if (total > 200 && total <= 250) {
            return 3;
        } else if (total > 150 && total <= 250) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Looks for the 14 of suit first. If it is held, the 13 of the same suit is returned in
     * preference, and the 14 only when no 13 is held. Without the 14 the result is null even when
     * the 13 is held; chooseCard treats a null as a reason to try the next suit.
     */
    public static String findHighCardOf(String suit, ArrayList cards) {
        String aceCard = null;
        for (int i = 0; i < cards.size(); i++) {
            if (((String) cards.get(i)).split("-")[0].contains(suit) && ((String) cards.get(i)).split("-")[1].contains("14")) {
                aceCard = (String) cards.get(i);
                break;
            }
        }
        if (aceCard != null) {
            for (int i = 0; i < cards.size(); i++) {
                if (((String) cards.get(i)).split("-")[0].contains(suit)
                        && ((String) cards.get(i)).split("-")[1].contains("13")) {
                    return (String) cards.get(i);
                }
            }
            return aceCard;
        }
        return aceCard;
    }

    /**
     * Same suit and rank test as findCardMatching, giving only a yes or no.
     */
    public static boolean hasCardOf(String suit, String value, ArrayList cards) {
        for (int i = 0; i < cards.size(); i++) {
            if (((String) cards.get(i)).split("-")[0].contains(suit) && ((String) cards.get(i)).split("-")[1].contains(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scores a seat's round from its bid (target) and the tricks it won (actual). Winning more
     * than the bid scores the bid plus a tenth per extra trick, so bid 3 with 5 tricks gives 3 + 2
     * / 10 = 3.2. Matching the bid scores the bid, and falling short scores minus the bid, so bid
     * 4 with 2 tricks gives -4. The difference is rounded to two significant digits, and dividing
     * by 10 always terminates, so the exact divide cannot throw.
     */
    public static BigDecimal adjustBid(BigDecimal target, BigDecimal actual) {
        return actual.compareTo(target) == 1
                ? target.add(actual.subtract(target, new MathContext(2)).divide(new BigDecimal(10)))
                : actual.compareTo(target) == 0 ? actual : target.negate();
    }

    /**
     * Computes every size and position on the table from GameUiHelper's screen values, scaled
     * against a 1280 by 720 reference: screenHeight and longSide are divided by 1280, screenWidth
     * and shortSide by 720. It stores the slot and corner coordinates in fields for the flight
     * animations and replaces the layout params of existing views. It also adds new views, so it
     * must run once, after onCreate has found the views and before resetRound.
     */
    public final void layoutViews() {
        GameUiHelper ui = gameUi;
        int screenWidth = ui.screenWidth;
        int inset = topInset;
        int playHeight = centerY = inset / 7 + (screenWidth - inset);
        int screenHeight = ui.screenHeight;
        // At a screenHeight of 1280 the avatar frames are 110 by 155 and the card views 130 by
        // 154; cardHeightF and cardWidthF keep the card size for later layout.
        int frameHeight = cardHeight = (cardWidth = screenHeight * 110 / 1280) * 155 / 110;
        int cardW = screenHeight * 130 / 1280;
        int cardH = cardW * 154 / 130;
        float cardHeightValue = cardHeightF = cardH;
        cardWidthF = cardW;
        // The left slot sits 500/1280 of the long side in from the left. sideTop puts the side
        // slots halfway between bottomArea and playHeight, then raises them by half a card height.
        sideMargin = ui.longSide * 500 / 1280;
        int bottomArea = MathUtils.mulDivAdd(screenWidth, 40, 720, frameHeight);
        sideTop = (int) ((playHeight - bottomArea) / 2 + bottomArea - cardHeightValue / 2.0F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardW, cardH);
        params.leftMargin = sideMargin;
        params.topMargin = sideTop;
        leftPlayedCard.setLayoutParams(params);
        // At a longSide of 1280 the left seat's corner is 130 pixels in, and 323/720 of the short
        // side down.
        leftUserX = ui.longSide * cardW / 1280;
        leftUserY = ui.shortSide * 323 / 720;
        FrameLayout.LayoutParams userParams = new FrameLayout.LayoutParams(cardW, cardH);
        userParams.leftMargin = leftUserX;
        userParams.topMargin = leftUserY;
        leftUserCard.setLayoutParams(userParams);
        rightX = ui.longSide * 670 / 1280;
        rightY = sideTop;
        FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(cardW, cardH);
        rightParams.leftMargin = rightX;
        rightParams.topMargin = rightY;
        rightPlayedCard.setLayoutParams(rightParams);
        // The right seat's corner is one card height plus two thirds of a card width in from the
        // right edge: 1280 - 154 - 86.7, about 1039 pixels at the reference size.
        double rightEdge = ui.longSide - cardH;
        double cardStep = cardW / 1.5;
        rightUserX = (int) (rightEdge - cardStep);
        rightUserY = leftUserY;
        FrameLayout.LayoutParams rightUserParams = new FrameLayout.LayoutParams(cardW, cardH);
        rightUserParams.leftMargin = rightUserX;
        rightUserParams.topMargin = rightUserY;
        rightUserCard.setLayoutParams(rightUserParams);
        // The bottom slot is centred horizontally and sits half a card plus 20 pixels below
        // sideTop. The top slot shares its x and sits 0.55 of a card height plus 10 pixels above
        // sideTop.
        bottomX = (int) (ui.longSide / 2 - cardWidthF / 2.0F);
        bottomY = (int) (cardHeightF / 2.0F + 20.0F + sideTop);
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(cardW, cardH);
        bottomParams.leftMargin = bottomX;
        bottomParams.topMargin = bottomY;
        bottomPlayedCard.setLayoutParams(bottomParams);
        topX = bottomX;
        float cardHeightNow = cardHeightF;
        topY = (int) (cardHeightNow / 2.0F - cardHeightNow / 20.0F + sideTop - cardHeightNow - 10.0F);
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(cardW, cardH);
        topParams.topMargin = topY;
        topParams.leftMargin = topX;
        topPlayedCard.setLayoutParams(topParams);
        int halfLong = ui.longSide / 2;
        int halfCard = cardW / 2;
        topUserX = halfLong - halfCard;
        topUserY = ui.shortSide * 56 / 720;
        FrameLayout.LayoutParams topUserParams = new FrameLayout.LayoutParams(cardW, cardH);
        topUserParams.leftMargin = topUserX;
        topUserParams.topMargin = topUserY;
        topUserCard.setLayoutParams(topUserParams);
        // Hand positions start at screenHeight / 5.7 and step by two thirds of a card width: at
        // 1280 that gives 224, then about 310, 397 and so on.
        cardXOffsets[0] = (int) ((double) ui.screenHeight / 5.7);
        for (int xi = 1; xi < cardXOffsets.length; xi++) {
            cardXOffsets[xi] = (int) (xi * cardStep + cardXOffsets[0]);
        }
        int lastOffset = cardXOffsets[12];
        for (int cardIdx = 0; cardIdx < myCardViews.length; cardIdx++) {
            FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(cardW, cardH);
            fp.leftMargin = cardXOffsets[cardIdx];
            fp.gravity = Gravity.BOTTOM;
            // A negative bottom margin lets the hand cards sit partly below the frame's bottom
            // edge.
            fp.bottomMargin = ui.screenWidth * -10 / 720;
            myCardViews[cardIdx].setLayoutParams(fp);
        }
        // The deal point is the screen centre less half a card. All deal-animation cards and the
        // turn cards start from it and share the same params object.
        middleX = ui.longSide / 2 - halfCard;
        middleY = ui.shortSide / 2 - cardH / 2;
        FrameLayout.LayoutParams midParams = new FrameLayout.LayoutParams(cardW, cardH);
        midParams.leftMargin = middleX;
        midParams.topMargin = middleY;
        middleCard.setLayoutParams(midParams);
        middleCard2.setLayoutParams(midParams);
        for (int mc = 0; mc < leftAnimCards.length; mc++) {
            rightAnimCards[mc].setLayoutParams(midParams);
            leftAnimCards[mc].setLayoutParams(midParams);
            topAnimCards[mc].setLayoutParams(midParams);
            bottomAnimCards[mc].setLayoutParams(midParams);
        }
        FrameLayout.LayoutParams activeParams = new FrameLayout.LayoutParams(cardW, cardH);
        activeParams.leftMargin = middleX;
        activeParams.topMargin = middleY;
        topTurnCard.setLayoutParams(activeParams);
        leftTurnCard.setLayoutParams(activeParams);
        rightTurnCard.setLayoutParams(activeParams);
        bottomTurnCard.setLayoutParams(activeParams);
        topTurnCard.setBackgroundResource(R.drawable.backcard);
        leftTurnCard.setBackgroundResource(R.drawable.backcard);
        rightTurnCard.setBackgroundResource(R.drawable.backcard);
        bottomTurnCard.setBackgroundResource(R.drawable.backcard);
        int bigWidth = ui.screenHeight * 378 / 1280;
        int bigHeight = bigWidth * 254 / 378;
        new FrameLayout.LayoutParams(bigWidth, bigHeight);
        int wideWidth = ui.screenHeight * 514 / 1280;
        int wideHeight = wideWidth * 265 / 514;
        new FrameLayout.LayoutParams(wideWidth, wideHeight);
        int handWidth = ui.screenHeight * 90 / 1280;
        int handHeight = handWidth * 123 / 90;
        new LinearLayout.LayoutParams(handWidth, handHeight);
        // The first set of hand views goes into topCardLinear, leftCardLinear and rightCardLinear.
        // Each view after the first overlaps the previous one by half its width, and all start
        // hidden.
        for (int c = 0; c < topHandViews.length; c++) {
            LinearLayout.LayoutParams handParams;
            if (c == 0) {
                handParams = new LinearLayout.LayoutParams(handWidth, handHeight);
            } else {
                handParams = new LinearLayout.LayoutParams(handWidth, handHeight);
                handParams.leftMargin = -(handWidth / 2);
            }
            topHandViews[c] = new ImageView(getApplicationContext());
            leftHandViews[c] = new ImageView(getApplicationContext());
            rightHandViews[c] = new ImageView(getApplicationContext());
            topHandViews[c].setLayoutParams(handParams);
            leftHandViews[c].setLayoutParams(handParams);
            rightHandViews[c].setLayoutParams(handParams);
            topHandViews[c].setBackgroundResource(R.drawable.diamond1);
            leftHandViews[c].setBackgroundResource(R.drawable.diamond1);
            rightHandViews[c].setBackgroundResource(R.drawable.diamond1);
            topCardLinear.addView(topHandViews[c]);
            leftCardLinear.addView(leftHandViews[c]);
            rightCardLinear.addView(rightHandViews[c]);
            topHandViews[c].setVisibility(8);
            leftHandViews[c].setVisibility(8);
            rightHandViews[c].setVisibility(8);
        }
        FrameLayout.LayoutParams tcParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        tcParams.topMargin = ui.screenWidth * 20 / 720;
        topCardLinear.setLayoutParams(tcParams);
        FrameLayout.LayoutParams lcParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lcParams.topMargin = ui.screenWidth * 225 / 720;
        lcParams.leftMargin = ui.screenHeight * 20 / 1280;
        leftCardLinear.setLayoutParams(lcParams);
        FrameLayout.LayoutParams rightLinearParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        rightLinearParams.topMargin = ui.screenWidth * 225 / 720;
        rightLinearParams.rightMargin = ui.screenHeight * 20 / 1280;
        rightCardLinear.setLayoutParams(rightLinearParams);
        int badgeWidth = (int) (ui.screenHeight * 129 / 1280 * 1.3);
        int badgeHeight = (int) (cardW * 61 / 129 * 1.5);
        FrameLayout.LayoutParams btParams = new FrameLayout.LayoutParams(badgeWidth, badgeHeight, Gravity.BOTTOM | Gravity.START);
        btParams.leftMargin = ui.screenHeight * 165 / 1280;
        btParams.bottomMargin = ui.screenWidth * 175 / 720;
        RelativeLayout.LayoutParams buLp = (RelativeLayout.LayoutParams) bottomUserFrame.getLayoutParams();
        buLp.height = cardHeight;
        buLp.width = cardWidth;
        buLp.leftMargin = ui.screenHeight * 48 / 1280;
        buLp.bottomMargin = ui.screenWidth * 30 / 720;
        FrameLayout.LayoutParams tiLp = (FrameLayout.LayoutParams) topUserFrame.getLayoutParams();
        tiLp.height = cardHeight;
        tiLp.width = cardWidth;
        tiLp.topMargin = ui.screenWidth * 20 / 720;
        FrameLayout.LayoutParams trParams = new FrameLayout.LayoutParams(badgeWidth, badgeHeight, Gravity.TOP | Gravity.END);
        trParams.rightMargin = ui.screenHeight * 575 / 1280;
        trParams.topMargin = ui.screenWidth * 125 / 720;
        FrameLayout.LayoutParams tlParams = new FrameLayout.LayoutParams(badgeWidth, badgeHeight, Gravity.TOP | Gravity.START);
        tlParams.leftMargin = ui.screenHeight * 165 / 1280;
        tlParams.topMargin = ui.screenWidth * 260 / 720;
        RelativeLayout.LayoutParams luLp = (RelativeLayout.LayoutParams) leftUserFrame.getLayoutParams();
        luLp.height = cardHeight;
        luLp.width = cardWidth;
        luLp.leftMargin = ui.screenHeight * 48 / 1280;
        int glowWidth = ui.screenHeight * 180 / 1280;
        int glowHeight = glowWidth * 215 / 180;
        // The four turn glows get the same 180 by 215 proportion; only their margins differ from
        // side to side.
        FrameLayout.LayoutParams leftGlowParams = (FrameLayout.LayoutParams) leftTurnBg.getLayoutParams();
        leftGlowParams.height = glowHeight;
        leftGlowParams.width = glowWidth;
        leftGlowParams.leftMargin = ui.screenHeight * 12 / 1280;
        FrameLayout.LayoutParams topGlowParams = (FrameLayout.LayoutParams) topTurnBg.getLayoutParams();
        topGlowParams.height = glowHeight;
        topGlowParams.width = glowWidth;
        topGlowParams.topMargin = ui.screenWidth * -9 / 720;
        FrameLayout.LayoutParams rtLp = (FrameLayout.LayoutParams) rightTurnBg.getLayoutParams();
        rtLp.height = glowHeight;
        rtLp.width = glowWidth;
        rtLp.rightMargin = -ui.screenHeight / 1280;
        rtLp.bottomMargin = ui.screenWidth * 2 / 720;
        RelativeLayout.LayoutParams bLp = (RelativeLayout.LayoutParams) bottomTurnBg.getLayoutParams();
        bLp.height = glowHeight;
        bLp.width = glowWidth;
        bLp.leftMargin = ui.screenHeight * 12 / 1280;
        // The bottom glow's margin is one reference pixel, except at a screenWidth of exactly
        // 1536, where it is ten (21 pixels).
        int currentWidth = ui.screenWidth;
        bLp.bottomMargin = currentWidth / 720;
        if (currentWidth == 1536) {
            bLp.bottomMargin = currentWidth * 10 / 720;
        }
        FrameLayout.LayoutParams trpParams = new FrameLayout.LayoutParams(badgeWidth, badgeHeight, Gravity.TOP | Gravity.END);
        trpParams.rightMargin = ui.screenHeight * 155 / 1280;
        trpParams.topMargin = ui.screenWidth * 275 / 720;
        FrameLayout.LayoutParams tupParams = (FrameLayout.LayoutParams) rightUserFrame.getLayoutParams();
        tupParams.height = cardHeight;
        tupParams.width = cardWidth;
        tupParams.rightMargin = ui.screenHeight * 35 / 1280;
        int padVal = ui.screenHeight * 15 / 1280;
        rightPicLoader.setPadding(padVal, padVal, padVal, padVal);
        leftPicLoader.setPadding(padVal, padVal, padVal, padVal);
        topPicLoader.setPadding(padVal, padVal, padVal, padVal);
        bottomPicLoader.setPadding(padVal, padVal, padVal, padVal);
        RelativeLayout.LayoutParams pic1 = (RelativeLayout.LayoutParams) rightUserImage.getLayoutParams();
        RelativeLayout.LayoutParams pic2 = (RelativeLayout.LayoutParams) topUserImage.getLayoutParams();
        RelativeLayout.LayoutParams pic3 = (RelativeLayout.LayoutParams) leftUserImage.getLayoutParams();
        RelativeLayout.LayoutParams pic4 = (RelativeLayout.LayoutParams) bottomUserImage.getLayoutParams();
        int imageWidth = ui.screenHeight * 100 / 1280;
        int imageHeight = ui.screenWidth * 100 / 720;
        pic1.height = imageHeight;
        pic3.height = imageHeight;
        pic4.height = imageHeight;
        pic2.height = imageHeight;
        pic1.width = imageWidth;
        pic3.width = imageWidth;
        pic4.width = imageWidth;
        pic2.width = imageWidth;
        int imageTop = imageHeight * 5 / 100;
        pic1.topMargin = imageTop;
        pic3.topMargin = imageTop;
        pic4.topMargin = imageTop;
        pic2.topMargin = imageTop;
        int nameWidth = ui.screenHeight * 46 / 1280 * 45 / 46;
        RelativeLayout.LayoutParams rb = (RelativeLayout.LayoutParams) rightBids.getLayoutParams();
        rb.height = ui.scaleWidthPx(40);
        rb.bottomMargin = ui.scaleWidthPx(-2);
        rightBids.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        rightBids.setPadding(0, 0, 0, ui.scaleWidthPx(1));
        RelativeLayout.LayoutParams bb = (RelativeLayout.LayoutParams) bottomBids.getLayoutParams();
        bb.height = ui.scaleWidthPx(40);
        bb.bottomMargin = ui.scaleWidthPx(-2);
        bottomBids.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams tb = (RelativeLayout.LayoutParams) topBids.getLayoutParams();
        tb.height = ui.scaleWidthPx(40);
        tb.bottomMargin = ui.scaleWidthPx(-2);
        topBids.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams lb = (RelativeLayout.LayoutParams) leftBids.getLayoutParams();
        lb.height = ui.scaleWidthPx(40);
        lb.bottomMargin = ui.scaleWidthPx(-2);
        leftBids.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        int dealerBadgeWidth = ui.screenHeight * 87 / 1280;
        int dealerBadgeHeight = dealerBadgeWidth * 105 / 87;
        new FrameLayout.LayoutParams(dealerBadgeWidth, dealerBadgeHeight, Gravity.CENTER_VERTICAL | Gravity.START);
        RelativeLayout.LayoutParams btd = (RelativeLayout.LayoutParams) bottomDealer.getLayoutParams();
        RelativeLayout.LayoutParams rd = (RelativeLayout.LayoutParams) rightDealer.getLayoutParams();
        RelativeLayout.LayoutParams ld = (RelativeLayout.LayoutParams) leftDealer.getLayoutParams();
        RelativeLayout.LayoutParams td = (RelativeLayout.LayoutParams) topDealer.getLayoutParams();
        // Dealer badges are 39 pixels square at a screenHeight of 1280. They all get the same top
        // margin and an outward shift of 15 reference pixels.
        int dealerSize = ui.screenHeight * 39 / 1280;
        btd.width = dealerSize;
        btd.height = dealerSize;
        td.width = dealerSize;
        td.height = dealerSize;
        ld.width = dealerSize;
        ld.height = dealerSize;
        rd.width = dealerSize;
        rd.height = dealerSize;
        int margin = ui.screenWidth * 70 / 720;
        btd.topMargin = margin;
        ld.topMargin = margin;
        td.topMargin = margin;
        rd.topMargin = margin;
        int dealerShift = ui.screenHeight * -15 / 1280;
        btd.leftMargin = dealerShift;
        ld.leftMargin = dealerShift;
        td.leftMargin = dealerShift;
        rd.rightMargin = dealerShift;
        rightUserFrame.invalidate();
        bottomUserFrame.invalidate();
        topUserFrame.invalidate();
        leftUserFrame.invalidate();
        ((RelativeLayout.LayoutParams) rightUsername.getLayoutParams()).topMargin = ui.screenWidth * 5 / 720;
        ((RelativeLayout.LayoutParams) bottomUsername.getLayoutParams()).topMargin = ui.screenWidth * 5 / 720;
        ((RelativeLayout.LayoutParams) leftUsername.getLayoutParams()).topMargin = ui.screenWidth * 5 / 720;
        ((RelativeLayout.LayoutParams) topUsername.getLayoutParams()).topMargin = ui.screenWidth * 5 / 720;
        // Hidden card backs are 1/1.7 of a card height tall with a 130 by 178 proportion, so a
        // 154-pixel card gives 90 by 65.
        double cardHeightDouble = cardH;
        float hideHeight = (int) (cardHeightDouble / 1.7);
        int hideWidthPx = (int) (130.0F * hideHeight / 178.0F);
        int hideHeightPx = (int) hideHeight;
        FrameLayout.LayoutParams hcpLp = new FrameLayout.LayoutParams(hideWidthPx, hideHeightPx);
        // dealerSize / 10 is an integer division done before the value is widened, so a dealerSize
        // of 39 gives 3, not 3.9.
        double dealerTenth = dealerSize / 10;
        double cardHeightStep = cardHeightDouble / 1.5;
        int bottomHideLeft = (int) (dealerTenth + cardHeightStep);
        double fullWidth = ui.screenWidth;
        double reducedHeight = cardHeightDouble / 1.2;
        double heightDiff = cardHeightDouble - reducedHeight;
        float halfHide = hideHeight / 2.0F;
        double halfHideDouble = halfHide;
        double halfReduced = reducedHeight / 2.0;
        hcpLp.leftMargin = bottomHideLeft;
        hcpLp.topMargin = (int) (fullWidth - heightDiff - halfHideDouble - halfReduced);
        bottomHideCard.setLayoutParams(hcpLp);
        FrameLayout.LayoutParams hcpLp2 = new FrameLayout.LayoutParams(hideWidthPx, hideHeightPx);
        double halfDealer = dealerSize / 2;
        double middleTop = ui.screenWidth / 2 - halfHide;
        double reducedStep = reducedHeight / 1.9;
        hcpLp2.leftMargin = (int) (halfDealer + cardHeightStep);
        hcpLp2.topMargin = (int) (middleTop - reducedStep);
        leftHideCard.setLayoutParams(hcpLp2);
        FrameLayout.LayoutParams hcpLp3 = new FrameLayout.LayoutParams(hideWidthPx, hideHeightPx);
        int halfHeightScreen = ui.screenHeight / 2;
        int topHideLeft = dealerSize / 12 + halfHeightScreen;
        hcpLp3.leftMargin = topHideLeft;
        hcpLp3.topMargin = (int) (cardHeightDouble - heightDiff - halfHideDouble - halfReduced);
        topHideCard.setLayoutParams(hcpLp3);
        FrameLayout.LayoutParams hcpLp4 = new FrameLayout.LayoutParams(hideWidthPx, hideHeightPx);
        double rightEdgeHide = ui.screenHeight - dealerSize;
        double dealerSizeDouble = dealerSize;
        double rightMiddleTop = ui.screenWidth / 2 - halfHide;
        hcpLp4.leftMargin = (int) (rightEdgeHide - dealerSizeDouble / 3.2);
        hcpLp4.topMargin = (int) (rightMiddleTop - reducedStep);
        rightHideCard.setLayoutParams(hcpLp4);
        ((FrameLayout.LayoutParams) findViewById(R.id.playingbidbuttons).getLayoutParams()).topMargin = ui.scaleWidthPx(13);
        // The message sits centred, half the long side wide. The bid popup keeps an 837 by 377
        // proportion and is 837 pixels wide at a screenHeight of 1280.
        int messageHeight = ui.screenWidth * 75 / 720;
        FrameLayout.LayoutParams messageParams = new FrameLayout.LayoutParams(ui.screenHeight / 2, messageHeight, Gravity.CENTER);
        messageParams.topMargin = ui.screenWidth * 100 / 720;
        messageText.setLayoutParams(messageParams);
        int coinSize = ui.screenHeight * 75 / 1280 * 76 / 75;
        FrameLayout.LayoutParams popupParams = (FrameLayout.LayoutParams) bidPopup.getLayoutParams();
        int popupWidth = ui.screenHeight * 837 / 1280;
        popupParams.height = popupWidth * 377 / 837;
        popupParams.width = popupWidth;
        LinearLayout.LayoutParams titleLineParams = (LinearLayout.LayoutParams) findViewById(R.id.playingbidselectiontitleline)
                .getLayoutParams();
        int lineWidth = ui.screenHeight * 293 / 1280;
        titleLineParams.height = lineWidth * 14 / 293;
        titleLineParams.width = lineWidth;
        titleLineParams.bottomMargin = ui.screenWidth * 10 / 720;
        LinearLayout.LayoutParams buttonRowParams = (LinearLayout.LayoutParams) findViewById(R.id.playingbidsbuttonlinear1)
                .getLayoutParams();
        buttonRowParams.bottomMargin = ui.screenWidth * 30 / 720;
        int bidButtonSize = ui.screenHeight * 79 / 1280;
        // Each of the 13 bid buttons becomes a square 79 reference pixels wide, with text scaled
        // from 30 and the shared typeface.
        for (Button button : bidButtons) {
            LinearLayout.LayoutParams fp = (LinearLayout.LayoutParams) button.getLayoutParams();
            fp.width = bidButtonSize;
            fp.height = bidButtonSize;
            fp.rightMargin = ui.screenHeight * 15 / 1280;
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ui.scaleWidth(30.0F));
            button.setTypeface(AppFonts.typeface);
        }
        ((FrameLayout.LayoutParams) leftCardsLayout.getLayoutParams()).bottomMargin = ui.scaleWidthPx(150);
        ((FrameLayout.LayoutParams) rightCardsLayout.getLayoutParams()).bottomMargin = ui.scaleWidthPx(150);
        ((FrameLayout.LayoutParams) topCardsLayout.getLayoutParams()).leftMargin = ui.scaleWidthPx(20);
        // Replaces the array entries created above. resetRound and any later code that reaches the
        // hand views through these arrays therefore act on this second set, which overlaps by
        // scaleHeightPx(40) after the first view.
        for (int ii = 0; ii < leftHandViews.length; ii++) {
            leftHandViews[ii] = new ImageView(this);
            rightHandViews[ii] = new ImageView(this);
            topHandViews[ii] = new ImageView(this);
            leftCardsLayout.addView(leftHandViews[ii]);
            rightCardsLayout.addView(rightHandViews[ii]);
            topCardsLayout.addView(topHandViews[ii]);
            LinearLayout.LayoutParams paramsInner = new LinearLayout.LayoutParams(ui.scaleHeightPx(80), ui.scaleWidthPx(90));
            if (ii != 0) {
                paramsInner.leftMargin = -ui.scaleHeightPx(40);
            }
            leftHandViews[ii].setLayoutParams(paramsInner);
            rightHandViews[ii].setLayoutParams(paramsInner);
            topHandViews[ii].setLayoutParams(paramsInner);
        }
    }

    /**
     * Clears everything that belongs to one deal: trick counts, hands, deck, bid displays, turn
     * glows, hidden cards, timers and the lead suit. It then runs a DealCardTask for startSeat.
     * tableCards and playedCards are left as they are; startRound clears playedCards.
     */
    public final void resetRound() {
        clearTurnAnimations();
        countdown = 5;
        turnCounter = 0;
        tricks2 = 0;
        tricks3 = 0;
        tricks4 = 0;
        tricks1 = 0;
        if (deck.size() > 0) {
            deck.clear();
        }
        myTurn = false;
        turnCounter = 0;
        roundEnded = false;
        if (myCards != null) {
            myCards.clear();
        }
        if (leftCards != null) {
            leftCards.clear();
        }
        if (topCards != null) {
            topCards.clear();
        }
        if (rightCards != null) {
            rightCards.clear();
        }
        // Dealer badges become INVISIBLE and keep their space, while the progress rings become
        // GONE.
        leftDealer.setVisibility(4);
        topDealer.setVisibility(4);
        rightDealer.setVisibility(4);
        bottomDealer.setVisibility(4);
        if (!keepRoundCount) {
            roundNumber = 0;
        }
        if (dealTimer != null) {
            dealTimer.cancel();
            dealTimer = null;
        }
        if (rightTurnBg.getAnimation() != null) {
            rightTurnBg.clearAnimation();
        }
        if (leftTurnBg.getAnimation() != null) {
            leftTurnBg.clearAnimation();
        }
        if (topTurnBg.getAnimation() != null) {
            topTurnBg.clearAnimation();
        }
        if (bottomTurnBg.getAnimation() != null) {
            bottomTurnBg.clearAnimation();
        }
        topProgress.setVisibility(8);
        rightProgress.setVisibility(8);
        bottomProgress.setVisibility(8);
        leftProgress.setVisibility(8);
        leftTurnBg.setVisibility(4);
        rightTurnBg.setVisibility(4);
        topTurnBg.setVisibility(4);
        bottomTurnBg.setVisibility(4);
        bottomBids.setText("");
        leftBids.setText("");
        rightBids.setText("");
        topBids.setText("");
        bottomBidText.setVisibility(4);
        topBidText.setVisibility(4);
        leftBidText.setVisibility(4);
        rightBidText.setVisibility(4);
        if (bottomHideCard.getAnimation() != null) {
            bottomHideCard.clearAnimation();
        }
        if (leftHideCard.getAnimation() != null) {
            leftHideCard.clearAnimation();
        }
        if (topHideCard.getAnimation() != null) {
            topHideCard.clearAnimation();
        }
        if (rightHideCard.getAnimation() != null) {
            rightHideCard.clearAnimation();
        }
        bottomHideCard.setVisibility(8);
        leftHideCard.setVisibility(8);
        topHideCard.setVisibility(8);
        rightHideCard.setVisibility(8);
        // With the lead reset to "N", the next card played opens a trick.
        leadSuit = "N";
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        for (int i = 0; i < topHandViews.length; i++) {
            topHandViews[i].setVisibility(8);
            leftHandViews[i].setVisibility(8);
            rightHandViews[i].setVisibility(8);
        }
        // runOnUiThread runs the task at once when it is called on the UI thread, as it is from
        // onCreate, and queues it otherwise.
        runOnUiThread(new DealCardTask(this, startSeat, 0));
        // When keepRoundCount is false, roundNumber was just set to 0 and now becomes 1.
        // startRound is therefore reached here only when the count is kept across resets and has
        // reached 2.
        if (++roundNumber >= 2) {
            startRound(false);
        } else {
            // First round: three zero-length scale animations that end at full size go to
            // ScaleStepTask steps 0, 1 and 2 at 250, 500 and 750 ms, and ClearBoardTask step 0
            // follows at 1000 ms.
            ScaleAnimation sc1 = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            sc1.setFillAfter(true);
            sc1.setDuration(0L);
            ScaleAnimation sc2 = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            sc2.setFillAfter(true);
            sc2.setDuration(0L);
            ScaleAnimation sc3 = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            sc3.setFillAfter(true);
            sc3.setDuration(0L);
            // Each post checks the static handler again and makes a plain one, without
            // HandlerCallback, if releaseGame has cleared it.
            if (gameHandler == null) {
                gameHandler = new Handler();
            }
            gameHandler.postDelayed(new ScaleStepTask(this, sc1, 0), 250L);
            if (gameHandler == null) {
                gameHandler = new Handler();
            }
            gameHandler.postDelayed(new ScaleStepTask(this, sc2, 1), 500L);
            if (gameHandler == null) {
                gameHandler = new Handler();
            }
            gameHandler.postDelayed(new ScaleStepTask(this, sc3, 2), 750L);
            if (gameHandler == null) {
                gameHandler = new Handler();
            }
            gameHandler.postDelayed(new ClearBoardTask(this, 0), 1000L);
        }
    }

    /**
     * Finds the highest card of suit in tableCards and returns the seat that played it. With four
     * cards on the table, position i belongs to seat ((playerSeat - 1 + i) mod 4) + 1, so with
     * playerSeat 3 positions 0 to 3 are seats 3, 4, 1 and 2. Fewer than four cards, no card of
     * suit, or a playerSeat outside 1 to 4 all give 1.
     */
    public final int findTrickWinner(String suit) {
        ArrayList matching = new ArrayList();
        for (int i = 0; i < tableCards.size(); i++) {
            if (((String) tableCards.get(i)).contains(suit)) {
                matching.add((String) tableCards.get(i));
            }
        }
        int best = matching.size() > 0 ? parseRank((String) matching.get(0)) : 0;
        String winner = "N";
        for (int i = 0; i < matching.size(); i++) {
            if (parseRank((String) matching.get(i)) >= best) {
                best = parseRank((String) matching.get(i));
                winner = (String) matching.get(i);
            }
        }
        // rank holds the fallback seat 1. A branch that falls through to the end turns it into
        // seat 4.
        int rank = 1;
        if (tableCards.size() > 3) {
            if (playerSeat == 1) {
                if (!tableCards.get(3).equals(winner)) {
                    if (!tableCards.get(2).equals(winner)) {
                        if (tableCards.get(1).equals(winner)) {
                            return 2;
                        }
                        tableCards.get(0).equals(winner);
                        return rank;
                    }
                    return 3;
                }
            } else if (playerSeat == 2) {
                if (tableCards.get(3).equals(winner)) {
                    return rank;
                }
                if (!tableCards.get(2).equals(winner)) {
                    if (!tableCards.get(1).equals(winner)) {
                        if (tableCards.get(0).equals(winner)) {
                            return 2;
                        }
                        return rank;
                    }
                    return 3;
                }
            } else if (playerSeat == 3) {
                if (tableCards.get(3).equals(winner)) {
                    return 2;
                }
                if (tableCards.get(2).equals(winner)) {
                    return rank;
                }
                if (!tableCards.get(1).equals(winner)) {
                    if (!tableCards.get(0).equals(winner)) {
                        return rank;
                    }
                    return 3;
                }
            } else {
                if (playerSeat != 4) {
                    return rank;
                }
                if (tableCards.get(3).equals(winner)) {
                    return 3;
                }
                if (tableCards.get(2).equals(winner)) {
                    return 2;
                }
                if (tableCards.get(1).equals(winner) || !tableCards.get(0).equals(winner)) {
                    return rank;
                }
            }
            rank = 4;
        }
        return rank;
    }

    /**
     * Recomputes the void markers from the actual hands, so each seat is marked for every suit it
     * holds no card of. Seats are numbered 1 for myCards, 2 for leftCards, 3 for topCards and 4
     * for rightCards.
     */
    public final void markSuits() {
        markIfVoid(1, "S", myCards);
        markIfVoid(1, "F", myCards);
        markIfVoid(1, "L", myCards);
        markIfVoid(1, "K", myCards);
        markIfVoid(4, "S", rightCards);
        markIfVoid(4, "F", rightCards);
        markIfVoid(4, "L", rightCards);
        markIfVoid(4, "K", rightCards);
        markIfVoid(2, "S", leftCards);
        markIfVoid(2, "F", leftCards);
        markIfVoid(2, "L", leftCards);
        markIfVoid(2, "K", leftCards);
        markIfVoid(3, "S", topCards);
        markIfVoid(3, "F", topCards);
        markIfVoid(3, "L", topCards);
        markIfVoid(3, "K", topCards);
    }

    /**
     * Same scan as findHigherTrump but over the lead suit. It returns the rank of the first
     * lead-suit card that beats minVal, which on a sorted hand is the lowest winning rank. It
     * returns 0 when none wins or when leadSuit is still "N".
     */
    public final int findMinRank(int minVal, ArrayList list) {
        try {
            for (int i = 0; i < list.size(); i++) {
                if (((String) list.get(i)).contains(leadSuit)) {
                    int val = Integer.parseInt(((String) list.get(i)).split("-")[1]);
                    if (val > 0 && minVal < val) {
                        return val;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * False whenever leadSuit is "N", because no code contains that letter.
     */
    public final boolean hasLeadSuit(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            if (((String) list.get(i)).contains(leadSuit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records a finished game for the bottom seat. When winner is 1 it raises the win counters and
     * splits the pot of bootValue * 4 among count tied winners (a boot of 100 with two winners
     * gives 200). It keeps BiggestWin and highestChipLevel as running maximums and adds the
     * winnings to the chips through MathUtils.mulDivAdd, with the same boot, 4 and count. Any
     * other winner increments continueCount, which updatePlayStats compares against 5.
     */
    public final void updateStats(int winner, int count) {
        if (winner == 1) {
            int gameWonCount = (int) Preference.prefs.getLong("GameWonCount", 0L) + 1;
            long firstTimeWin = Preference.prefs.getLong("GameWonFirstTimeCount", 0L) + 1L;
            Preference.prefs.edit().putLong("GameWonFirstTimeCount", firstTimeWin).apply();
            Preference.prefs.edit().putLong("GameWonCount", gameWonCount).apply();
            int biggestWin = (int) Preference.prefs.getLong("BiggestWin", 0L);
            int winAmount = bootValue * 4 / count;
            if (winAmount > biggestWin) {
                Preference.prefs.edit().putLong("BiggestWin", winAmount).apply();
            }
            int currentChips = (int) Preference.getChips();
            Preference.setChips(MathUtils.mulDivAdd(bootValue, 4, count, currentChips));
            int newLevel = (int) Preference.getChips();
            if (newLevel > (int) Preference.prefs.getLong("highestChipLevel", 0L)) {
                Preference.prefs.edit().putLong("highestChipLevel", newLevel).apply();
            }
            continueCount = 0;
        } else {
            Preference.prefs.edit().putLong("GameWoncontinueCount", 0L).apply();
            continueCount++;
        }
    }

    /**
     * Clears playedCards and the void markers, which both last for one deal. Then either starts a
     * 1 s CountdownTick timer or deals at once.
     */
    public final void startRound(boolean countdownMode) {
        bottomUserImage.setVisibility(0);
        topUserImage.setVisibility(0);
        leftUserImage.setVisibility(0);
        rightUserImage.setVisibility(0);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        playedCards.clear();
        for (int i = 0; i < seenSuits1.length; i++) {
            seenSuits1[i] = false;
            seenSuits2[i] = false;
            seenSuits3[i] = false;
            seenSuits4[i] = false;
        }
        // The score button appears from round 2 onward.
        if (roundNumber > 1) {
            scoreButton.setVisibility(0);
        }
        roundCounter.setText(String.format(" %d", Integer.valueOf(roundNumber)));
        messageText.bringToFront();
        mainFrame.invalidate();
        messageText.setVisibility(0);
        messageText.setText(String.format("Game starts in %d Seconds", Integer.valueOf(countdown)));
        // In countdown mode, CountdownTick runs on the Timer's own thread at once and then every
        // second. Otherwise the cards are dealt at once on the calling thread.
        if (countdownMode) {
            countdownTimer = new Timer();
            countdownTimer.scheduleAtFixedRate(new CountdownTick(this, 1), 0L, 1000L);
        } else {
            dealCards();
        }
    }

    /**
     * Walks the view tree depth-first from the last child and clears the image and background
     * resources of every leaf view; ViewGroups keep their own backgrounds. It returns at once
     * unless elapsedRealtime is within 8 seconds of destroyTime, which onDestroy sets just before
     * calling it.
     */
    public final void releaseViewImages(ViewGroup group) {
        if (SystemClock.elapsedRealtime() - destroyTime > 8000L) {
            return;
        }
        if (group == null) {
            return;
        }
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                releaseViewImages((ViewGroup) child);
            } else if (child != null) {
                try {
                    if (child instanceof ImageView) {
                        try {
                            ((ImageView) child).setImageResource(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    child.setBackgroundResource(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lays out the cards still held, hides the spare views and paints each view with its card.
     * With fewer cards the row shifts right: the first card starts (13 - count) quarter-widths
     * past longSide / 7.4, and the rest follow at 1/1.75 of a card width. With 10 cards 130 wide
     * and a longSide of 1280, the row starts at 3 * 32 + 172 = 268 and steps about 74. An
     * exception is printed and the rest of the layout skipped.
     */
    public final void dealHand() {
        try {
            playFrame.setVisibility(0);
            int xOffset = (int) ((double) gameUi.longSide / 7.4);
            int spacing = (int) (cardWidthF / 4.0F);
            int gapCount = 13 - myCards.size();
            for (int v = myCards.size(); v < myCardViews.length; v++) {
                myCardViews[v].setVisibility(8);
            }
            if (myCards.size() > 0) {
                // cardXOffsets shrinks to the hand size here, so afterwards only the indices of
                // cards still held are valid.
                cardXOffsets = new int[myCards.size()];
                cardXOffsets[0] = gapCount * spacing + xOffset;
                for (int j = 1; j < cardXOffsets.length; j++) {
                    cardXOffsets[j] = (int) ((double) cardWidthF / 1.75 * j + cardXOffsets[0]);
                }
            }
            // Animations and rotation left over from a previous flight are cleared, so every view
            // starts upright.
            for (int k = 0; k < myCardViews.length; k++) {
                if (myCardViews[k].getAnimation() != null) {
                    myCardViews[k].clearAnimation();
                }
                myCardViews[k].setRotation(0.0F);
                myCardViews[k].bringToFront();
            }
            playFrame.invalidate();
            for (int m = 0; m < myCards.size(); m++) {
                FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams((int) cardWidthF, (int) cardHeightF);
                fp.leftMargin = cardXOffsets[m];
                fp.gravity = Gravity.BOTTOM;
                fp.bottomMargin = gameUi.screenWidth * -20 / 720;
                myCardViews[m].setLayoutParams(fp);
                myCardViews[m].setVisibility(0);
                myCardViews[m].bringToFront();
            }
            // Positions depend only on the count, so sorting can follow them. The sorted order
            // then decides which picture each view shows, which keeps view k and element k of
            // myCards in step.
            myCards = sortDeck(myCards);
            for (int assign = 0; assign < myCards.size(); assign++) {
                for (int n = 0; n < 52; n++) {
                    if (((String) myCards.get(assign)).contains("K")) {
                        if (((String) myCards.get(assign)).contains(cardCodes[n])) {
                            myCardViews[assign].setImageResource(hukumImages[n]);
                        }
                    } else if (((String) myCards.get(assign)).contains(cardCodes[n])) {
                        myCardViews[assign].setImageResource(cardImages[n]);
                    }
                }
            }
            playFrame.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the played card from the hand and lays out the rest; -1 only lays out again without
     * removing anything.
     */
    public final void playCard(int cardIdx) {
        bottomPlayedCard.setVisibility(0);
        bottomPlayedCard.bringToFront();
        if (cardIdx != -1) {
            try {
                // An index past the end throws here; the exception is printed and the relayout
                // below still runs.
                if (myCards.size() > 0) {
                    myCards.remove(cardIdx);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            dealHand();
        } catch (Exception e) {
            e.printStackTrace();
        }
        playFrame.invalidate();
    }

    /**
     * Drops the table's picture resources and the hand listeners; releaseGame calls it. All resets
     * share one try, so a failure midway is printed and the remaining resets are skipped.
     */
    public final void releaseResources() {
        try {
            bidPopup.setBackgroundResource(0);
            scoreButton.setBackgroundResource(0);
            topUserCard.setBackgroundResource(0);
            leftUserCard.setBackgroundResource(0);
            rightUserCard.setBackgroundResource(0);
            bottomPlayedCard.setBackgroundResource(0);
            topTurnBg.setBackgroundResource(0);
            leftTurnBg.setBackgroundResource(0);
            rightTurnBg.setBackgroundResource(0);
            bottomTurnBg.setBackgroundResource(0);
            topUserFrame.setBackgroundResource(0);
            rightUserFrame.setBackgroundResource(0);
            leftUserFrame.setBackgroundResource(0);
            bottomUserFrame.setBackgroundResource(0);
            topDealer.setImageResource(0);
            leftDealer.setImageResource(0);
            bottomDealer.setImageResource(0);
            rightDealer.setImageResource(0);
            topPlayedCard.setBackgroundResource(0);
            rightPlayedCard.setBackgroundResource(0);
            leftPlayedCard.setBackgroundResource(0);
            bottomPlayedCard.setBackgroundResource(0);
            middleCard.setBackgroundResource(0);
            middleCard2.setBackgroundResource(0);
            for (int y = 0; y < leftAnimCards.length; y++) {
                leftAnimCards[y].setImageResource(0);
                topAnimCards[y].setImageResource(0);
                rightAnimCards[y].setImageResource(0);
                bottomAnimCards[y].setImageResource(0);
            }
            topTurnCard.setBackgroundResource(0);
            leftTurnCard.setBackgroundResource(0);
            rightTurnCard.setBackgroundResource(0);
            bottomTurnCard.setBackgroundResource(0);
            topHideCard.setBackgroundResource(0);
            leftHideCard.setBackgroundResource(0);
            rightHideCard.setBackgroundResource(0);
            bottomHideCard.setBackgroundResource(0);
            clickListener = null;
            touchListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the shuffled deck and fills priorityCards with a stronger set: the first two trumps of
     * rank 10 or more, the first four other cards of rank 11 or more, two more trumps of any rank
     * and five other cards below 11, 13 cards in all. Every other card goes to leftCards, then
     * rightCards, then topCards, 13 each. With a full 52-card deck every quota has enough eligible
     * cards, so the counts come out exact.
     */
    public final void distributeCards() {
        int kingCount = 0;
        int aceCount = 0;
        int hukumCount = 0;
        int plainCount = 0;
        for (int k = 0; k < deck.size(); k++) {
            int rank = Integer.parseInt(((String) deck.get(k)).split("-")[1]);
            if (((String) deck.get(k)).contains("K") && rank >= 10 && kingCount < 2) {
                kingCount++;
                priorityCards.add((String) deck.get(k));
            } else if (!((String) deck.get(k)).contains("K") && rank >= 11 && aceCount < 4) {
                aceCount++;
                priorityCards.add((String) deck.get(k));
            } else if (((String) deck.get(k)).contains("K") && hukumCount < 2) {
                hukumCount++;
                priorityCards.add((String) deck.get(k));
            } else if (plainCount < 5 && rank < 11 && !((String) deck.get(k)).contains("K")) {
                plainCount++;
                priorityCards.add((String) deck.get(k));
            } else if (leftCards.size() < 13) {
                leftCards.add((String) deck.get(k));
            } else if (rightCards.size() < 13) {
                rightCards.add((String) deck.get(k));
            } else if (topCards.size() < 13) {
                topCards.add((String) deck.get(k));
            }
        }
    }

    /**
     * Switches the back button and the four avatars together. showBidStep disables them while the
     * bid popup is up, and onClick enables them again after opening the exit dialog.
     */
    public final void setControlsEnabled(boolean enabled) {
        backButton.setEnabled(enabled);
        bottomUserImage.setEnabled(enabled);
        leftUserImage.setEnabled(enabled);
        topUserImage.setEnabled(enabled);
        rightUserImage.setEnabled(enabled);
    }

    public final void clearTurnAnimations() {
        if (bottomTurnCard.getAnimation() != null) {
            bottomTurnCard.clearAnimation();
        }
        if (leftTurnCard.getAnimation() != null) {
            leftTurnCard.clearAnimation();
        }
        if (topTurnCard.getAnimation() != null) {
            topTurnCard.clearAnimation();
        }
        if (rightTurnCard.getAnimation() != null) {
            rightTurnCard.clearAnimation();
        }
        bottomTurnCard.setVisibility(8);
        leftTurnCard.setVisibility(8);
        topTurnCard.setVisibility(8);
        rightTurnCard.setVisibility(8);
    }

    /**
     * Places the seat's bid bubble at a fixed spot scaled from the 1280 by 720 reference and fills
     * it with the i_bid text, with "##" replaced by the label. It sets the seat's counter to "0 /
     * label", and "nil" in the label is shown as "00". Seat 1 first reveals the bottom hand
     * through showCards. For a seat outside 1 to 4, view stays null and the call throws.
     * DelayedAction step 12 is posted with the bubble for 1.5 s later.
     */
    public final void showBid(int seat, String label) {
        int[] position = {0, 0};
        int x;
        int y;
        TextView view;
        TextView target;
        if (seat == 2) {
            leftUserFrame.getLocationOnScreen(position);
            x = gameUi.screenHeight * 165 / 1280;
            y = gameUi.screenWidth * 260 / 720;
            view = leftBidText;
            target = leftBids;
        } else if (seat == 3) {
            topUserFrame.getLocationOnScreen(position);
            // The top and right bubbles are shifted up and left by their measured size, so their
            // text ends at the reference point.
            int[] sizes = new int[]{topBidText.getMeasuredWidth(), topBidText.getMeasuredHeight()};
            x = gameUi.longSide * 570 / 1280 - sizes[0];
            y = gameUi.shortSide * 125 / 720 - sizes[1];
            view = topBidText;
            target = topBids;
        } else if (seat == 4) {
            rightUserFrame.getLocationOnScreen(position);
            int[] sizes = new int[]{rightBidText.getMeasuredWidth(), rightBidText.getMeasuredHeight()};
            x = gameUi.longSide * 1200 / 1280 - sizes[0];
            y = gameUi.shortSide * 280 / 720 - sizes[1];
            view = rightBidText;
            target = rightBids;
        } else if (seat == 1) {
            showCards(true);
            bottomUserFrame.getLocationOnScreen(position);
            x = gameUi.screenHeight * 162 / 1280;
            y = gameUi.screenWidth * 510 / 720;
            view = bottomBidText;
            target = bottomBids;
        } else {
            view = null;
            target = null;
            y = 0;
            x = 0;
        }
        view.setX(x);
        view.setY(y);
        view.setText(getResources().getString(R.string.i_bid).replace("##", label.replace("nil", "00")));
        target.setText("0 / " + label.replace("nil", "00"));
        pulseText(target);
        view.setVisibility(0);
        Handler handler = gameHandler;
        if (handler != null) {
            handler.postDelayed(new DelayedAction(12, this, view), 1500L);
        }
    }

    /**
     * With visible true it sorts the hand, paints every held card from cardImages, then repaints
     * the trumps from hukumImages, and shows all 13 views even when fewer cards are held. With
     * visible false it hides all 13 views.
     */
    public final void showCards(boolean visible) {
        int cardIdx;
        if (visible) {
            myCards = sortDeck(myCards);
            for (cardIdx = 0; cardIdx < myCards.size(); cardIdx++) {
                for (int k = 0; k < 52 && cardIdx <= myCardViews.length; k++) {
                    if (((String) myCards.get(cardIdx)).contains(cardCodes[k])) {
                        try {
                            myCardViews[cardIdx].setImageResource(cardImages[k]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            for (cardIdx = 0; cardIdx < myCards.size(); cardIdx++) {
                for (int k = 0; k < 52; k++) {
                    if (((String) myCards.get(cardIdx)).contains("K")) {
                        if (cardIdx > myCardViews.length) {
                            break;
                        }
                        if (((String) myCards.get(cardIdx)).contains(cardCodes[k])) {
                            try {
                                myCardViews[cardIdx].setImageResource(hukumImages[k]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            for (cardIdx = 0; cardIdx < myCardViews.length; cardIdx++) {
                myCardViews[cardIdx].setVisibility(View.VISIBLE);
            }
            return;
        }
        for (cardIdx = 0; cardIdx < myCardViews.length; cardIdx++) {
            myCardViews[cardIdx].setVisibility(View.GONE);
        }
    }

    /**
     * With showDialog set, it closes the round: it stops the turn glow, scores each seat with
     * adjustBid and appends the result to scoreHistory. In every case it builds the JSON for
     * ScoreSolo: seat info under "user" and, for each round in the history, each seat's round
     * score ("rtotal") and running total ("total"). When showDialog is set and the round is 5 or
     * later, the seats with the highest total go under "win". It then starts ScoreSolo and posts
     * ClearBoardTask step 1 after one second, which needs gameHandler to be non-null.
     */
    public final void openScoreScreen(boolean showDialog, boolean openNext) {
        ArrayList history = scoreHistory;
        if (showDialog) {
            roundEnded = true;
            userAnimation.stop();
            rightTurnBg.setVisibility(4);
            bottomTurnBg.setVisibility(4);
            leftTurnBg.setVisibility(4);
            topTurnBg.setVisibility(4);
            // Each seat's score compares its bid with the tricks that showTrickCount counted for
            // it.
            BigDecimal score1 = adjustBid(new BigDecimal(bid1), new BigDecimal(tricks1));
            BigDecimal score2 = adjustBid(new BigDecimal(bid2), new BigDecimal(tricks2));
            BigDecimal score3 = adjustBid(new BigDecimal(bid3), new BigDecimal(tricks3));
            BigDecimal score4 = adjustBid(new BigDecimal(bid4), new BigDecimal(tricks4));
            HashMap current = new HashMap();
            current.put("user1", score1);
            current.put("user2", score2);
            current.put("user3", score3);
            current.put("user4", score4);
            history.add(current);
        }
        JSONObject info = new JSONObject();
        try {
            // Only the bottom seat's picture comes from preferences; the computer seats pass their
            // name index as "pp".
            JSONObject seat1 = new JSONObject();
            seat1.put("pp", Preference.getAvatarResId());
            seat1.put("un", bottomUsername.getText().toString());
            seat1.put("chips", 1);
            info.put("s1", seat1);
            JSONObject seat2 = new JSONObject();
            seat2.put("pp", leftPlayerIndex);
            String[] names = GameUiHelper.userNames;
            seat2.put("un", names[leftPlayerIndex]);
            seat2.put("chips", 1);
            info.put("s2", seat2);
            JSONObject seat3 = new JSONObject();
            seat3.put("pp", topPlayerIndex);
            seat3.put("un", names[topPlayerIndex]);
            seat3.put("chips", 1);
            info.put("s3", seat3);
            JSONObject seat4 = new JSONObject();
            seat4.put("pp", rightPlayerIndex);
            seat4.put("un", names[rightPlayerIndex]);
            seat4.put("chips", 1);
            info.put("s4", seat4);
        } catch (JSONException ignored) {
        }
        JSONArray arr = new JSONArray();
        // values receives the running totals only when roundNumber is 5; otherwise it stays all
        // zero.
        double[] values = new double[4];
        int round = 0;
        while (round < history.size()) {
            try {
                HashMap entry = (HashMap) history.get(round);
                JSONObject rec = new JSONObject();
                int seatIdx = 0;
                // Each history entry holds the four keys user1 to user4, so slots 1 to 4 are read.
                while (seatIdx < entry.size()) {
                    JSONObject seatResult = new JSONObject();
                    int slot = seatIdx + 1;
                    seatResult.put("rtotal", entry.get("user" + slot));
                    BigDecimal sum = BigDecimal.ZERO;
                    // Running total up to and including this round, summed exactly in
                    // BigDecimal.
                    for (int earlier = 0; earlier <= round; earlier++) {
                        sum = sum.add((BigDecimal) ((HashMap) history.get(earlier)).get("user" + slot));
                    }
                    seatResult.put("total", sum);
                    if (roundNumber == 5) {
                        seatResult.put("wc", bootValue);
                        values[seatIdx] = sum.doubleValue();
                    }
                    rec.put("g" + slot, seatResult);
                    seatIdx = slot;
                }
                arr.put(rec);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            round = round + 1;
        }
        JSONObject payload = new JSONObject();
        Intent next = new Intent(this, ScoreSolo.class);
        next.putExtra("isFromButton", openNext);
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put("user", info);
            dataObj.put("result", arr);
            if (showDialog && roundNumber >= 5) {
                JSONArray sortedValues = new JSONArray();
                // copyTotals keeps the seat order while values is sorted in place, so
                // sortedSnapshot[3] is the highest total and every seat equal to it wins. For
                // totals 3.2, -4, 5 and 5 the winners are seats 3 and 4, and updateStats is not
                // called because seat 1 did not win.
                double[] copyTotals = new double[4];
                for (int m = 0; m < 4; m++) {
                    copyTotals[m] = values[m];
                }
                Arrays.sort(values);
                double[] sortedSnapshot = new double[4];
                for (int m = 0; m < 4; m++) {
                    sortedSnapshot[m] = values[m];
                }
                ArrayList winners = new ArrayList();
                for (int k = 0; k < 4; k++) {
                    if (copyTotals[k] == sortedSnapshot[3]) {
                        winners.add(Integer.valueOf(k + 1));
                    }
                }
                // updateStats runs only for seat 1 and receives the number of tied winners, so the
                // pot is split among them.
                for (int i = 0; i < winners.size(); i++) {
                    if (((Integer) winners.get(i)).intValue() == 1) {
                        updateStats((Integer) winners.get(i), winners.size());
                    }
                    sortedValues.put(winners.get(i));
                }
                dataObj.put("win", sortedValues);
                dataObj.put("game", "new");
                // roundEnded was set above whenever showDialog is set, so on this path both extra
                // timers are always sent.
                if (roundEnded) {
                    next.putExtra("time2", 8000);
                    next.putExtra("time3", 8000);
                }
            } else {
                dataObj.put("game", "rematch");
            }
            dataObj.put("time", 8000);
            payload.put("data", dataObj);
        } catch (JSONException ignored) {
        }
        if (showDialog) {
            next.putExtra("showAds", true);
        }
        next.putExtra("isfromwifi", false);
        // The pot passed on is four boots.
        next.putExtra("boot", String.valueOf(bootValue * 4));
        next.putExtra("points", roundCounter.getText().toString());
        next.putExtra("data", String.valueOf(payload));
        next.putExtra("isroundend", roundEnded);
        startActivity(next);
        // This post has no null check, so gameHandler must still exist when scores are opened.
        gameHandler.postDelayed(new ClearBoardTask(this, 1), 1000L);
        overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
    }

    /**
     * For computer seats 2, 3 and 4 it highlights the seat, picks a card with chooseCard and
     * records it in both tableCards and playedCards. It sets leadSuit if that card opens the
     * trick, removes it from the hand and posts CardFlipTask step 0, 1 or 2 one second later. For
     * seat 1 it hands the move to the user instead. Any other seat value does nothing.
     */
    public final void playSeatTurn(int seat) {
        ArrayList pool = playedCards;
        ArrayList board = tableCards;
        if (seat == 2) {
            highlightTurn(leftTurnBg);
            String pick = chooseCard(2, leftCards);
            board.add(pick);
            pool.add(pick);
            if (leadSuit.equals("N")) {
                // Only the first card of a trick sets the lead, because leadSuit stays "N" until
                // then.
                leadSuit = pick.split("-")[0];
            }
            if (leftCards.size() > 0) {
                leftCards.remove(pick);
            }
            if (gameHandler != null) {
                gameHandler.postDelayed(new CardFlipTask(this, pick, 0), 1000L);
            }
            return;
        }
        if (seat == 3) {
            highlightTurn(topTurnBg);
            String pick = chooseCard(3, topCards);
            board.add(pick);
            pool.add(pick);
            if (leadSuit.equals("N")) {
                leadSuit = pick.split("-")[0];
            }
            if (topCards.size() > 0) {
                topCards.remove(pick);
            }
            if (gameHandler != null) {
                gameHandler.postDelayed(new CardFlipTask(this, pick, 1), 1000L);
            }
            return;
        }
        if (seat == 4) {
            highlightTurn(rightTurnBg);
            String pick = chooseCard(4, rightCards);
            board.add(pick);
            pool.add(pick);
            if (leadSuit.equals("N")) {
                leadSuit = pick.split("-")[0];
            }
            if (rightCards.size() > 0) {
                rightCards.remove(pick);
            }
            if (gameHandler != null) {
                gameHandler.postDelayed(new CardFlipTask(this, pick, 2), 1000L);
            }
            return;
        }
        if (seat == 1) {
            if (Profile.uiHandler != null) {
                Profile.uiHandler.sendEmptyMessage(2009);
            }
            if (ScoreSolo.scrhandler != null) {
                ScoreSolo.scrhandler.sendEmptyMessage(2009);
            }
            highlightTurn(bottomTurnBg);
            myTurn = true;
            roundEnded = false;
            updateCardStates();
            // With two cards left, the score button is disabled and faded to 60% opacity.
            if (myCards.size() == 2) {
                scoreButton.setEnabled(false);
                scoreButton.setAlpha(0.6F);
            }
            // With one card left, ClearBoardTask step 2 is posted after 1.5 s.
            if (myCards.size() == 1 && gameHandler != null) {
                gameHandler.postDelayed(new ClearBoardTask(this, 2), 1500L);
            }
        }
    }

    /**
     * Records the user's card at cardIdx in tableCards and playedCards, sets the lead if the card
     * opens the trick, and flies its view from the hand to the bottom slot. The card stays in
     * myCards until playCard removes it, so cardIdx must still be valid here. The flight has the
     * same 250 ms timing as animatePlayedCard and ends in BoardAnimationListener.
     */
    public final void playCardAnimation(int cardIdx) {
        SoundPlayer.playThrowSound();
        pendingRemoval = true;
        ImageView imageView = myCardViews[cardIdx];
        imageView.setDrawingCacheEnabled(true);
        if (myCards.size() > 0) {
            String card = (String) myCards.get(cardIdx);
            tableCards.add(card);
            playedCards.add(card);
            // codeIndex starts at 0, so a code that matches no entry shows the first picture.
            int codeIndex = 0;
            for (int x = 0; x < 52; x++) {
                if (card.contains(cardCodes[x])) {
                    codeIndex = x;
                    if (leadSuit.equals("N")) {
                        leadSuit = cardCodes[x].split("-")[0];
                    }
                    break;
                }
            }
            bottomPlayedCard.setVisibility(4);
            if (card.contains("K")) {
                imageView.setImageResource(hukumImages[codeIndex]);
                bottomPlayedCard.setImageResource(hukumImages[codeIndex]);
            } else {
                imageView.setImageResource(cardImages[codeIndex]);
                bottomPlayedCard.setImageResource(cardImages[codeIndex]);
            }
        }
        bottomPlayedCard.setVisibility(8);
        // Translation from the card's hand position (cardXOffsets and centerY) to the bottom slot.
        float dx = bottomX - cardXOffsets[cardIdx];
        float dy = bottomY - centerY;
        AnimationSet animSet = new AnimationSet(true);
        animSet.setInterpolator(new LinearInterpolator());
        Animation rotate = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotate.setStartOffset(50L);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(200L);
        animSet.addAnimation(rotate);
        Animation translate = new TranslateAnimation(0.0F, dx, 0.0F, dy);
        translate.setDuration(250L);
        translate.setInterpolator(new LinearInterpolator());
        animSet.addAnimation(translate);
        animSet.setFillAfter(false);
        animSet.setAnimationListener(new BoardAnimationListener(this, cardIdx, imageView));
        if (animationsEnabled) {
            imageView.bringToFront();
            imageView.startAnimation(animSet);
        } else {
            if (pendingRemoval) {
                pendingRemoval = false;
                playCard(cardIdx);
            }
            if (gameHandler != null) {
                gameHandler.postDelayed(new DelayedAction(11, this, imageView), 125L);
            }
            if (gameHandler != null) {
                gameHandler.postDelayed(new CardMoveTask(this, 0), 225L);
            }
        }
    }

    /**
     * Enables and dims the hand views to match the legal plays. Off turn every card is shown clear
     * but disabled, and when opening a trick every card is allowed. A player holding the lead suit
     * must follow it and beat the highest lead card when able, unless a trump is already down.
     * Without the lead suit but with trumps, the player must play a trump that beats the highest
     * one down, or may play anything if none can. With neither, every card is allowed. Example:
     * L-9 led, no trump down, hand K-3, K-8, S-5 leaves trumpCard at 0 and higherBound at 3, so
     * both trumps are enabled and S-5 is dimmed.
     */
    public final void updateCardStates() {
        int k;
        if (myTurn) {
            if (leadSuit.equals("N")) {
                for (int i = 0; i < myCards.size(); i++) {
                    myCardViews[i].setColorFilter(clearColor);
                    myCardViews[i].setEnabled(true);
                }
            } else {
                int topCard = 0;
                int trumpCard = 0;
                if (tableCards.size() > 0) {
                    try {
                        for (k = 0; k < tableCards.size(); k++) {
                            // A card containing the lead letter goes to topCard first, so trumps
                            // raise trumpCard only when trumps were not led.
                            if (((String) tableCards.get(k)).contains(leadSuit) || ((String) tableCards.get(k)).contains("K")) {
                                int val = Integer.valueOf(((String) tableCards.get(k)).split("-")[1]);
                                if (((String) tableCards.get(k)).contains(leadSuit)) {
                                    if (val > topCard) {
                                        topCard = val;
                                    }
                                } else if (val > trumpCard) {
                                    trumpCard = val;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int lowerBound = findMinRank(topCard, myCards);
                int higherBound = findHigherTrump(trumpCard, myCards);
                boolean trumpPresent = hasTrump(myCards);
                boolean leadPresent = hasLeadSuit(myCards);
                k = 0;
                while (k < myCards.size()) {
                    if (leadPresent) {
                        try {
                            if (((String) myCards.get(k)).contains(leadSuit)) {
                                int val = Integer.parseInt(((String) myCards.get(k)).split("-")[1]);
                                // lowerBound is 0 when no held lead card beats the table, which
                                // lets every lead card through.
                                if (val >= lowerBound || trumpCard > 0) {
                                    myCardViews[k].setColorFilter(clearColor);
                                    myCardViews[k].setEnabled(true);
                                } else {
                                    myCardViews[k].setColorFilter(dimColor);
                                    myCardViews[k].setEnabled(false);
                                }
                            } else {
                                myCardViews[k].setColorFilter(dimColor);
                                myCardViews[k].setEnabled(false);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else if (trumpPresent) {
                        try {
                            if (((String) myCards.get(k)).contains("K")) {
                                int val = Integer.parseInt(((String) myCards.get(k)).split("-")[1]);
                                if (higherBound == 0 || val >= higherBound) {
                                    myCardViews[k].setColorFilter(clearColor);
                                    myCardViews[k].setEnabled(true);
                                } else {
                                    myCardViews[k].setColorFilter(dimColor);
                                    myCardViews[k].setEnabled(false);
                                }
                            } else if (higherBound == 0) {
                                myCardViews[k].setColorFilter(clearColor);
                                myCardViews[k].setEnabled(true);
                            } else {
                                myCardViews[k].setColorFilter(dimColor);
                                myCardViews[k].setEnabled(false);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else {
                        myCardViews[k].setColorFilter(clearColor);
                        myCardViews[k].setEnabled(true);
                    }
                    k++;
                }
            }
        } else {
            for (k = 0; k < myCards.size(); k++) {
                myCardViews[k].setColorFilter(clearColor);
                myCardViews[k].setEnabled(false);
            }
        }
    }

    /**
     * Hides all four turn glows and stops their animations, then shows glow with the
     * userglowanimation frames and keeps its AnimationDrawable in userAnimation. The background
     * must be an AnimationDrawable, or the cast fails.
     */
    public final void highlightTurn(ImageView glow) {
        rightTurnBg.setVisibility(4);
        bottomTurnBg.setVisibility(4);
        leftTurnBg.setVisibility(4);
        topTurnBg.setVisibility(4);
        if (rightTurnBg.getAnimation() != null) {
            rightTurnBg.getAnimation().cancel();
            rightTurnBg.getAnimation().reset();
            rightTurnBg.clearAnimation();
        }
        if (userAnimation != null) {
            userAnimation.stop();
        }
        if (leftTurnBg.getAnimation() != null) {
            leftTurnBg.getAnimation().cancel();
            leftTurnBg.getAnimation().reset();
            leftTurnBg.clearAnimation();
        }
        if (topTurnBg.getAnimation() != null) {
            topTurnBg.getAnimation().cancel();
            topTurnBg.getAnimation().reset();
            topTurnBg.clearAnimation();
        }
        if (bottomTurnBg.getAnimation() != null) {
            bottomTurnBg.getAnimation().cancel();
            bottomTurnBg.getAnimation().reset();
            bottomTurnBg.clearAnimation();
        }
        glow.setBackgroundResource(R.drawable.userglowanimation);
        glow.setVisibility(0);
        userAnimation = (AnimationDrawable) glow.getBackground();
        userAnimation.start();
    }

    /**
     * Runs one seat's bid. Seats above 4 wrap around by subtracting 4, so 6 means the left seat. A
     * computer seat bids countScore of its hand, shows the bid and posts DelayedMoveTask for the
     * same seat after 1.5 s. The bottom seat instead gets the enabled bid buttons and the popup,
     * with the back button and avatars disabled.
     */
    public final void showBidStep(int seat) {
        int turnIdx;
        if (seat > 4) {
            turnIdx = seat - 4;
        } else {
            turnIdx = seat;
        }
        if (turnIdx != 1 && turnIdx != 5) {
            if (turnIdx == 2) {
                highlightTurn(leftTurnBg);
                turnCounter++;
                bid2 = countScore(leftCards);
                showBid(2, String.valueOf(bid2));
            } else if (turnIdx == 3) {
                highlightTurn(topTurnBg);
                turnCounter++;
                bid3 = countScore(topCards);
                showBid(3, String.valueOf(bid3));
            } else if (turnIdx == 4) {
                highlightTurn(rightTurnBg);
                turnCounter++;
                bid4 = countScore(rightCards);
                showBid(4, String.valueOf(bid4));
            }
            if (gameHandler == null) {
                gameHandler = new Handler();
            }
            gameHandler.postDelayed(new DelayedMoveTask(this, turnIdx, 0), 1500L);
            return;
        } else {
            highlightTurn(bottomTurnBg);
            turnCounter++;
            for (Button b : bidButtons) {
                b.setEnabled(true);
            }
            bidPopup.setVisibility(0);
            setControlsEnabled(false);
        }
    }

    /**
     * Shows the four boot icons and slides each one from its absolute position to the screen
     * centre in 500 ms, then posts CardMoveTask step 2 at the moment the slides end. With
     * fillAfter false, the icons return to their places when the slide is over.
     */
    public final void collectBoots() {
        bottomBoot.setVisibility(0);
        leftBoot.setVisibility(0);
        topBoot.setVisibility(0);
        rightBoot.setVisibility(0);
        float dx = gameUi.longSide / 2 - getAbsoluteLeft(bottomBoot);
        float dy = gameUi.shortSide / 2 - getAbsoluteTop(bottomBoot);
        Animation bottomToMiddle = new TranslateAnimation(0.0F, dx, 0.0F, dy);
        bottomToMiddle.setDuration(500L);
        bottomToMiddle.setFillAfter(false);
        dx = gameUi.longSide / 2 - getAbsoluteLeft(leftBoot);
        dy = gameUi.shortSide / 2 - getAbsoluteTop(leftBoot);
        Animation leftToMiddle = new TranslateAnimation(0.0F, dx, 0.0F, dy);
        leftToMiddle.setDuration(500L);
        leftToMiddle.setFillAfter(false);
        dx = gameUi.longSide / 2 - getAbsoluteLeft(topBoot);
        dy = gameUi.shortSide / 2 - getAbsoluteTop(topBoot);
        Animation topToMiddle = new TranslateAnimation(0.0F, dx, 0.0F, dy);
        topToMiddle.setDuration(500L);
        topToMiddle.setFillAfter(false);
        dx = gameUi.longSide / 2 - getAbsoluteLeft(rightBoot);
        dy = gameUi.shortSide / 2 - getAbsoluteTop(rightBoot);
        Animation rightToMiddle = new TranslateAnimation(0.0F, dx, 0.0F, dy);
        rightToMiddle.setDuration(500L);
        rightToMiddle.setFillAfter(false);
        bottomBoot.startAnimation(bottomToMiddle);
        leftBoot.startAnimation(leftToMiddle);
        topBoot.startAnimation(topToMiddle);
        rightBoot.startAnimation(rightToMiddle);
        if (gameHandler != null) {
            gameHandler.postDelayed(new CardMoveTask(this, 2), 500L);
        }
    }

    /**
     * Accepts a tap only if 100 ms have passed since the last accepted one, and only on an enabled
     * hand view while it is the user's turn and the round is open. onCardSelected clears myTurn,
     * so the rest of the scan cannot start a second play.
     */
    public final void onCardClicked(View source) {
        try {
            if (SystemClock.elapsedRealtime() - lastClickTime < 100L) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            for (int idx = 0; idx < myCardViews.length; idx++) {
                View cardView = myCardViews[idx];
                if (source == cardView && !roundEnded && myTurn && cardView.isEnabled()) {
                    onCardSelected(idx);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills deck with a shuffled set of all 52 codes and splits it. With low chips it always uses
     * distributeCards; otherwise it uses distributeCards one time in four (nextInt(4) == 1) and
     * the inline split the other three times. The inline split puts the first trump of rank 11 or
     * more, four other cards of 11 or more, two trumps below 11 and six other cards below 11 into
     * priorityCards, 13 in all, and gives 13 of the rest to each other hand. deck and the three
     * hands must be empty on entry, which resetRound ensures.
     */
    public final void dealCards() {
        messageText.setText("Dealing cards");
        priorityCards = new ArrayList();
        // addAll copies the entries, so shuffling deck leaves cardCodes in its fixed order.
        deck.addAll(Arrays.asList(cardCodes));
        Collections.shuffle(deck);
        if (lowChips) {
            distributeCards();
        } else if (new Random().nextInt(4) == 1) {
            distributeCards();
        } else {
            int kingCount = 0;
            int aceCount = 0;
            int hukumCount = 0;
            int plainCount = 0;
            for (int k = 0; k < deck.size(); k++) {
                int rank = Integer.parseInt(((String) deck.get(k)).split("-")[1]);
                if (((String) deck.get(k)).contains("K") && rank >= 11 && kingCount < 1) {
                    kingCount++;
                    priorityCards.add((String) deck.get(k));
                } else if (!((String) deck.get(k)).contains("K") && rank >= 11 && aceCount < 4) {
                    aceCount++;
                    priorityCards.add((String) deck.get(k));
                } else if (((String) deck.get(k)).contains("K") && rank < 11 && hukumCount < 2) {
                    hukumCount++;
                    priorityCards.add((String) deck.get(k));
                } else if (plainCount < 6 && rank < 11 && !((String) deck.get(k)).contains("K")) {
                    plainCount++;
                    priorityCards.add((String) deck.get(k));
                } else if (leftCards.size() < 13) {
                    leftCards.add((String) deck.get(k));
                } else if (rightCards.size() < 13) {
                    rightCards.add((String) deck.get(k));
                } else if (topCards.size() < 13) {
                    topCards.add((String) deck.get(k));
                }
            }
        }
        // The computer hands are sorted once here; chooseCard sorts its input again before
        // choosing.
        leftCards = sortDeck(leftCards);
        topCards = sortDeck(topCards);
        rightCards = sortDeck(rightCards);
        clearTurnAnimations();
        int cardIdx;
        for (cardIdx = 0; cardIdx < bottomAnimCards.length; cardIdx++) {
            if (bottomAnimCards[cardIdx].getAnimation() != null) {
                bottomAnimCards[cardIdx].clearAnimation();
            }
            if (leftAnimCards[cardIdx].getAnimation() != null) {
                leftAnimCards[cardIdx].clearAnimation();
            }
            if (topAnimCards[cardIdx].getAnimation() != null) {
                topAnimCards[cardIdx].clearAnimation();
            }
            if (rightAnimCards[cardIdx].getAnimation() != null) {
                rightAnimCards[cardIdx].clearAnimation();
            }
            bottomAnimCards[cardIdx].setAnimation(null);
            bottomAnimCards[cardIdx].setVisibility(View.VISIBLE);
            leftAnimCards[cardIdx].setAnimation(null);
            leftAnimCards[cardIdx].setVisibility(View.VISIBLE);
            topAnimCards[cardIdx].setAnimation(null);
            topAnimCards[cardIdx].setVisibility(View.VISIBLE);
            rightAnimCards[cardIdx].setAnimation(null);
            rightAnimCards[cardIdx].setVisibility(View.VISIBLE);
        }
        playFrame.invalidate();
        for (cardIdx = 0; cardIdx < bottomAnimCards.length; cardIdx++) {
            if (gameHandler != null) {
                // All four seats' steps for the same index share one delay, and indices are 100 ms
                // apart, so the last group is posted for 1.2 s.
                long delay = cardIdx * 100;
                gameHandler.postDelayed(new DealCardTask(this, cardIdx, 1), delay);
                gameHandler.postDelayed(new DealCardTask(this, cardIdx, 2), delay);
                gameHandler.postDelayed(new DealCardTask(this, cardIdx, 3), delay);
                gameHandler.postDelayed(new DealCardTask(this, cardIdx, 4), delay);
            }
        }
    }

    /**
     * Raises the four played-card slots in seat order starting from playerSeat, so the slot three
     * seats after playerSeat ends on top; for playerSeat 1 the order is bottom, left, top, right.
     * Any other value leaves the order as it is.
     */
    public final void bringCardsToFront() {
        if (playerSeat == 1) {
            bottomPlayedCard.bringToFront();
            leftPlayedCard.bringToFront();
            topPlayedCard.bringToFront();
            rightPlayedCard.bringToFront();
            playFrame.invalidate();
        } else if (playerSeat == 2) {
            leftPlayedCard.bringToFront();
            topPlayedCard.bringToFront();
            rightPlayedCard.bringToFront();
            bottomPlayedCard.bringToFront();
            playFrame.invalidate();
        } else if (playerSeat == 3) {
            topPlayedCard.bringToFront();
            rightPlayedCard.bringToFront();
            bottomPlayedCard.bringToFront();
            leftPlayedCard.bringToFront();
            playFrame.invalidate();
        } else if (playerSeat == 4) {
            rightPlayedCard.bringToFront();
            bottomPlayedCard.bringToFront();
            leftPlayedCard.bringToFront();
            topPlayedCard.bringToFront();
            playFrame.invalidate();
        }
    }

    /**
     * Marks suit for the seat when cards holds no card of it, so an empty hand marks every suit.
     * Seat numbers outside 1 to 4 are ignored.
     */
    public final void markIfVoid(int seat, String suit, ArrayList cards) {
        boolean present = false;
        for (int i = 0; i < cards.size(); i++) {
            if (((String) cards.get(i)).contains(suit)) {
                present = true;
            }
        }
        if (!present) {
            if (seat == 1) {
                markSuit(seenSuits1, suit);
            } else if (seat == 2) {
                markSuit(seenSuits2, suit);
            } else if (seat == 4) {
                markSuit(seenSuits4, suit);
            } else if (seat == 3) {
                markSuit(seenSuits3, suit);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every click first starts clickAnimation on the clicked view.
        view.startAnimation(clickAnimation);
        if (view == backButton) {
            SoundPlayer.playClickSound();
            if (Profile.uiHandler != null) {
                Profile.uiHandler.sendEmptyMessage(2009);
            }
            if (ScoreSolo.scrhandler != null) {
                ScoreSolo.scrhandler.sendEmptyMessage(2009);
            }
            // The dialog is built once and reused; its texts and listeners are set again each time
            // it opens.
            if (exitDialog == null) {
                exitDialog = new Dialog(this, R.style.Theme_Transparent);
                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.setContentView(R.layout.dialog);
                exitDialog.setCancelable(false);
                Window win = exitDialog.getWindow();
                Objects.requireNonNull(win);
                win.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            }
            TextView ttl = exitDialog.findViewById(R.id.title);
            exitDialog.findViewById(R.id.line);
            TextView msg = exitDialog.findViewById(R.id.message);
            Button yes = exitDialog.findViewById(R.id.button1);
            Button no = exitDialog.findViewById(R.id.button2);
            ttl.setText(getResources().getString(R.string.exit));
            no.setVisibility(0);
            if (!showAlternateExit) {
                msg.setText(getResources().getString(R.string.exit_message_1));
            } else {
                msg.setText(getResources().getString(R.string.exit_message_2));
            }
            yes.setText(getResources().getString(R.string.yes));
            no.setText(getResources().getString(R.string.no));
            yes.setOnClickListener(new ExitConfirmListener(this));
            no.setOnClickListener(new ExitCancelListener(this, 2));
            // The countdown timer is cancelled but left in the field; startRound and resetRound
            // cancel it again and clear the field.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            if (exitDialog != null && !exitDialog.isShowing()) {
                Preference.showDialog(exitDialog);
            }
            setControlsEnabled(true);
        } else if (view == bottomUserImage) {
            // The bottom avatar opens the profile only when showAlternateExit is set.
            if (showAlternateExit) {
                gameUi.logEvent("PLAYING_ACTIVITY", "ONCLICK", "BOTTOM_USER_IMAGE");
                SoundPlayer.playClickSound();
                Intent showProfile = new Intent(getApplicationContext(), Profile.class);
                showProfile.putExtra("MyProfile", true);
                showProfile.putExtra("FromWhere", true);
                showProfile.putExtra("user", 0);
                startActivity(showProfile);
                overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
            }
        } else if (view == scoreButton) {
            gameUi.logEvent("PLAYING_ACTIVITY", "ONCLICK", "SCORE_SCREEN");
            SoundPlayer.playClickSound();
            // Opening scores from the button shows the current history without adding a round.
            openScoreScreen(false, true);
        }
    }

    /**
     * Sets up the screen once: it finds every view, sizes text and layout, attaches listeners and
     * calls resetRound to start dealing. It then picks three distinct computer players and loads
     * the user's picture and first name. layoutViews must run after the views are found and before
     * resetRound, which uses the hand view arrays that layoutViews fills.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing);
        // Pictures are loaded without memory or disk caching.
        DisplayOptions builder = new DisplayOptions();
        builder.cacheInMemory = false;
        builder.cacheOnDisk = false;
        imageOptions = new DisplayOptions(builder);
        new AppFonts(getApplicationContext());
        gameUi.hidden = true;
        AdView ad = findViewById(R.id.adView);
        ad.loadAd(new AdRequest.Builder().build());
        // The static handler outlives earlier instances, so it is created only when none exists.
        if (gameHandler == null) {
            gameHandler = new Handler(new HandlerCallback(this, 1));
        }
        try {
            gameUi.logEvent("PLAY_ACTIVITY", "ONCREATE", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        soundPlayer = SoundPlayer.getInstance(getApplicationContext());
        leftCardsLayout = findViewById(R.id.leftcards);
        rightCardsLayout = findViewById(R.id.rightcards);
        topCardsLayout = findViewById(R.id.topcards);
        mainFrame = findViewById(R.id.playingmainframe);
        playFrame = findViewById(R.id.playingframe);
        topPlayedCard = findViewById(R.id.topcard);
        rightPlayedCard = findViewById(R.id.rightcard);
        leftPlayedCard = findViewById(R.id.leftcard);
        bottomPlayedCard = findViewById(R.id.bottomcard);
        middleCard = findViewById(R.id.playingmiddlecard);
        middleCard2 = findViewById(R.id.playingmiddlecard2);
        leftAnimCards[0] = findViewById(R.id.leftuseranimcard0);
        leftAnimCards[1] = findViewById(R.id.leftuseranimcard1);
        leftAnimCards[2] = findViewById(R.id.leftuseranimcard2);
        leftAnimCards[3] = findViewById(R.id.leftuseranimcard3);
        leftAnimCards[4] = findViewById(R.id.leftuseranimcard4);
        leftAnimCards[5] = findViewById(R.id.leftuseranimcard5);
        leftAnimCards[6] = findViewById(R.id.leftuseranimcard6);
        leftAnimCards[7] = findViewById(R.id.leftuseranimcard7);
        leftAnimCards[8] = findViewById(R.id.leftuseranimcard8);
        leftAnimCards[9] = findViewById(R.id.leftuseranimcard9);
        leftAnimCards[10] = findViewById(R.id.leftuseranimcard10);
        leftAnimCards[11] = findViewById(R.id.leftuseranimcard11);
        leftAnimCards[12] = findViewById(R.id.leftuseranimcard12);
        topAnimCards[0] = findViewById(R.id.topuseranimcard0);
        topAnimCards[1] = findViewById(R.id.topuseranimcard1);
        topAnimCards[2] = findViewById(R.id.topuseranimcard2);
        topAnimCards[3] = findViewById(R.id.topuseranimcard3);
        topAnimCards[4] = findViewById(R.id.topuseranimcard4);
        topAnimCards[5] = findViewById(R.id.topuseranimcard5);
        topAnimCards[6] = findViewById(R.id.topuseranimcard6);
        topAnimCards[7] = findViewById(R.id.topuseranimcard7);
        topAnimCards[8] = findViewById(R.id.topuseranimcard8);
        topAnimCards[9] = findViewById(R.id.topuseranimcard9);
        topAnimCards[10] = findViewById(R.id.topuseranimcard10);
        topAnimCards[11] = findViewById(R.id.topuseranimcard11);
        topAnimCards[12] = findViewById(R.id.topuseranimcard12);
        rightAnimCards[0] = findViewById(R.id.rightuseranimcard0);
        rightAnimCards[1] = findViewById(R.id.rightuseranimcard1);
        rightAnimCards[2] = findViewById(R.id.rightuseranimcard2);
        rightAnimCards[3] = findViewById(R.id.rightuseranimcard3);
        rightAnimCards[4] = findViewById(R.id.rightuseranimcard4);
        rightAnimCards[5] = findViewById(R.id.rightuseranimcard5);
        rightAnimCards[6] = findViewById(R.id.rightuseranimcard6);
        rightAnimCards[7] = findViewById(R.id.rightuseranimcard7);
        rightAnimCards[8] = findViewById(R.id.rightuseranimcard8);
        rightAnimCards[9] = findViewById(R.id.rightuseranimcard9);
        rightAnimCards[10] = findViewById(R.id.rightuseranimcard10);
        rightAnimCards[11] = findViewById(R.id.rightuseranimcard11);
        rightAnimCards[12] = findViewById(R.id.rightuseranimcard12);
        bottomAnimCards[0] = findViewById(R.id.bottomuseranimcard0);
        bottomAnimCards[1] = findViewById(R.id.bottomuseranimcard1);
        bottomAnimCards[2] = findViewById(R.id.bottomuseranimcard2);
        bottomAnimCards[3] = findViewById(R.id.bottomuseranimcard3);
        bottomAnimCards[4] = findViewById(R.id.bottomuseranimcard4);
        bottomAnimCards[5] = findViewById(R.id.bottomuseranimcard5);
        bottomAnimCards[6] = findViewById(R.id.bottomuseranimcard6);
        bottomAnimCards[7] = findViewById(R.id.bottomuseranimcard7);
        bottomAnimCards[8] = findViewById(R.id.bottomuseranimcard8);
        bottomAnimCards[9] = findViewById(R.id.bottomuseranimcard9);
        bottomAnimCards[10] = findViewById(R.id.bottomuseranimcard10);
        bottomAnimCards[11] = findViewById(R.id.bottomuseranimcard11);
        bottomAnimCards[12] = findViewById(R.id.bottomuseranimcard12);
        topUserCard = findViewById(R.id.topusercardtop);
        rightUserCard = findViewById(R.id.rightusercardright);
        leftUserCard = findViewById(R.id.leftusercardleft);
        topTurnCard = findViewById(R.id.topusesrcardturn);
        leftTurnCard = findViewById(R.id.leftusercardturn);
        rightTurnCard = findViewById(R.id.rightusercardturn);
        bottomTurnCard = findViewById(R.id.bottomusercardturn);
        topHideCard = findViewById(R.id.playingtopcardhide);
        leftHideCard = findViewById(R.id.playingleftcardhide);
        rightHideCard = findViewById(R.id.playingrightcardhide);
        bottomHideCard = findViewById(R.id.playingbottomcardhide);
        betAmountText = findViewById(R.id.playingbetamount);
        bootValueTitle = findViewById(R.id.bootvaluetexttitle);
        betCoinIcon = findViewById(R.id.playingbetamountcoinicon);
        roundCounter = findViewById(R.id.playingroundcounter);
        roundText = findViewById(R.id.playingroundtext);
        topDealer = findViewById(R.id.playingtopuserdealer);
        leftDealer = findViewById(R.id.playingleftuserdealer);
        rightDealer = findViewById(R.id.playingrightuserdealer);
        bottomDealer = findViewById(R.id.bottomuserdealer);
        topDealer.setVisibility(4);
        leftDealer.setVisibility(4);
        rightDealer.setVisibility(4);
        bottomDealer.setVisibility(4);
        topHideCard.setBackgroundResource(R.drawable.backcard);
        leftHideCard.setBackgroundResource(R.drawable.backcard);
        rightHideCard.setBackgroundResource(R.drawable.backcard);
        bottomHideCard.setBackgroundResource(R.drawable.backcard);
        middleCard.setVisibility(8);
        middleCard2.setVisibility(8);
        for (int i = 0; i < leftAnimCards.length; i++) {
            topAnimCards[i].setVisibility(8);
            leftAnimCards[i].setVisibility(8);
            rightAnimCards[i].setVisibility(8);
            bottomAnimCards[i].setVisibility(8);
        }
        rightHideCard.setVisibility(View.GONE);
        bottomHideCard.setVisibility(8);
        leftHideCard.setVisibility(8);
        for (int i = 0; i < myCardViews.length; i++) {
            // The hand views are looked up by name, mycard1 to mycard13.
            myCardViews[i] = findViewById(getResources().getIdentifier("mycard" + (i + 1), "id", getPackageName()));
        }
        bottomTurnBg = findViewById(R.id.bottomuserturnbg);
        bottomUserFrame = findViewById(R.id.bottomuserframe);
        bottomUserImage = findViewById(R.id.bottomuserimage);
        bottomPicLoader = findViewById(R.id.bottompicloader);
        bottomUsername = findViewById(R.id.bottomusername);
        bottomProgress = findViewById(R.id.bottomuserprgoress);
        bottomBoot = findViewById(R.id.bottomuserbootamount);
        bottomBids = findViewById(R.id.bottomuserbids);
        topTurnBg = findViewById(R.id.topuserturnbg);
        topUserFrame = findViewById(R.id.playingtopuserframe);
        topUserImage = findViewById(R.id.playingtopuserimage);
        topPicLoader = findViewById(R.id.playingtoppicloader);
        topUsername = findViewById(R.id.playingtopusername);
        topProgress = findViewById(R.id.playingtopuserprogress);
        topBoot = findViewById(R.id.playingtopuserbootamount);
        leftTurnBg = findViewById(R.id.leftuserturnbg);
        leftUserFrame = findViewById(R.id.playingleftuserframe);
        leftUserImage = findViewById(R.id.playingleftuserimage);
        leftPicLoader = findViewById(R.id.playingleftpicloader);
        leftUsername = findViewById(R.id.playingleftusername);
        leftProgress = findViewById(R.id.playingleftuserprogress);
        leftBoot = findViewById(R.id.playingleftuserbootamount);
        rightTurnBg = findViewById(R.id.rightuserturnbg);
        rightUserFrame = findViewById(R.id.playingrightuserframe);
        rightUserImage = findViewById(R.id.playingrightuserimage);
        rightPicLoader = findViewById(R.id.playingrightpicloader);
        rightUsername = findViewById(R.id.playingrightusername);
        rightProgress = findViewById(R.id.playingrightuserprgoress);
        topProgress = findViewById(R.id.playingtopuserprogress);
        bottomProgress = findViewById(R.id.bottomuserprgoress);
        rightProgress.setColor(getResources().getColor(R.color.userprogressbar));
        topProgress.setColor(getResources().getColor(R.color.userprogressbar));
        leftProgress.setColor(getResources().getColor(R.color.userprogressbar));
        bottomProgress.setColor(getResources().getColor(R.color.userprogressbar));
        if (isLargeScreen()) {
            topProgress.setWidthInDp(3);
        } else {
            topProgress.setWidthInDp(2);
        }
        if (isLargeScreen()) {
            rightProgress.setWidthInDp(3);
        } else {
            rightProgress.setWidthInDp(2);
        }
        if (isLargeScreen()) {
            leftProgress.setWidthInDp(3);
        } else {
            leftProgress.setWidthInDp(2);
        }
        if (isLargeScreen()) {
            bottomProgress.setWidthInDp(3);
        } else {
            bottomProgress.setWidthInDp(2);
        }
        rightBids = findViewById(R.id.playingrightuserbids);
        leftBids = findViewById(R.id.playingleftuserbids);
        topBids = findViewById(R.id.playingtopuserbids);
        rightBids.setText("");
        leftBids.setText("");
        topBids.setText("");
        rightBoot = findViewById(R.id.playingrightuserbootamount);
        // These placeholder texts are replaced when resetRound empties the four counters.
        bottomBids.setText("fgfg");
        leftBids.setText("sdff");
        rightBids.setText("dff");
        topBids.setText("dfsf");
        bottomUserFrame.setVisibility(0);
        topUserFrame.setVisibility(0);
        leftUserFrame.setVisibility(0);
        rightUserFrame.setVisibility(0);
        leftCardLinear = findViewById(R.id.leftusercardlinear);
        topCardLinear = findViewById(R.id.topusercardlinear);
        rightCardLinear = findViewById(R.id.rightusercardlinear);
        backButton = findViewById(R.id.playingbackbtn);
        scoreButton = findViewById(R.id.playingscorebutton);
        scoreButton.setEnabled(true);
        messageText = findViewById(R.id.playingmessagetext);
        messageText.setVisibility(8);
        topBidText = findViewById(R.id.playingtxtbidselectedtop);
        bottomBidText = findViewById(R.id.playingtxtbidselectedbottom);
        leftBidText = findViewById(R.id.playingtxtbidselectedleft);
        rightBidText = findViewById(R.id.playingtxtbidselectedright);
        bidPopup = findViewById(R.id.playingbidselectionpopup);
        bidButtons = new Button[13];
        for (int b = 0; b < bidButtons.length; b++) {
            bidButtons[b] = findViewById(getResources().getIdentifier("playingbtnbid" + (b + 1), "id", getPackageName()));
            bidButtons[b].setOnClickListener(new CardClickListener(this, 0));
        }
        // Ten coin icons are created in code and added to mainFrame, hidden.
        for (int i = 0; i < coinIcons.length; i++) {
            coinIcons[i] = new ImageView(getApplicationContext());
            coinIcons[i].setImageResource(R.drawable.coinicon);
            mainFrame.addView(coinIcons[i]);
            coinIcons[i].setVisibility(View.GONE);
        }
        topUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleHeight(20.0F));
        leftUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleHeight(20.0F));
        rightUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleHeight(20.0F));
        bottomUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleHeight(20.0F));
        rightBids.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleHeight(25.0F));
        bottomBids.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleHeight(25.0F));
        topBids.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleHeight(25.0F));
        leftBids.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleHeight(25.0F));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleHeight(30.0F));
        betAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleHeight(28.0F));
        bootValueTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleHeight(28.0F));
        roundCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleHeight(28.0F));
        roundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleHeight(28.0F));
        topBidText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleWidth(30.0F));
        leftBidText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleWidth(30.0F));
        rightBidText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleWidth(30.0F));
        bottomBidText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleWidth(30.0F));
        TextView txtBidTitle = findViewById(R.id.playingtxtselectbidtitle);
        txtBidTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUi.scaleWidth(40.0F));
        txtBidTitle.setTypeface(AppFonts.typeface);
        txtBidTitle.setPadding(0, gameUi.scaleWidthPx(15), 0, 0);
        topUsername.setTypeface(AppFonts.typeface, Typeface.BOLD);
        leftUsername.setTypeface(AppFonts.typeface, Typeface.BOLD);
        rightUsername.setTypeface(AppFonts.typeface, Typeface.BOLD);
        bottomUsername.setTypeface(AppFonts.typeface, Typeface.BOLD);
        rightBids.setTypeface(AppFonts.typeface, Typeface.BOLD);
        bottomBids.setTypeface(AppFonts.typeface, Typeface.BOLD);
        leftBids.setTypeface(AppFonts.typeface, Typeface.BOLD);
        topBids.setTypeface(AppFonts.typeface, Typeface.BOLD);
        messageText.setTypeface(AppFonts.typeface);
        betAmountText.setTypeface(AppFonts.typeface, Typeface.BOLD);
        bootValueTitle.setTypeface(AppFonts.typeface, Typeface.BOLD);
        roundCounter.setTypeface(AppFonts.typeface, Typeface.BOLD);
        roundText.setTypeface(AppFonts.typeface, Typeface.BOLD);
        topBidText.setTypeface(AppFonts.typeface);
        leftBidText.setTypeface(AppFonts.typeface);
        rightBidText.setTypeface(AppFonts.typeface);
        bottomBidText.setTypeface(AppFonts.typeface);
        layoutViews();
        topUsername.setText("CyraNix");
        rightUsername.setText("CyraNix1");
        leftUsername.setText("CyraNix2");
        bottomBoot.setVisibility(4);
        topBoot.setVisibility(4);
        leftBoot.setVisibility(4);
        rightBoot.setVisibility(4);
        playFrame.setVisibility(8);
        topBidText.setVisibility(4);
        bottomBidText.setVisibility(4);
        leftBidText.setVisibility(4);
        rightBidText.setVisibility(4);
        backButton.setOnClickListener(this);
        scoreButton.setOnClickListener(this);
        bottomUserImage.setOnClickListener(this);
        leftUserImage.setOnClickListener(this);
        topUserImage.setOnClickListener(this);
        rightUserImage.setOnClickListener(this);
        topBidText.setOnClickListener(this);
        leftBidText.setOnClickListener(this);
        bottomBidText.setOnClickListener(this);
        rightBidText.setOnClickListener(this);
        // The card views get the listeners made in the constructor. releaseResources later sets
        // those fields to null, but the views keep the listener objects set here.
        for (ImageView myCardView : myCardViews) {
            myCardView.setOnClickListener(clickListener);
            myCardView.setOnTouchListener(touchListener);
        }
        bidPopup.setVisibility(8);
        setControlsEnabled(true);
        betAmountText.setText("" + gameUi.formatCount(gameUi.stake));
        resetRound();
        Preference.getChips();
        // Each computer seat draws from the 26 name entries and draws again until the index
        // differs from those of the seats already chosen.
        leftPlayerIndex = random.nextInt(26);
        leftUsername.setText(String.format("%s", GameUiHelper.userNames[leftPlayerIndex]));
        leftUserImage.setBackgroundResource(GameUiHelper.avatarResIds[leftPlayerIndex]);
        leftUserImage.setVisibility(4);

        do {
            topPlayerIndex = random.nextInt(26);
        } while (topPlayerIndex == leftPlayerIndex);
        topUsername.setText(String.format("%s", GameUiHelper.userNames[topPlayerIndex]));
        topUserImage.setBackgroundResource(GameUiHelper.avatarResIds[topPlayerIndex]);
        topUserImage.setVisibility(4);

        do {
            rightPlayerIndex = random.nextInt(26);
        } while (topPlayerIndex == rightPlayerIndex || rightPlayerIndex == leftPlayerIndex);
        rightUsername.setText(String.format("%s", GameUiHelper.userNames[rightPlayerIndex]));
        rightUserImage.setBackgroundResource(GameUiHelper.avatarResIds[rightPlayerIndex]);
        rightUserImage.setVisibility(4);

        // Without a stored photo path, the avatar resource is shown.
        if (Preference.getProfileImagePath().equals("")) {
            ImageLoader.getInstance().displayImage("drawable://" + Preference.getAvatarResId(), bottomUserImage, imageOptions);
        } else {
            String photoPath = Preference.getProfileImagePath();
            Uri fileUri = Uri.fromFile(new File(photoPath));
            Bitmap scaledBitmap = null;

            try {
                ContentResolver cr = getContentResolver();
                InputStream input = cr.openInputStream(fileUri);
                BitmapFactory.Options dbo = new BitmapFactory.Options();
                // The first pass reads only the picture's dimensions, without decoding pixels.
                dbo.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(input, null, dbo);
                if (input != null) {
                    input.close();
                }

                // smallest sample step that brings the picture under 300000 pixels
                int scale = 1;
                while (dbo.outWidth * dbo.outHeight * (1 / Math.pow(scale, 2)) > 300000) {
                    scale++;
                }

                // The stream is opened again because the bounds pass has consumed it.
                input = cr.openInputStream(fileUri);
                Bitmap decoded;
                if (scale > 1) {
                    // Steps back one sample size, so the decoded picture is still larger than the
                    // pixel budget before the exact resize below.
                    scale--;
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inSampleSize = scale;
                    Bitmap sampled = BitmapFactory.decodeStream(input, null, o);
                    if (sampled == null) {
                        input.close();
                        throw new IOException("the picture cannot be decoded");
                    }

                    int height = sampled.getHeight();
                    int width = sampled.getWidth();

                    // Picks x and y with x * y = 300000 and x / y = width / height, so a 1000 by
                    // 750 sample becomes about 632 by 474.
                    double y = Math.sqrt(300000.0 / (((double) width) / height));
                    double x = (y / height) * width;
                    decoded = Bitmap.createScaledBitmap(sampled, (int) x, (int) y, true);
                    // The intermediate sample is recycled at once to free its pixels.
                    sampled.recycle();
                    System.gc();
                } else {
                    decoded = BitmapFactory.decodeStream(input);
                }
                if (input != null) {
                    input.close();
                }
                // The decoded bitmap only tells success from failure; the picture shown is loaded
                // again from the file path.
                scaledBitmap = decoded;
            } catch (IOException e) {
            }

            if (scaledBitmap != null) {
                ImageLoader.getInstance().displayImage("file://" + Preference.getProfileImagePath(), bottomUserImage, imageOptions);
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + Preference.getAvatarResId(), bottomUserImage, imageOptions);
            }
        }

        // Shows only the first whitespace-separated word of the stored name.
        String[] nameParts = Preference.getUsername().split("\\s+");
        bottomUsername.setText(String.format("%s", nameParts.length > 0 ? nameParts[0] : ""));
    }

    /**
     * True for the large and extra-large screen classes, where the progress borders are drawn 3 dp
     * wide instead of 2.
     */
    public final boolean isLargeScreen() {
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Leaving the table calls releaseGame before finish. A destroy without finish (the
        // system's) releases the static handler and the timers here, so that the next table
        // gets its own.
        if (!isFinishing()) {
            releaseGame();
        }
        try {
            destroyTime = SystemClock.elapsedRealtime();
            releaseViewImages(mainFrame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The system back key is ignored; leaving the table goes through the back button and its exit
     * dialog.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Turns the flight animations back on and fetches the GameUiHelper instance again, since
        // the layout math reads its screen values.
        animationsEnabled = true;
        // Cancels every notification this app has posted.
        try {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        gameUi = GameUiHelper.getInstance();
        playFrame.invalidate();
        mainFrame.invalidate();
    }

    @Override
    public final void reportFullyDrawn() {
        super.reportFullyDrawn();
    }

    /**
     * Ends the user's turn before the flight starts, so further taps are refused, then plays the
     * card at selectedIndex.
     */
    public final void onCardSelected(int selectedIndex) {
        SoundPlayer.playClickSound();
        pendingRemoval = true;
        roundEnded = false;
        myTurn = false;
        if (myCards.size() > 0) {
            for (int k = 0; k < 52; k++) {
                if (((String) myCards.get(selectedIndex)).contains(cardCodes[k])) {
                    String chosen = (String) myCards.get(selectedIndex);
                }
            }
        }
        playCardAnimation(selectedIndex);
    }

    /** True when one of the other players has already shown to be out of the given suit. */
    public final boolean isSuitBlocked(int turn, String suit) {
        // Turn 1 and any other value outside 2 to 4 give false.
        boolean row0;
        boolean row1;
        boolean row2;
        if (turn == 2) {
            row0 = isSuitMarked(seenSuits3, suit);
            row1 = isSuitMarked(seenSuits4, suit);
            row2 = isSuitMarked(seenSuits1, suit);
            return row0 || row1 || row2;
        } else if (turn == 4) {
            row0 = isSuitMarked(seenSuits3, suit);
            row1 = isSuitMarked(seenSuits2, suit);
            row2 = isSuitMarked(seenSuits1, suit);
            return row0 || row1 || row2;
        } else if (turn == 3) {
            row0 = isSuitMarked(seenSuits2, suit);
            row1 = isSuitMarked(seenSuits4, suit);
            row2 = isSuitMarked(seenSuits1, suit);
            return row0 || row1 || row2;
        } else {
            return false;
        }
    }

    /**
     * Returns the card in list that is now the top of suit because the higher cards are gone: the
     * 13 once the 14 has been played, or the 12 once both the 14 and the 13 have been played.
     * Returns null otherwise, including while the 14 has not been played.
     */
    public final String findTopHigh(String suit, ArrayList list) {
        if (hasCardInPlay(suit, "14")) {
            if (hasCardOf(suit, "13", list)) {
                return findCardMatching(suit, "13", list);
            }
            if (hasCardInPlay(suit, "13") && hasCardOf(suit, "12", list)) {
                return findCardMatching(suit, "12", list);
            }
        }
        return null;
    }

    /**
     * Looks only at playedCards, which covers the whole deal so far, not just the current trick.
     */
    public final boolean hasCardInPlay(String letter, String value) {
        for (int m = 0; m < playedCards.size(); m++) {
            if (((String) playedCards.get(m)).split("-")[0].contains(letter)
                    && ((String) playedCards.get(m)).split("-")[1].contains(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks a card for a computer seat from list and returns its code without removing it. Both
     * strategies first refresh the void markers and sort the hand. When opening a trick, both try
     * the findHighCardOf results for K, S, L and F, then findTopHigh in the same order. A plain
     * suit is skipped when another seat is void in it, but only while no other seat is void in
     * trumps. When following, candidates are collected and the first is returned. On an empty
     * result the plain strategy returns null and the smart one "0".
     */
    public final String chooseCard(int seat, ArrayList list) {
        ArrayList sentCards = tableCards;
        if (!smartPlay) {
            markSuits();
            ArrayList result = new ArrayList();
            ArrayList myDeck = sortDeck(list);
            if (leadSuit.equals("N")) {
                boolean blockedS = isSuitBlocked(seat, "S");
                boolean blockedF = isSuitBlocked(seat, "F");
                boolean blockedL = isSuitBlocked(seat, "L");
                boolean blockedK = isSuitBlocked(seat, "K");
                String pickK = findHighCardOf("K", myDeck);
                if (pickK == null) {
                    String pickS = findHighCardOf("S", myDeck);
                    if (blockedS && !blockedK) {
                        pickS = null;
                    }
                    if (pickS == null) {
                        String pickL = findHighCardOf("L", myDeck);
                        if (blockedL && !blockedK) {
                            pickL = null;
                        }
                        if (pickL == null) {
                            String pickF = findHighCardOf("F", myDeck);
                            if (blockedF && !blockedK) {
                                pickF = null;
                            }
                            if (pickF == null) {
                                String nextK = findTopHigh("K", myDeck);
                                if (nextK == null) {
                                    String nextS = findTopHigh("S", myDeck);
                                    if (blockedS && !blockedK) {
                                        nextS = null;
                                    }
                                    if (nextS == null) {
                                        String nextL = findTopHigh("L", myDeck);
                                        if (blockedL && !blockedK) {
                                            nextL = null;
                                        }
                                        if (nextL == null) {
                                            String nextF = findTopHigh("F", myDeck);
                                            if (blockedF && !blockedK) {
                                                nextF = null;
                                            }
                                            if (nextF == null) {
                                                // Nothing fitted, so the whole sorted hand becomes
                                                // the result and its first card, the lowest of the
                                                // first suit held in S, F, L, K order, is led.
                                                result = myDeck;
                                            } else {
                                                result.add(nextF);
                                            }
                                        } else {
                                            result.add(nextL);
                                        }
                                    } else {
                                        result.add(nextS);
                                    }
                                } else {
                                    result.add(nextK);
                                }
                            } else {
                                result.add(pickF);
                            }
                        } else {
                            result.add(pickL);
                        }
                    } else {
                        result.add(pickS);
                    }
                } else {
                    result.add(pickK);
                }
            } else {
                // Highest lead rank and highest trump rank already on the table. When trumps were
                // led, every trump counts as lead.
                int highestOnTable = 0;
                int highestTrumpOnTable = 0;
                if (sentCards.size() > 0) {
                    try {
                        for (int j = 0; j < sentCards.size(); j++) {
                            if (((String) sentCards.get(j)).contains(leadSuit) || ((String) sentCards.get(j)).contains("K")) {
                                int val = Integer.valueOf(((String) sentCards.get(j)).split("-")[1]);
                                if (((String) sentCards.get(j)).contains(leadSuit)) {
                                    if (val > highestOnTable) {
                                        highestOnTable = val;
                                    }
                                } else if (val > highestTrumpOnTable) {
                                    highestTrumpOnTable = val;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int minLeadBound = findMinRank(highestOnTable, myDeck);
                int trumpThreshold = findHigherTrump(highestTrumpOnTable, myDeck);
                boolean trumpInDeck = hasTrump(myDeck);
                boolean leadInDeck = hasLeadSuit(myDeck);
                for (int j = 0; j < myDeck.size(); j++) {
                    if (leadInDeck) {
                        try {
                            if (sentCards.size() == 4 && findIndexBelow(highestOnTable, leadSuit, myDeck) > 0 && trumpThreshold != 0) {
                                result.add((String) myDeck.get(findIndexBelow(highestOnTable, leadSuit, myDeck)));
                                continue;
                            }
                            if (((String) myDeck.get(j)).contains(leadSuit)) {
                                if (Integer.parseInt(((String) myDeck.get(j)).split("-")[1]) < minLeadBound || highestTrumpOnTable > 0) {
                                    int cutsCard = 0;
                                    for (int cardIdx = 0; cardIdx < myDeck.size(); cardIdx++) {
                                        if (((String) myDeck.get(cardIdx)).contains(leadSuit)
                                                && Integer.parseInt(((String) myDeck.get(cardIdx)).split("-")[1]) > cutsCard) {
                                            cutsCard = cardIdx;
                                        }
                                    }
                                    result.add((String) myDeck.get(cutsCard));
                                    continue;
                                }
                                result.add((String) myDeck.get(j));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (trumpInDeck) {
                        try {
                            if (((String) myDeck.get(j)).contains("K")) {
                                if (trumpThreshold != 0 && Integer.parseInt(((String) myDeck.get(j)).split("-")[1]) < trumpThreshold) {
                                    continue;
                                }
                                result.add((String) myDeck.get(j));
                            } else if (trumpThreshold == 0) {
                                result.add((String) myDeck.get(j));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With neither the lead suit nor trumps, the lowest card of the hand is
                        // offered.
                        result.add(findLowestCardIn(myDeck));
                    }
                }
            }
            // The first candidate collected decides the play.
            return result.size() != 0 ? (String) result.get(0) : null;
        }

        // The smart strategy starts with the same preparation as the plain one.
        markSuits();
        ArrayList result = new ArrayList();
        ArrayList cardsToPlay = sortDeck(list);
        String bestCard;
        if (!leadSuit.equals("N")) {
            int highestOnTable = 0;
            int highestTrumpOnTable = 0;
            if (sentCards.size() > 0) {
                try {
                    for (int j = 0; j < sentCards.size(); j++) {
                        if (((String) sentCards.get(j)).contains(leadSuit) || ((String) sentCards.get(j)).contains("K")) {
                            int val = Integer.valueOf(((String) sentCards.get(j)).split("-")[1]);
                            if (((String) sentCards.get(j)).contains(leadSuit)) {
                                if (val > highestOnTable) {
                                    highestOnTable = val;
                                }
                            } else if (val > highestTrumpOnTable) {
                                highestTrumpOnTable = val;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // highestInHand starts as the highest held lead rank that beats the table, or 0 if
            // none does.
            int highestInHand = 0;
            try {
                for (int j = 0; j < cardsToPlay.size(); j++) {
                    if (((String) cardsToPlay.get(j)).contains(leadSuit)) {
                        int val = Integer.parseInt(((String) cardsToPlay.get(j)).split("-")[1]);
                        if (val > highestInHand && highestOnTable < val) {
                            highestInHand = val;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int trumpThreshold = findHigherTrump(highestTrumpOnTable, cardsToPlay);
            boolean trumpInDeck = hasTrump(cardsToPlay);
            boolean leadInDeck = hasLeadSuit(cardsToPlay);
            choose:
            for (int j = 0; j < cardsToPlay.size(); j++) {
                if (leadInDeck) {
                    try {
                        int aboveIndex = findIndexAbove(highestOnTable, leadSuit, cardsToPlay);
                        String aboveCard;
                        if (aboveIndex != -1) {
                            aboveCard = (String) cardsToPlay.get(aboveIndex);
                        } else {
                            aboveCard = "";
                        }
                        boolean aboveHasLead = aboveCard.contains(leadSuit);
                        // When this seat plays last (three cards down), no trump spoils the trick
                        // and a lead card can win, the lowest such winner is offered: with L-9,
                        // L-4 and S-2 on the table and L-5, L-11, L-13 held, that is L-11.
                        if (aboveHasLead && sentCards.size() == 3 && Integer.parseInt(aboveCard.split("-")[1]) > highestOnTable
                                && (highestTrumpOnTable <= 0 || leadSuit.equals("K"))) {
                            result.add((String) cardsToPlay.get(findIndexAbove(highestOnTable, leadSuit, cardsToPlay)));
                            continue;
                        }
                        // Otherwise the findHighCardOf result for the lead suit is offered, as
                        // long as no trump is on the table or trumps were led.
                        bestCard = findHighCardOf(leadSuit, cardsToPlay);
                        if (bestCard != null && (!hasTrump(sentCards) || leadSuit.equals("K"))) {
                            result.add(bestCard);
                            continue;
                        }
                        // The remaining checks consider only lead-suit cards.
                        if (!((String) cardsToPlay.get(j)).contains(leadSuit)) {
                            continue;
                        }
                        // true when every higher card of the lead suit has already been played
                        boolean highestRemaining = true;
                        // With highestInHand at 14 the loop does not run and the flag stays true.
                        // With highestInHand at 0 the first check looks for rank 1, which never
                        // exists, so the flag becomes false.
                        for (int ref = highestInHand + 1; ref <= 14; ref++) {
                            if (!playedCards.contains(leadSuit + "-" + ref + "-1")) {
                                highestRemaining = false;
                                break;
                            }
                        }
                        // If this seat holds the top remaining card of the lead suit and it wins,
                        // that card alone is returned.
                        if (highestTrumpOnTable <= 0 || leadSuit.equals("K")) {
                            if (highestRemaining && highestInHand > highestOnTable) {
                                result.clear();
                                result.add(findCardMatching(leadSuit, "" + highestInHand, cardsToPlay));
                                break choose;
                            }
                        }
                        // highestInHand now becomes the lowest winning lead rank, and the first
                        // card at or above it that wins ends the search.
                        highestInHand = findMinRank(highestOnTable, cardsToPlay);
                        int rank = Integer.parseInt(((String) cardsToPlay.get(j)).split("-")[1]);
                        if (rank >= highestInHand && (highestTrumpOnTable <= 0 || leadSuit.equals("K")) && highestInHand > highestOnTable) {
                            result.clear();
                            result.add((String) cardsToPlay.get(j));
                            break choose;
                        }
                        // Otherwise the lowest lead card is offered.
                        result.add(findLowestCard(leadSuit, cardsToPlay));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (trumpInDeck) {
                    try {
                        if (((String) cardsToPlay.get(j)).contains("K")) {
                            if (trumpThreshold != 0 && Integer.parseInt(((String) cardsToPlay.get(j)).split("-")[1]) < trumpThreshold) {
                                continue;
                            }
                            result.add((String) cardsToPlay.get(j));
                        } else if (trumpThreshold == 0) {
                            result.add((String) cardsToPlay.get(j));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    result.add(findLowestCardIn(cardsToPlay));
                }
            }
        } else {
            // Leading uses the same suit order and void rules as the plain strategy.
            boolean blockedS = isSuitBlocked(seat, "S");
            boolean blockedF = isSuitBlocked(seat, "F");
            boolean blockedL = isSuitBlocked(seat, "L");
            boolean blockedK = isSuitBlocked(seat, "K");
            String pickK = findHighCardOf("K", cardsToPlay);
            if (pickK == null) {
                String pickS = findHighCardOf("S", cardsToPlay);
                if (blockedS && !blockedK) {
                    pickS = null;
                }
                if (pickS == null) {
                    String pickL = findHighCardOf("L", cardsToPlay);
                    if (blockedL && !blockedK) {
                        pickL = null;
                    }
                    if (pickL == null) {
                        String pickF = findHighCardOf("F", cardsToPlay);
                        if (blockedF && !blockedK) {
                            pickF = null;
                        }
                        if (pickF == null) {
                            String nextK = findTopHigh("K", cardsToPlay);
                            if (nextK == null) {
                                String nextS = findTopHigh("S", cardsToPlay);
                                if (blockedS && !blockedK) {
                                    nextS = null;
                                }
                                if (nextS == null) {
                                    String nextL = findTopHigh("L", cardsToPlay);
                                    if (blockedL && !blockedK) {
                                        nextL = null;
                                    }
                                    if (nextL == null) {
                                        String nextF = findTopHigh("F", cardsToPlay);
                                        if (blockedF && !blockedK) {
                                            nextF = null;
                                        }
                                        if (nextF == null) {
                                            result = cardsToPlay;
                                        } else {
                                            result.add(nextF);
                                        }
                                    } else {
                                        result.add(nextL);
                                    }
                                } else {
                                    result.add(nextS);
                                }
                            } else {
                                result.add(nextK);
                            }
                        } else {
                            result.add(pickF);
                        }
                    } else {
                        result.add(pickL);
                    }
                } else {
                    result.add(pickS);
                }
            } else {
                result.add(pickK);
            }
        }
        // Unless this seat plays last, an ace of the lead suit among the candidates wins the
        // choice. Failing that, if the ace went in an earlier trick and is not on the table now, a
        // king of the lead suit among the candidates wins. When leadSuit is "N", neither check can
        // match.
        if (sentCards.size() != 3) {
            try {
                if (hasCardOf(leadSuit, "14", result)) {
                    bestCard = findCardMatching(leadSuit, "14", result);
                    result.clear();
                    result.add(bestCard);
                } else {
                    boolean acePlayed = hasCardInPlay(leadSuit, "14");
                    boolean aceOnTable = hasCardOf(leadSuit, "14", sentCards);
                    if (acePlayed && !aceOnTable && hasCardOf(leadSuit, "13", result)) {
                        bestCard = findCardMatching(leadSuit, "13", result);
                        result.clear();
                        result.add(bestCard);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty result returns "0".
        return result.size() > 0 ? (String) result.get(0) : "0";
    }

    /**
     * Charges the boot for a new game and updates the counters. SmartCount grows by one per call;
     * once it passes 10 while continueCount is below 5, the smart strategy is switched on.
     * CHIPSWIN is stored as the pot of four boots, and the boot is taken from the chips.
     */
    public final void updatePlayStats() {
        int smartHits = Preference.prefs.getInt("SmartCount", 0) + 1;
        Preference.prefs.edit().putInt("SmartCount", smartHits).apply();
        if (Preference.prefs.getInt("SmartCount", 0) > 10 && continueCount < 5) {
            continueCount = 0;
            smartPlay = true;
        }
        Preference.prefs.edit().putLong("CHIPSWIN", 0L).apply();
        long currentChips = Preference.getChips();
        int boot = bootValue;
        long remaining = currentChips - boot;
        Preference.prefs.edit().putLong("CHIPSWIN", boot * 4).apply();
        // Low chips change the next deal: 2050 chips with a boot of 100 leave 1950, so dealCards
        // will use distributeCards.
        lowChips = remaining < 2000L;
        Preference.setChips(remaining);
        long playCount = (int) Preference.prefs.getLong("GamePlayCount", 0L) + 1;
        Preference.prefs.edit().putLong("GamePlayCount", playCount).apply();
    }

    /**
     * Stops the countdown and deal timers, drops every pending gameHandler callback along with the
     * handler itself, clears the avatar animations and closes the exit dialog. It pauses and
     * rewinds the shared media player when it is playing while the app is in the foreground on an
     * unlocked screen, then releases the table's resources.
     */
    public final void releaseGame() {
        gameUi.hidden = true;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (gameHandler != null) {
            // removeCallbacksAndMessages(null) removes every pending post, including the delayed
            // game steps, so none of them run after this.
            gameHandler.removeCallbacksAndMessages(null);
            gameHandler = null;
        }
        if (bottomUserImage.getAnimation() != null) {
            bottomUserImage.clearAnimation();
        }
        if (leftUserImage.getAnimation() != null) {
            leftUserImage.clearAnimation();
        }
        if (topUserImage.getAnimation() != null) {
            topUserImage.clearAnimation();
        }
        if (rightUserImage.getAnimation() != null) {
            rightUserImage.clearAnimation();
        }
        try {
            if (exitDialog != null && exitDialog.isShowing()) {
                Preference.closeDialog(exitDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gameHandler = null;
        if (dealTimer != null) {
            dealTimer.cancel();
            dealTimer = null;
        }
        try {
            try {
                MediaPlayer sfx = SoundPlayer.mediaPlayer;
                if (sfx != null && sfx.isPlaying() && SoundPlayer.isAppInForeground() && !SoundPlayer.isKeyguardLocked()) {
                    SoundPlayer.mediaPlayer.pause();
                    SoundPlayer.mediaPlayer.seekTo(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            releaseResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void invalidateMain() {
        mainFrame.invalidate();
    }

    /**
     * Runs before onCreate, with AppInitializer.init first. Sets the defaults for a new table:
     * boot 100, startSeat 4, smart strategy on, leadSuit "N", 13 views per hand and per
     * deal-animation set, 10 coin icons and empty card lists.
     */
    public Playing() {
        AppInitializer.init();
        // Same order as cardCodes and cardImages.
        hukumImages = new int[]{
                R.drawable.hukumdiamond1,
                R.drawable.hukumdiamond2,
                R.drawable.hukumdiamond3,
                R.drawable.hukumdiamond4,
                R.drawable.hukumdiamond5,
                R.drawable.hukumdiamond6,
                R.drawable.hukumdiamond7,
                R.drawable.hukumdiamond8,
                R.drawable.hukumdiamond9,
                R.drawable.hukumdiamond10,
                R.drawable.hukumdiamond11,
                R.drawable.hukumdiamond12,
                R.drawable.hukumdiamond13,
                R.drawable.hukumclub1,
                R.drawable.hukumclub2,
                R.drawable.hukumclub3,
                R.drawable.hukumclub4,
                R.drawable.hukumclub5,
                R.drawable.hukumclub6,
                R.drawable.hukumclub7,
                R.drawable.hukumclub8,
                R.drawable.hukumclub9,
                R.drawable.hukumclub10,
                R.drawable.hukumclub11,
                R.drawable.hukumclub12,
                R.drawable.hukumclub13,
                R.drawable.hukumspades1,
                R.drawable.hukumspades2,
                R.drawable.hukumspades3,
                R.drawable.hukumspades4,
                R.drawable.hukumspades5,
                R.drawable.hukumspades6,
                R.drawable.hukumspades7,
                R.drawable.hukumspades8,
                R.drawable.hukumspades9,
                R.drawable.hukumspades10,
                R.drawable.hukumspades11,
                R.drawable.hukumspades12,
                R.drawable.hukumspades13,
                R.drawable.hukumhearts1,
                R.drawable.hukumhearts2,
                R.drawable.hukumhearts3,
                R.drawable.hukumhearts4,
                R.drawable.hukumhearts5,
                R.drawable.hukumhearts6,
                R.drawable.hukumhearts7,
                R.drawable.hukumhearts8,
                R.drawable.hukumhearts9,
                R.drawable.hukumhearts10,
                R.drawable.hukumhearts11,
                R.drawable.hukumhearts12,
                R.drawable.hukumhearts13
        };
        animationsEnabled = true;
        seenSuits1 = new boolean[4];
        seenSuits2 = new boolean[4];
        seenSuits3 = new boolean[4];
        seenSuits4 = new boolean[4];
        random = new Random();
        keepRoundCount = false;
        smartPlay = true;
        continueCount = 0;
        baseScore = 350;
        lowChips = false;
        scoreHistory = new ArrayList();
        bid1 = 0;
        bid2 = 0;
        bid3 = 0;
        bid4 = 0;
        tricks2 = 0;
        tricks3 = 0;
        tricks4 = 0;
        tricks1 = 0;
        cardHeight = 0;
        cardWidth = 0;
        myCardViews = new ImageView[13];
        leftAnimCards = new ImageView[13];
        topAnimCards = new ImageView[13];
        bottomAnimCards = new ImageView[13];
        rightAnimCards = new ImageView[13];
        coinIcons = new ImageView[10];
        leftHandViews = new ImageView[13];
        topHandViews = new ImageView[13];
        rightHandViews = new ImageView[13];
        cardXOffsets = new int[13];
        myCards = new ArrayList();
        deck = new ArrayList();
        leftCards = new ArrayList();
        topCards = new ArrayList();
        rightCards = new ArrayList();
        playedCards = new ArrayList();
        priorityCards = new ArrayList();
        tableCards = new ArrayList();
        myTurn = false;
        countdown = 0;
        leadSuit = "N";
        dimColor = Color.argb(150, 77, 77, 77);
        clearColor = Color.argb(0, 0, 0, 0);
        roundNumber = 0;
        bootValue = 100;
        showAlternateExit = false;
        hasPendingExit = false;
        GameUiHelper helper = gameUi = GameUiHelper.getInstance();
        playerSeat = 0;
        roundEnded = false;
        lastClickTime = 0L;
        pendingRemoval = true;
        touchListener = new CardTouchListener(this);
        clickListener = new CardClickListener(this, 1);
        startSeat = 4;
        turnCounter = 0;
        // Read from the helper's screenHeight at construction, so it is 160 at a screenHeight of
        // 1280.
        topInset = helper.screenHeight * 160 / 1280;
        clickAnimation = new AlphaAnimation(1.0F, 0.5F);
        destroyTime = 0L;
    }
}
