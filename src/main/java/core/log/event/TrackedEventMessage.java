/*
 * Produces log content for one tracked event when invoke() runs. Kind 0 gives a one-item list
 * holding the event serialized under the label "Event", and any other kind gives an
 * onEventTracked() string built from the event's toString().
 */
package core.log.event;

import kotlin.jvm.functions.Function0;
import app.logging.LogUtils;
import model.TrackedEvent;
import logmodel.LogDataItem;
import kotlin.collections.CollectionsKt;

public final class TrackedEventMessage implements Function0 {
    public final int kind;
    public final TrackedEvent event;

    public TrackedEventMessage(TrackedEvent event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CollectionsKt.listOf(new LogDataItem("Event", LogUtils.serialize(TrackedEvent.Companion.serializer(), event)));
            default:
                return "Core_Notifier onEventTracked() : Even: " + event;
        }
    }
}
