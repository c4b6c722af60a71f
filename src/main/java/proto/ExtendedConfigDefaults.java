/*
 * Passes ExtendedConfigSchema's default instance to the superclass constructor.
 */
package proto;

import com.google.protobuf.s_2;

public final class ExtendedConfigDefaults extends s_2 {
    public ExtendedConfigDefaults() {
        super(ExtendedConfigSchema.getDefaultInstance());
    }
}
