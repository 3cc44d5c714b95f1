// Stand-in for the R8-renamed AndroidX MutableLiveData (androidx.lifecycle.D_2): i() posts a new value (here it is held at once; observers are told on the main thread).
package androidx.lifecycle;

public class D_2 extends C_2 {
    public D_2() {
        super();
    }

    public D_2(Object value) {
        super(value);
    }

    public void i(Object value) {
        this.e = value;
        dispatchOnMainThread();
    }
}
