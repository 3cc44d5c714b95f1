package app.workspace;

import app.push.notify.PushHelper;

import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts for recording, at setup, where the instance's init config came from (source code
 * or the resource file); kind 0 before the attempt, kind 1 when it fails.
 */
public final class PushConfigTask implements Function0 {
    public final PushHelper owner;
    public final int kind;

    public PushConfigTask(PushHelper owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 gives the tracking text. Every other kind gives the failure text.
        switch (this.kind) {
            case 0:
                return "Core_InitialisationHandler trackInitialisationConfigSource() : tracking the initialisation config source";
            default:
                return "Core_InitialisationHandler trackInitialisationConfigSource() : ";
        }
    }
}
