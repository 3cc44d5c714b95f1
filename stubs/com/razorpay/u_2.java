// Stand-in for the R8-renamed Razorpay UI-thread callback (com.razorpay.u_2): kind 3 tells the presenter a file was saved.
package com.razorpay;

public final class u_2 implements Runnable {
    public final U presenter;
    public final int kind;

    public u_2(U presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        presenter.ranOnUi.add(this);
    }
}
