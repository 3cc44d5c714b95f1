// Stand-in for the library source that a merged provider hands to ConfigDispatcher (the dependency its factory was given).
package config;

public class ConfigSource {
}
