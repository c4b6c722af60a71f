package app.game;

/**
 * Today's day of the month, as the Dashboard last saw it.
 */
public final class DayTracker {
    public static DayTracker instance;
    public int day;

    public static DayTracker getInstance() {
        if (instance == null) {
            instance = new DayTracker();
        }
        return instance;
    }
}
