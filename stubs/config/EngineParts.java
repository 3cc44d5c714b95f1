// Stand-in for Glide's Engine.EngineJobFactory: the executors, listeners and pool each new EngineJob gets.
package config;

public class EngineParts {
    public Object diskCacheExecutor;
    public Object sourceExecutor;
    public Object sourceUnlimitedExecutor;
    public Object animationExecutor;
    public Object jobListener;
    public Object resourceListener;
    public Object pool;
}
