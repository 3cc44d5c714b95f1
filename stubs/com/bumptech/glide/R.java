// Stand-in for the R class of Glide's AAR (the served jar has none): the id ViewTarget keys its request tag on a view with.
package com.bumptech.glide;

public final class R {
    private R() {
    }

    public static final class id {
        // An application-range id (a view tag key must be one) in a type slot that the SDK's own resources never reach.
        public static int glide_custom_view_target_tag = 0x7f7f0001;

        private id() {
        }
    }
}
