// Stand-in for the R8-renamed Razorpay checkout presenter (com.razorpay.U): its activity a, the base64 file data u of a download, and the UI-thread tasks (u_2, z_2) that reached it, in the order they ran.
package com.razorpay;

import java.util.ArrayList;
import java.util.List;

public class U {
    public CheckoutActivity a;
    public String u;
    public final List<Runnable> ranOnUi = new ArrayList<>();

    public U(CheckoutActivity activity) {
        this.a = activity;
    }
}
