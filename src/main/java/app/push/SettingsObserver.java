/*
 * A ContentObserver whose mode chooses how it reacts to a change. Mode 0 refreshes the
 * DeliveryLogger's j from EventHandler. Once j is non-zero, it stops observing and, when
 * RuntimeEnv.g() is true, replays the logger's stored i through m. Every other mode re-reads an
 * XMPushService's power-mode flag and schedules work to match.
 */
package app.push;

import app.feedback.RuntimeEnv;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;

import com.xiaomi.push.service.XMPushService;

import logging.Logger2;
import provision.EventHandler;

public final class SettingsObserver extends ContentObserver {

    public final int mode;
    public final Object target;

    public SettingsObserver(Object obj, Handler handler, int mode) {
        super(handler);
        this.mode = mode;
        this.target = obj;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        switch (this.mode) {
            case 0:
                DeliveryLogger deliveryLogger = (DeliveryLogger) this.target;
                deliveryLogger.j = Integer.valueOf(EventHandler.c(deliveryLogger.b).b());
                // While j stays 0, the observer remains registered, so a later change can try
                // again.
                if (deliveryLogger.j.intValue() != 0) {
                    // Unregistering comes before the replay, so a change that arrives afterwards
                    // cannot reach this code through this observer.
                    deliveryLogger.b.getContentResolver().unregisterContentObserver(this);
                    if (RuntimeEnv.g() && deliveryLogger.i != null) {
                        // g records the elapsed-realtime clock just before i is handed to m.
                        deliveryLogger.g = SystemClock.elapsedRealtime();
                        deliveryLogger.m(deliveryLogger.i);
                        // Clearing i after m stops the same value from being sent a second time.
                        deliveryLogger.i = null;
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onChange(selfChange);
                XMPushService xMPushService = (XMPushService) this.target;
                // The flag is read before a_7 is called, and that read value decides both the log
                // line and the branch. When it is true, an i_2 task built with 24 is posted; when
                // it is false, a(true) is called.
                boolean superPowerMode = XMPushService.a_8(xMPushService);
                Logger2.b("SuperPowerMode:" + superPowerMode);
                XMPushService.a_7(xMPushService);
                if (superPowerMode) {
                    xMPushService.a(new com.xiaomi.push.service.i_2(xMPushService, 24));
                    return;
                } else {
                    xMPushService.a(true);
                    return;
                }
        }
    }
}
