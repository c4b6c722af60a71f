// Stand-in for protobuf-lite's message builder base: it holds the message it was built over.
package com.google.protobuf;

public class s_2 {
    /** The message being built, at first the default instance handed in. */
    public Object d;

    protected s_2(Object defaultInstance) {
        this.d = defaultInstance;
    }
}
