// Stand-in for AndroidX activity's ComponentActivity as a saved-state registry owner (its registry), as app.savedstate.SavedStateRestorer calls it.
package activity;

import app.savedstate.SavedStateRegistry;

public interface StateController {
    SavedStateRegistry getRegistry();
}
