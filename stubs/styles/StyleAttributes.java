// Stand-in for AndroidX RecyclerView's layout manager properties (not served): the four values read from a style.
package styles;

public final class StyleAttributes {
    public int primaryValue;
    public int secondaryValue;
    public boolean primaryFlag;
    public boolean secondaryFlag;
}
