// Stand-in for the R8-renamed Razorpay background-work interface (com.razorpay.r_2) whose one method b() app.push.NotificationBuilderParams and app.inapp4.LocalRepositoryImpl implement.
package com.razorpay;

public interface r_2 {
    void b();
}
