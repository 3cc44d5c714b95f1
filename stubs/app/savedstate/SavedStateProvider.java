// Stand-in for AndroidX savedstate's SavedStateRegistry.SavedStateProvider, as app.savedstate implements and calls it.
package app.savedstate;

import android.os.Bundle;

public interface SavedStateProvider {
    Bundle saveState();
}
