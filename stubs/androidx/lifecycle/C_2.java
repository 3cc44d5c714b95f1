// Stand-in for the R8-renamed AndroidX LiveData (androidx.lifecycle.C_2): the held value e, which is k until a value is set, and the observers told of it on the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class C_2 {
    public static final Object k = new Object();

    public volatile Object e;

    private final List<Observer> observers = new ArrayList<>();

    public C_2() {
        this.e = k;
    }

    public C_2(Object value) {
        this.e = value;
    }

    /** The held value, or null while none is set. */
    public Object getValue() {
        Object value = this.e;
        return value == k ? null : value;
    }

    /** Adds an observer (on the main thread); it is told the held value at once when one is set. */
    public void observeForever(Observer observer) {
        // No main-thread check here, unlike LiveData, which throws off the main thread.
        observers.add(observer);
        if (e != k) {
            observer.onChanged(e);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /** Tells the observers the value held by then, on the main thread. */
    protected void dispatchOnMainThread() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object value = e;
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onChanged(value);
            }
        });
    }
}
