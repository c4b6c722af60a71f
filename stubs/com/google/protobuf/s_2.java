// Stand-in for protobuf-lite's message builder base: it holds the message it was built over.
// Messages here are plain objects that each builder owns, so l() (copy before write) has nothing to copy.
package com.google.protobuf;

public class s_2 {
    /** The message being built, at first the default instance handed in. */
    public Object d;

    protected s_2(Object defaultInstance) {
        this.d = defaultInstance;
    }

    public void l() {
    }

    public Object j() {
        return d;
    }
}
