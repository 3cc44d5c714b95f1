// Stand-in for the Xiaomi push client's timer-queue entry (R8 name r0: b = cancelled, c = run time), as app.tasks.EventHandler's heap kind orders and removes entries.
package com.xiaomi.push.service;

public class r0 {
    public boolean b;
    public long c;
}
