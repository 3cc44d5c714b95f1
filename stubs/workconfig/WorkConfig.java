// Stand-in for WorkManager's Configuration.
package workconfig;

public class WorkConfig {
}
