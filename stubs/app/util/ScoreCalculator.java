// Stand-in for an R8 enum-unboxing helper: d(n) gives the n unboxed constants 1..n of an enum, as app.push.AssembleTypeOrdinals calls it.
package app.util;

public final class ScoreCalculator {
    private ScoreCalculator() {
    }

    public static int[] d(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
