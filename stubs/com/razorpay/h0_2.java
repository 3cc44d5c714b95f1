// Stand-in for the R8-renamed Razorpay checkout handler (com.razorpay.h0_2), whose data field b app.heartbeat.Logger2 reads.
package com.razorpay;

public class h0_2 {
    public String b;
}
