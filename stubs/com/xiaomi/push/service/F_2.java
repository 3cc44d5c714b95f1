// Stand-in for the push client's device-state helper: k(Context) refreshes it, m() tells whether the flag it tracks is on, as MessageBase.buildNetworkFlags calls them.
package com.xiaomi.push.service;

import android.content.Context;

public final class F_2 {
    private static volatile boolean flag;

    private F_2() {
    }

    public static void k(Context context) {
    }

    public static boolean m() {
        return flag;
    }
}
