package cyranix.animation;

import com.selnozo.cyranix.Playing;

/**
 * Kind 0 ends a bid: the next seat bids, or after four bids play starts next to the dealer. Kinds
 * 1..4 count the trick for `seat`, the winner.
 */
public final class DelayedMoveTask implements Runnable {
    public final Playing playing;
    public final int seat;
    public final int kind;

    public DelayedMoveTask(Playing playing, int seat, int kind) {
        this.playing = playing;
        this.seat = seat;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            Playing.showTrickCount(playing, seat);
        } else if (playing.turnCounter < 4) {
            playing.showBidStep(seat + 1);
        } else {
            Playing.setPlayerSeat(playing, playing.startSeat);
        }
    }
}
