/*
 * Fills a static lookup array once, when the class loads, so that slot k holds k + 1 for k from 0
 * to 5.
 */
package app.push;

import app.util.ScoreCalculator;

public abstract class AssembleTypeOrdinals {

    public static final int[] $SwitchMap$com$xiaomi$mipush$sdk$AssemblePushType;

    static {
        // The length comes from ScoreCalculator.d(6), and the six stores below need at least six
        // slots. With exactly six slots the array ends as {1, 2, 3, 4, 5, 6}, and any slot beyond
        // the sixth stays 0.
        int[] map = new int[ScoreCalculator.d(6).length];
        $SwitchMap$com$xiaomi$mipush$sdk$AssemblePushType = map;
        try {
            // Each store has its own NoSuchFieldError catch, so that error on one store leaves the
            // later stores to run.
            map[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$AssemblePushType[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$AssemblePushType[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$AssemblePushType[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$AssemblePushType[4] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$AssemblePushType[5] = 6;
        } catch (NoSuchFieldError unused) {
        }
    }
}
