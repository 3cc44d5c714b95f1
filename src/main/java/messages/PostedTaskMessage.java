/*
 * Builds one of two log texts about a task posted to the main thread, naming the runtime class of
 * the wrapped supplier. Kind 0 gives the text for posting. Any other kind gives the "executing:"
 * text.
 */
package messages;

import kotlin.jvm.functions.Function0;

public final class PostedTaskMessage implements Function0 {
    public final int kind;
    public final Function0 task;

    public PostedTaskMessage(int i, Function0 messageSupplier) {
        this.kind = i;
        this.task = messageSupplier;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("Core_Utils postOnMainThread() : ");
                Function0 messageSupplier = this.task;
                // Appends Class.toString, so a LogMessageSupplier task gives "Core_Utils
                // postOnMainThread() : class messages.LogMessageSupplier". A null task throws
                // NullPointerException here.
                sb.append(messageSupplier.getClass());
                return sb.toString();
            default:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Core_Utils postOnMainThread() : executing: ");
                Function0 messageSupplier2 = this.task;
                sb2.append(messageSupplier2.getClass());
                return sb2.toString();
        }
    }
}
