// Stand-in for the push client's push service, with the members app.push.ServiceMessageHandler and app.push.SettingsObserver call: its power-saving state (a_8), the refresh after a settings change (a_7), and the job / reconnect entry points (a).
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class XMPushService extends Service {
    /** Power-saving mode as the service last read it. */
    public boolean superPowerMode;
    /** How often the settings were re-read (a_7). */
    public int settingsReads;
    /** Jobs handed to a(i_2), in order. */
    public final List<i_2> jobs = new ArrayList<i_2>();
    /** The last a(boolean) request. */
    public Boolean lastReconnect;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static boolean a_8(XMPushService service) {
        return service.superPowerMode;
    }

    public static void a_7(XMPushService service) {
        service.settingsReads++;
    }

    public void a(i_2 job) {
        jobs.add(job);
        job.run();
    }

    public void a(boolean force) {
        lastReconnect = force;
    }
}
