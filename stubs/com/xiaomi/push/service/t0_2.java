// Stand-in for the push client's log-text helper D(String), as PushMetaInfo.toString prints the message id through it; it gives the text unchanged.
package com.xiaomi.push.service;

public final class t0_2 {
    private t0_2() {
    }

    public static String D(String text) {
        return text;
    }
}
