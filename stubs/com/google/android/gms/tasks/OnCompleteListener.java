// Stand-in for Play services' OnCompleteListener, as the tree's callers implement it.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
