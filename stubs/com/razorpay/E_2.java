// Stand-in for the R8-renamed Razorpay analytics logger (com.razorpay.E_2): D(className, step, message) records an error report.
package com.razorpay;

import android.util.Log;

public final class E_2 {
    private E_2() {
    }

    public static void D(String className, String step, String message) {
        Log.e("Checkout", className + " " + step + ": " + message);
    }
}
