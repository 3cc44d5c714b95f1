/*
 * Runs one of three deferred actions, chosen by kind: pass value to a BaseDao's listener, run a
 * list of callbacks, or smooth-scroll a RecyclerView taken from target to position value. The
 * first constructor takes kind explicitly; the list constructor always builds kind 1 and uses
 * value as the state.
 */
package support.tasks;

import listeners.ResultListener;

import app.feedback.BaseDao;

import payload.PushPayloadUtils;

import callbacks.Callback;

import layout.ScrollLayoutManager;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class SupportRunnable implements Runnable {
    public final int kind;
    /**
     * Its type depends on kind: a BaseDao, an ArrayList of callbacks, or the object that holds the
     * RecyclerView.
     */
    public final Object target;
    public final int value;

    public SupportRunnable(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // With no listener the result is dropped silently.
                    ResultListener listener = (ResultListener) ((BaseDao) this.target).listener;
                    if (listener != null) {
                        listener.onResult(this.value);
                    }
                    return;
                }
            case 1:
                {
                    ArrayList callbacks = (ArrayList) this.target;
                    int size = callbacks.size();
                    int state = this.value;
                    int i = 0;
                    // Only state 1 invokes the callbacks, in list order.
                    if (state != 1) {
                        // other states only touch each callback without invoking it
                        for (; i < size; i++) {
                            ((Callback) callbacks.get(i)).getClass();
                        }
                    } else {
                        for (; i < size; i++) {
                            ((Callback) callbacks.get(i)).invoke();
                        }
                    }
                    return;
                }
            default:
                {
                    RecyclerView recyclerView = ((com.google.android.material.datepicker.l_2) this.target).n;
                    // Nothing happens while B is true; without a layout manager only an error is
                    // logged.
                    if (!recyclerView.B) {
                        ScrollLayoutManager layoutManager = recyclerView.r;
                        if (layoutManager == null) {
                            Log.e("RecyclerView",
                                    "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                        } else {
                            layoutManager.smoothScrollToPosition(recyclerView, this.value);
                        }
                    }
                    return;
                }
        }
    }

    public SupportRunnable(List list, int state, Throwable error) {
        kind = 1;
        PushPayloadUtils.checkNotNull(list, "initCallbacks cannot be null");
        // A copy of the list, so callbacks added to or removed from the caller's list afterwards
        // do not change what runs.
        target = new ArrayList<>(list);
        this.value = state;
    }
}
