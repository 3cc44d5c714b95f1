package app.model2;

import inapp.nativeview.Settings;

import java.util.List;

public final class ListElement implements Element {

    /**
     * Holds the caller's list directly; changes made through it later show here.
     */
    public final List items;

    public ListElement(List items) {
        this.items = items;
    }

    // The settings argument is accepted but not kept.
    public ListElement(Settings settings, List items) {
        this.items = items;
    }

}
