// Stand-in for a Firebase Performance internal (not served by any registry here): app states.
package b5;

public enum h_2 {
    FOREGROUND_BACKGROUND
}
