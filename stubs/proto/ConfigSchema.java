// Stand-in for a protobuf-lite message that no registry serves: only its shared default instance.
package proto;

public final class ConfigSchema {
    private static final ConfigSchema DEFAULT_INSTANCE = new ConfigSchema();

    private ConfigSchema() {
    }

    public static ConfigSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
