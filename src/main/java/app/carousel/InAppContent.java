/*
 * Abstract base holding an id value and a mode, and declaring the five bound queries that
 * subclasses answer.
 */
package app.carousel;

public abstract class InAppContent {
    
    public final int value;
    public final int mode;

    public InAppContent(int id, int type) {
        this.mode = type;
        this.value = id;
    }

    @Override
    public String toString() {
        // Only mode 1 gets a custom string; for example, value 7 prints InAppWidgetBase(id=7).
        // Every other mode uses Object.toString.
        switch (mode) {
            case 1:
                return "InAppWidgetBase(id=" + this.value + ')';
        }
        return super.toString();
    }
    
    public abstract int getEndBound();
    
    public abstract int getFillStart();
    
    public abstract int getFillEnd();

    public abstract int getStartBound();

    public abstract int getScrollOffset();
    
}
