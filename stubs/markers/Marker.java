// Stand-in for a Play services internal marker object (not served): it only records the number it was made with.
package markers;

public final class Marker {
    public final int value;

    public Marker(int value) {
        this.value = value;
    }
}
