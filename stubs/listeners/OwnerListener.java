// Stand-in for a Play services internal listener (not served): it records its owner.
package listeners;

public final class OwnerListener {
    public final Object owner;

    public OwnerListener(Object owner) {
        this.owner = owner;
    }
}
