// Stand-in for WorkManager's WorkInfo.State.isFinished, under the R8 helper name WorkTask kind 0 calls it by.
package util;

import work.WorkSpec;

public final class TaggedStringBuilder {
    private TaggedStringBuilder() {
    }

    public static boolean isFinished(WorkSpec.State state) {
        return state == WorkSpec.State.SUCCEEDED || state == WorkSpec.State.FAILED || state == WorkSpec.State.CANCELLED;
    }
}
