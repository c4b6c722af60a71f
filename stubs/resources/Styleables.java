// Stand-in for an AndroidX library's generated styleable (not served): twelve attribute ids in ascending order, as
// obtainStyledAttributes needs. CompatUtils reads index 0 (a value), 9 (a flag), 10 (a count) and 11 (a flag);
// framework attributes of those kinds stand in for the library's own.
package resources;

public final class Styleables {
    private Styleables() {
    }

    public static final int[] attributes = {
            android.R.attr.orientation, android.R.attr.padding, android.R.attr.paddingLeft,
            android.R.attr.paddingTop, android.R.attr.paddingRight, android.R.attr.paddingBottom,
            android.R.attr.clipToPadding, android.R.attr.descendantFocusability, android.R.attr.layout,
            android.R.attr.stackFromBottom, android.R.attr.numColumns, android.R.attr.fastScrollEnabled};
}
