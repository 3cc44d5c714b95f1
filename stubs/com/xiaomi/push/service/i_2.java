// Stand-in for a push-service job of a numbered kind (24 = disconnect for power saving), as app.push.SettingsObserver hands it to XMPushService.a.
package com.xiaomi.push.service;

public class i_2 implements Runnable {
    public final XMPushService service;
    public final int kind;
    public boolean ran;

    public i_2(XMPushService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        ran = true;
    }
}
