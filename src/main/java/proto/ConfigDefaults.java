/*
 * Passes ConfigSchema's default instance to the superclass constructor.
 */
package proto;

import com.google.protobuf.s_2;

public final class ConfigDefaults extends s_2 {
    public ConfigDefaults() {
        super(ConfigSchema.getDefaultInstance());
    }
}
