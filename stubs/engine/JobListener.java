// Stand-in for Glide's EngineJobListener / EngineResource.ResourceListener: told when a load job completes or is cancelled.
package engine;

public interface JobListener {
}
