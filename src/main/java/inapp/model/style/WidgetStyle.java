/*
 * Base style that every other style class extends: eight final fields set once in the constructor.
 * Each subclass passes them through super in this order: height, width, margin, padding,
 * background, border, isVisible, focusable. Changing this order or adding a parameter means
 * changing every subclass's super call.
 */
package inapp.model.style;

/**
 * The style every in-app widget and container shares: size in percent of the screen, spacing, background, border, visibility and focusability.
 */
public class WidgetStyle {

    public final double height;

    public final double width;

    public final Margin margin;

    public final Padding padding;

    public final Background background;

    public final Border border;

    public final boolean isVisible;

    public final boolean focusable;

    public WidgetStyle(double height, double width, Margin margin, Padding padding, Background background, Border border, boolean isVisible, boolean focusable) {
        this.height = height;
        this.width = width;
        this.margin = margin;
        this.padding = padding;
        this.background = background;
        this.border = border;
        this.isVisible = isVisible;
        this.focusable = focusable;
    }


    /**
     * Every subclass overrides this with its own class name and fields rather than calling it.
     */
    @Override
    public String toString() {
        return "WidgetStyle(height=" + height + ", width=" + width + ", margin=" + margin + ", padding=" + padding + ", background=" + background + ", border=" + border + ", isVisible=" + isVisible + ", focusable=" + focusable + ")";
    }
}
