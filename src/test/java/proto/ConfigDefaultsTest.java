/*
 * Checks that a new ConfigDefaults and a new ExtendedConfigDefaults each hold in d the identical
 * default instance of their own schema.
 */
package proto;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ConfigDefaultsTest {

    @Test
    public void buildersStartFromTheirOwnDefaultInstances() {
        assertSame(ConfigSchema.getDefaultInstance(), new ConfigDefaults().d);
        assertSame(ExtendedConfigSchema.getDefaultInstance(), new ExtendedConfigDefaults().d);
    }
}
