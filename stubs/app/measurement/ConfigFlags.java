// Stand-in for the measurement SDK's config flag definitions (not served).
package app.measurement;

public final class ConfigFlags {
    public static final Config.Flag DEFAULTS_CLEAR_FLAG = new Config.Flag("default_params_clear", false);
    public static final Config.Flag EMPTY_DEFAULTS_FLAG = new Config.Flag("default_params_empty_delete", false);
    public static final Config.Flag PARAMS_LIMIT = new Config.Flag("max_event_params", 25);
}
