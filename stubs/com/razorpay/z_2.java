// Stand-in for the R8-renamed Razorpay UI-thread task (com.razorpay.z_2) that app.inapp4.LocalRepositoryImpl posts to the checkout activity: it carries the presenter, three strings and a kind.
package com.razorpay;

public class z_2 implements Runnable {
    public final U a;
    public final String b;
    public final String c;
    public final String d;
    public final int e;

    public z_2(U presenter, String first, String second, String third, int kind) {
        this.a = presenter;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = kind;
    }

    @Override
    public void run() {
        a.ranOnUi.add(this);
    }
}
