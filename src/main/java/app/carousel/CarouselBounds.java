/*
 * Answers the five bound queries of InAppContent from a CarouselLayoutManager. mode2 picks between
 * two sets of formulas: case 0, and the default case for any other value. Each getter reads the
 * manager afresh, so its results follow the manager's current state.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselBounds extends InAppContent {

    public final int mode2;
    public final CarouselLayoutManager layoutManager;

    public CarouselBounds(CarouselLayoutManager layoutManager, int mode) {
        // Mode 1 stores id 0 in the base and any other mode stores 1. The base type is always 0,
        // so the base toString never takes its id branch.
        super(mode == 1 ? 0 : 1, 0);
        this.mode2 = mode;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getStartBound() {
        switch (mode2) {
            case 0:
                return layoutManager.E();
            default:
                return 0;
        }
    }

    @Override
    public final int getEndBound() {
        switch (mode2) {
            case 0:
                return layoutManager.n - layoutManager.F();
            default:
                return layoutManager.n;
        }
    }

    @Override
    public final int getFillStart() {
        switch (mode2) {
            case 0:
                return layoutManager.o;
            default:
                return layoutManager.o - layoutManager.D();
        }
    }

    @Override
    public final int getFillEnd() {
        switch (mode2) {
            case 0:
                return 0;
            default:
                // In the default mode the end fill is n only while D0() is true, and 0 otherwise.
                return layoutManager.D0() ? layoutManager.n : 0;
        }
    }

    @Override
    public final int getScrollOffset() {
        switch (mode2) {
            case 0:
                return 0;
            default:
                return layoutManager.G();
        }
    }
    
}
