// Stand-in for two R8 helpers under one name: the push client's network score of a network type (calculate), and enum unboxing's constants 1..n (enumValues), as MessageBase and app.parcel.MultiTypeParcelCreator call them.
package scoring;

public final class ScoreCalculator {
    private ScoreCalculator() {
    }

    /** 0 without a network, 1 with one. */
    public static int calculate(int networkType) {
        return networkType < 0 ? 0 : 1;
    }

    public static int[] enumValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
