// Stand-in for the R8-renamed Razorpay callback interface (com.razorpay.g_2) that app.heartbeat.Logger2 implements.
package com.razorpay;

public interface g_2 {
    void b(h0_2 handler);
}
