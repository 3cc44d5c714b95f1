// Stand-in for Glide's DecodeJob.DiskCacheProvider (Engine's LazyDiskCacheProvider, package-private in the Glide jar), the disk-cache provider ResourceWrapper.provide hands to a new DecodeJob.
package config;

public class ConfigSource {
}
