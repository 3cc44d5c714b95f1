package com.moengage.richnotification.internal;

/**
 * The rich-push service that moves a carousel notification to its next or previous card, as its log lines name it (its tag and its R8 state field).
 */
public final class MoERichPushIntentService {
    /** The service's static state field; the log lines read it without using the value. */
    public static int b;

    /** The service's log tag. */
    public final String a_3 = "RichPush_6.2.1_RichPushIntentService";
}
