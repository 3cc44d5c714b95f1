/*
 * A single Handler subclass whose behaviour is chosen by an int mode fixed at construction, with
 * target holding the object that mode works on. Mode 0 overrides dispatchMessage to handle what 19
 * against a DeliveryLogger. Modes 1 to 4 act in handleMessage on a job-finishing target, an
 * XMPushService, a weak dialog reference and a PendingQueue. Any other mode falls back to plain
 * Handler behaviour.
 */
package app.push;

import android.app.job.JobParameters;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.push.service.XMPushService;

import app.feedback.ScheduledJobs;
import logging.Logger2;
import app.queue.PendingQueue;
import work.NotificationUtils;

import java.lang.ref.WeakReference;

public final class ServiceMessageHandler extends Handler {

    /**
     * The Looper constructor sets 1, the XMPushService constructor sets 2 and the no-argument
     * constructor sets 3. The four-argument constructor accepts any value and is the only way to
     * get modes 0 and 4.
     */
    public final int mode;

    /**
     * Mode 1 casts this field and mode 3 dereferences it, but the no-argument and Looper
     * constructors leave it null, so it must be assigned before those modes receive a message.
     */
    public Object target;

    /**
     * Handler's no-argument super binds this handler to the Looper of the thread that creates it.
     */
    public ServiceMessageHandler() {
        super();
        this.mode = 3;
    }

    /**
     * There is no explicit super call here, so this handler also binds to the creating thread's
     * Looper.
     */
    public ServiceMessageHandler(XMPushService xMPushService) {
        this.mode = 2;
        this.target = xMPushService;
    }

    public ServiceMessageHandler(Looper looper) {
        super(looper);
        this.mode = 1;
    }

    public ServiceMessageHandler(Object obj, Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        this.target = obj;
    }

    @Override // android.os.Handler
    public final void dispatchMessage(Message message) {
        // Mode 0 handles messages here and returns, so its messages never reach a Runnable
        // callback or handleMessage, and any what other than 19 is dropped silently. Every other
        // mode goes through the base dispatch, which ends in handleMessage below.
        switch (this.mode) {
            case 0:
                int what = message.what;
                if (what == 19) {
                    String str = (String) message.obj;
                    int arg1 = message.arg1;
                    // The check, the optional sync and the final update on the store returned by
                    // CompressedPacket.e all run under the CompressedPacket class lock, so
                    // together they form one step against other code that holds that lock.
                    synchronized (CompressedPacket.class) {
                        // Nothing happens unless i(str) reports true. When d(str) is 10 or more,
                        // the sync branch is skipped and only o(str) runs. For example, if d
                        // returns 9, the arg1 case runs and then k(str); if d returns 10, only
                        // o(str) runs.
                        if (CompressedPacket.e(((DeliveryLogger) this.target).b).i(str)) {
                            if (CompressedPacket.e(((DeliveryLogger) this.target).b).d(str) < 10) {
                                // arg1 values 0 to 5 map to types 1 to 6, and each type is passed
                                // both to f and to i. Each sync runs only when f returns "syncing"
                                // for that type. Types 1 and 2 pass true and null; types 3 to 6
                                // pass false and ByteArrayInput.c for the enum constant in order,
                                // so arg1 2 gives type 3 with the first constant.
                                if (arg1 == 0) {
                                    if ("syncing".equals(CompressedPacket.e(((DeliveryLogger) this.target).b).f(1))) {
                                        ((DeliveryLogger) this.target).i(str, 1, true, null);
                                    }
                                } else if (1 == arg1) {
                                    if ("syncing".equals(CompressedPacket.e(((DeliveryLogger) this.target).b).f(2))) {
                                        ((DeliveryLogger) this.target).i(str, 2, true, null);
                                    }
                                } else if (2 == arg1) {
                                    if ("syncing".equals(CompressedPacket.e(((DeliveryLogger) this.target).b).f(3))) {
                                        DeliveryLogger deliveryLogger = (DeliveryLogger) this.target;
                                        deliveryLogger.i(str, 3, false, ByteArrayInput.c(deliveryLogger.b, AssemblePushType.ASSEMBLE_PUSH_HUAWEI));
                                    }
                                } else if (3 == arg1) {
                                    if ("syncing".equals(CompressedPacket.e(((DeliveryLogger) this.target).b).f(4))) {
                                        DeliveryLogger deliveryLogger = (DeliveryLogger) this.target;
                                        deliveryLogger.i(str, 4, false, ByteArrayInput.c(deliveryLogger.b, AssemblePushType.ASSEMBLE_PUSH_FCM));
                                    }
                                } else if (4 == arg1) {
                                    if ("syncing".equals(CompressedPacket.e(((DeliveryLogger) this.target).b).f(5))) {
                                        DeliveryLogger deliveryLogger = (DeliveryLogger) this.target;
                                        deliveryLogger.i(str, 5, false, ByteArrayInput.c(deliveryLogger.b, AssemblePushType.ASSEMBLE_PUSH_COS));
                                    }
                                } else if (5 == arg1) {
                                    if ("syncing".equals(CompressedPacket.e(((DeliveryLogger) this.target).b).f(6))) {
                                        DeliveryLogger deliveryLogger = (DeliveryLogger) this.target;
                                        deliveryLogger.i(str, 6, false, ByteArrayInput.c(deliveryLogger.b, AssemblePushType.ASSEMBLE_PUSH_FTOS));
                                    }
                                }
                                // k(str) runs for every arg1 value, including values outside 0 to
                                // 5 and cases where no sync was started.
                                CompressedPacket.e(((DeliveryLogger) this.target).b).k(str);
                                return;
                            }
                            CompressedPacket.e(((DeliveryLogger) this.target).b).o(str);
                        }
                        return;
                    }
                }
                return;
            default:
                super.dispatchMessage(message);
                return;
        }
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 1:
                // For what 1, obj carries the JobParameters. Passing false to jobFinished tells
                // the scheduler not to reschedule the job.
                if (message.what == 1) {
                    JobParameters jobParameters = (JobParameters) message.obj;
                    Logger2.b("Job finished " + jobParameters.getJobId());
                    ((com.xiaomi.push.service.b_2) this.target).jobFinished(jobParameters, false);
                    // Only job id 1 also calls ScheduledJobs.b(false).
                    if (jobParameters.getJobId() == 1) {
                        ScheduledJobs.b(false);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // For a plain Handler the base call does nothing, so the real work for mode 2 is
                // the code that follows.
                super.handleMessage(message);
                if (message != null) {
                    try {
                        int what = message.what;
                        XMPushService xMPushService = (XMPushService) this.target;
                        // For what 17, a non-null Intent in obj goes to onStart with start id 1.
                        // For what 18, a reply goes back over replyTo. Every other what value is
                        // ignored, and any Throwable thrown inside, such as from a null replyTo or
                        // a wrong obj type, is swallowed.
                        if (what != 17) {
                            if (what != 18) {
                                return;
                            }
                            // Message.obtain(null, 0) gives a pooled message with no target
                            // handler, and its what is then set to 18 so the receiver can match
                            // the reply.
                            Message obtain = Message.obtain((Handler) null, 0);
                            obtain.what = 18;
                            Bundle bundle = new Bundle();
                            // The region text from the service's application context is sent under
                            // the key "xmsf_region".
                            bundle.putString("xmsf_region", com.xiaomi.push.service.q.a(xMPushService.getApplicationContext()).b());
                            obtain.setData(bundle);
                            message.replyTo.send(obtain);
                            return;
                        }
                        Object obj = message.obj;
                        if (obj != null) {
                            xMPushService.onStart((Intent) obj, 1);
                            return;
                        }
                        return;
                    } catch (Throwable ignored) {
                        // failures are silently dropped
                    }
                }
                return;
            case 3:
                {
                    int what = message.what;
                    // For what -3, -2 or -1, obj is a click listener that is called with the
                    // dialog from the weak reference and with what as its second argument; if the
                    // reference has been cleared, the listener gets a null dialog. For what 1, the
                    // dialog in obj is dismissed. Other values do nothing.
                    if (what != -3 && what != -2 && what != -1) {
                        if (what == 1) {
                            ((DialogInterface) message.obj).dismiss();
                        }
                    } else {
                        ((DialogInterface.OnClickListener) message.obj)
                                .onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                    }
                    return;
                }
            case 4:
                if (message.what == 1) {
                    PendingQueue queue = (PendingQueue) this.target;
                    int size;
                    NotificationUtils[] notificationArr;
                    do {
                        // The queue is copied and cleared under its lock, so producers can add
                        // items while the batch is handled outside the lock. An empty queue
                        // returns at once.
                        synchronized (queue.a) {
                            size = queue.b.size();
                            if (size <= 0) {
                                return;
                            }
                            notificationArr = new NotificationUtils[size];
                            queue.b.toArray(notificationArr);
                            queue.b.clear();
                        }
                    } while (size <= 0);
                    NotificationUtils notification = notificationArr[0];
                    // dispatching a drained batch always fails with a NullPointerException
                    throw null;
                }
                // In mode 4, any what other than 1 goes to the base handler.
                super.handleMessage(message);
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }
}
