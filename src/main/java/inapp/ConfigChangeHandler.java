package inapp;

import app.config.ConfigChangeMeta;

/**
 * The in-app configuration-change handler state: the screen (name and orientation) seen last, which the config-change log texts read.
 */
public class ConfigChangeHandler {
    /**
     * The last screen's data; no screen (null, orientation -1) until an activity is recorded.
     */
    public volatile Object configChangeMeta = new ConfigChangeMeta(null, -1);

    /**
     * Records the current screen and its orientation.
     */
    public void updateActivityData(String screenName, int screenOrientation) {
        // A new object replaces the old one whole, so readers of the volatile field never see one
        // screen's name with another's orientation.
        this.configChangeMeta = new ConfigChangeMeta(screenName, screenOrientation);
    }
}
