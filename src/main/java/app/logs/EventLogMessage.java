/*
 * Builds a log line about one data point, either for adding an event or for deleting it, prefixed
 * by the store's tag; code 0 selects the add wording and any other code the delete wording.
 */
package app.logs;

import app.repository.LocalStorage;

import app.entities.DataPoint;
import messages.PushUtils;

import kotlin.jvm.functions.Function0;

public final class EventLogMessage implements Function0 {
    public final DataPoint data;
    public final int type;
    public final LocalStorage store;

    public EventLogMessage(LocalStorage preferenceStore, DataPoint dataPoint, int type) {
        this.type = type;
        this.store = preferenceStore;
        this.data = dataPoint;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int type = this.type;
        LocalStorage preferenceStore = this.store;
        DataPoint dataPoint = this.data;
        switch (type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append(preferenceStore.tag);
                sb.append(" addEvent() Event \n: ");
                // The add wording appends the payload after passing it through PushUtils.format,
                // while the delete wording appends the DataPoint object itself, so its text comes
                // from DataPoint's toString.
                String str = dataPoint.payload;
                sb.append(PushUtils.format(str));
                return sb.toString();
            default:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(preferenceStore.tag);
                sb2.append(" deleteDataPoint() : Deleting data point: ");
                sb2.append(dataPoint);
                return sb2.toString();
        }
    }
}
