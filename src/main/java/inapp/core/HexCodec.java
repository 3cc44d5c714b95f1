/*
 * Maps a kind number to one fixed log text, built on demand when invoke is called; none of the
 * texts reads owner. Kinds 0 to 4 each pick their own text.
 */
package inapp.core;

import com.xiaomi.push.service.P_2;

import kotlin.jvm.functions.Function0;

/**
 * Fixed log texts of the in-app file manager; kind picks the text.
 */
public final class HexCodec implements Function0 {
    public final P_2 owner;
    public final int kind;

    public HexCodec(P_2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return "InApp_9.4.0_InAppFileManager downloadHtmlAssets() : ";
            case 1:
                return "InApp_9.4.0_InAppFileManager downloadHtmlAssets() : all assets are not downloaded";
            case 2:
                return "InApp_9.4.0_InAppFileManager closeStream() : failed to close the stream";
            case 3:
                return "InApp_9.4.0_InAppFileManager getHtmlAssetsPath() : ";
            case 4:
                return "InApp_9.4.0_InAppFileManager downloadHtmlAssets() : waiting for the asset downloads";
            // Any kind outside 0 to 4, negative or larger, lands here and gets the
            // downloadAndSaveFiles text.
            default:
                return "InApp_9.4.0_InAppFileManager downloadAndSaveFiles() : ";
        }
    }
}
