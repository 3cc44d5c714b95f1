// Stand-in for AndroidX concurrent-futures' ResolvableFuture, the future a callable's result is handed to.
package executor;

import future.ResultFuture;

public final class TaskFuture extends ResultFuture {
}
