// Stand-in for a protobuf-lite message that no registry serves: only its shared default instance.
package proto;

public final class ExtendedConfigSchema {
    private static final ExtendedConfigSchema DEFAULT_INSTANCE = new ExtendedConfigSchema();

    private ExtendedConfigSchema() {
    }

    public static ExtendedConfigSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
