package table;

import com.selnozo.cyranix.Private;

/** Holds the private-table screen that made it; the screen keeps it and calls nothing on it. */
public final class TableHelper {
    public final Private screen;

    public TableHelper(Private screen) {
        this.screen = screen;
    }
}
