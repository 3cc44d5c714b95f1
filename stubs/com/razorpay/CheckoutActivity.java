// Stand-in for Razorpay's CheckoutActivity, the screen the checkout presenter works for.
package com.razorpay;

import android.app.Activity;

public class CheckoutActivity extends Activity {
}
