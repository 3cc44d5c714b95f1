package inapp.core;

import com.xiaomi.push.service.P_2;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the in-app file manager that name one stored file; kind picks the text.
 */
public final class CachedFileLogMessage implements Function0 {
    public final P_2 owner;
    public final String file;
    public final int kind;

    public CachedFileLogMessage(P_2 owner, String file, int kind) {
        this.owner = owner;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Every kind yields the same text, so kind does not change the output here.
        switch (this.kind) {
            case 2:
            default:
                return "InApp_9.4.0_InAppFileManager downloadAndSaveFiles() : file already exists. file: " + this.file;
        }
    }
}
