// Stand-in for Firebase datatransport's Scheduler interface (no members are called), as sdk.executor.CoreComponents implements it.
package sdk.executor;

public interface DeviceAddCallback {
}
