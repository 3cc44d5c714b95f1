// Stand-in for Play services' SuccessContinuation, as the tree's callers implement it.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
