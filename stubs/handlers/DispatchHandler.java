// Stand-in for a Play services internal dispatcher (not served): it records its owner and kind.
package handlers;

public final class DispatchHandler {
    public final Object owner;
    public final int kind;

    public DispatchHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
