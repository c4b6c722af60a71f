// Stand-in for a Firebase Installations internal (not served by any registry here); nothing in
// this build creates one.
package i4;

public abstract class c_2 {
    public abstract void b(boolean forceRefresh);
}
