package cyranix.animation;

import com.selnozo.cyranix.ScoreSolo;

/** The final table of a wi-fi game: the score screen over the data that DispatchRunnable kind 15 hands on. */
public final class ScoreTableActivity extends ScoreSolo {
}
