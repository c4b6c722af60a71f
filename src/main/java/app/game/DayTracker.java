package app.game;

/**
 * Today's day (the year times 1000 plus the day of the year), as the Dashboard last saw it.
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
