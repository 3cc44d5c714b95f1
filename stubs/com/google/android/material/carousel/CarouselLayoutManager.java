// Stand-in for Material's CarouselLayoutManager (R8 member names as app.carousel and TaskRunner call them).
package com.google.android.material.carousel;

import app.carousel.InAppContent;

import layout.ScrollLayoutManager;

public class CarouselLayoutManager extends ScrollLayoutManager {
    /** Width and height of the laid-out area. */
    public int n;
    public int o;
    /** The orientation helper that gives the carousel's bounds. */
    public InAppContent q;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public boolean horizontal = true;
    public boolean layoutRtl;
    public int layoutRequests;

    public int E() {
        return paddingLeft;
    }

    public int F() {
        return paddingRight;
    }

    public int G() {
        return paddingTop;
    }

    public int D() {
        return paddingBottom;
    }

    public boolean C0() {
        return horizontal;
    }

    public boolean D0() {
        return layoutRtl;
    }

    /** Asks for a new layout pass. */
    public void m0() {
        layoutRequests++;
    }
}
