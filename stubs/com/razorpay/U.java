// Stand-in for the R8-renamed Razorpay checkout presenter (com.razorpay.U): its activity a and the base64 file data u of a download.
package com.razorpay;

public class U {
    public CheckoutActivity a;
    public String u;

    public U(CheckoutActivity activity) {
        this.a = activity;
    }
}
