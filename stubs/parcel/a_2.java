// Stand-in for AndroidX versionedparcelable's VersionedParcel base (not served): the three caches
// handed on to sub-parcels and the three operations ParcelWriter implements.
package parcel;

import p.b_2;

public abstract class a_2 {
    public final b_2 a;
    public final b_2 b;
    public final b_2 c;

    public a_2(b_2 readCache, b_2 writeCache, b_2 parcelizerCache) {
        this.a = readCache;
        this.b = writeCache;
        this.c = parcelizerCache;
    }

    /** Opens a parcel for the nested data that starts at the current position. */
    public abstract a_2 a();

    /** Moves to the given field for reading; false when it is not there. */
    public abstract boolean f(int field);

    /** Starts writing the given field. */
    public abstract void j(int field);
}
