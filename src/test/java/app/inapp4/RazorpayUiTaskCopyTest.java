package app.inapp4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.razorpay.CheckoutActivity;
import com.razorpay.U;
import com.razorpay.r_2;
import com.razorpay.s_2;
import com.razorpay.z_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RazorpayUiTaskCopyTest {
    @Test
    public void theTaskIsPostedToTheCheckoutScreensUiThread() throws Exception {
        U presenter = new U(Robolectric.buildActivity(CheckoutActivity.class).setup().get());
        r_2 job = new LocalRepositoryImpl(new s_2(presenter), "first", "second", "third");
        Thread worker = new Thread(job::b);
        worker.start();
        worker.join();
        assertEquals(0, presenter.ranOnUi.size());

        shadowOf(Looper.getMainLooper()).idle();
        z_2 task = (z_2) presenter.ranOnUi.get(0);
        assertSame(presenter, task.a);
        assertEquals("first", task.b);
        assertEquals("third", task.c);
        assertEquals("second", task.d);
        assertEquals(0, task.e);
    }
}
