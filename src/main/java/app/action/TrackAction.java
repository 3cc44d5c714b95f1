/*
 * Keeps an existing action's type and payload and adds tracking details: a required trackType plus
 * a value and a name that may be null.
 */
package app.action;

import util.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class TrackAction extends Action {
    public TrackAction(Action action, String trackType, String value, String name) {
        super(action.actionType, action.payload);
        // The super call runs first, so a null action fails before trackType is checked; value and
        // name are not checked at all.
        Intrinsics.checkNotNullParameter(trackType, "trackType");
        this.trackType = trackType;
        this.value = value;
        this.name = name;
    }

    public final String trackType;
    public final String value;
    public final String name;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TrackAction(actionType=");
        sb.append(actionType);
        sb.append(", payload=");
        sb.append(payload);
        sb.append(", trackType='");
        sb.append(trackType);
        sb.append("', value=");
        sb.append(value);
        sb.append(", name='");
        return HashCombiner.finish(sb, name, "')");
    }
}
