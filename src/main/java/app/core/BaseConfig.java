/*
 * Abstract base whose only member is a public, mutable configName field that starts as
 * default_config.
 */
package app.core;

public abstract class BaseConfig {

    public String configName = "default_config";

}
