/*
 * Builds a log line that carries one long value, with the type code choosing both the wording and
 * the class that target is cast to.
 */
package app.logs;

import app.inapp.data.InAppDao;
import app.repository.LocalStorage;

import kotlin.jvm.functions.Function0;

public final class BatchIdLogMessage implements Function0 {
    public final int type;
    public final Object target;
    public final long value;

    public BatchIdLogMessage(Object obj, long value, int type) {
        this.type = type;
        this.target = obj;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                // Code 0 casts target to LocalStorage, so passing any other object with this code
                // throws ClassCastException.
                sb.append(((LocalStorage) this.target).tag);
                sb.append(" deleteBatch() : Deleting Batch, batch-id: ");
                sb.append(this.value);
                return sb.toString();
            default:
                ((InAppDao) this.target).getClass();
                return "PushBase_9.2.2_LocalRepositoryImpl isLatestNotification() : previousSentTime: " + this.value;
        }
    }
}
