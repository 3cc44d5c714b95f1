// Stand-in for the R8-renamed Razorpay checkout source (com.razorpay.s_2): it holds the checkout presenter a.
package com.razorpay;

public class s_2 {
    public U a;

    public s_2(U presenter) {
        this.a = presenter;
    }
}
