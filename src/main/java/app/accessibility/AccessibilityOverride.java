package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An accessibility delegate for in-app views; kind 4 marks a view without actions as plain, not clickable, content.
 */
public final class AccessibilityOverride extends View.AccessibilityDelegate {
    public final int kind;

    public AccessibilityOverride(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // The super call fills the node first, so the changes below override what it set.
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Every other kind leaves the node exactly as the platform built it.
        if (kind == 4) {
            // A view with no click actions is announced without the "double tap to activate" hint.
            info.setClickable(false);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
        }
    }
}
