// Stand-in for the push client's device-state helper (R8 name com.xiaomi.push.service.F_2): k(Context) reads the device's power-save mode from its PowerManager, m() answers the last reading, as MessageBase.buildNetworkFlags sets its bit 16 from them (which device flag the client meant is not in the tree; power-save mode is this stand-in's reading).
package com.xiaomi.push.service;

import android.content.Context;
import android.os.PowerManager;

public final class F_2 {
    private static volatile boolean flag;

    private F_2() {
    }

    public static void k(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        flag = powerManager != null && powerManager.isPowerSaveMode();
    }

    public static boolean m() {
        return flag;
    }
}
