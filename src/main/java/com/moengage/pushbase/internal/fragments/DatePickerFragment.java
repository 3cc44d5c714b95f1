package com.moengage.pushbase.internal.fragments;

/**
 * The date step of the remind-later choice: the log texts the core's LogMessageSupplier reads (kinds 2 to 4).
 */
public final class DatePickerFragment {
    /**
     * Only static log texts live here, so no instance is ever made.
     */
    private DatePickerFragment() {
    }

    public static String i() {
        return "PushBase_9.2.2_DatePickerFragment onCreateDialog() : ";
    }

    public static String g() {
        return "PushBase_9.2.2_DatePickerFragment onDateSet() : ";
    }

    public static String h() {
        return "PushBase_9.2.2_DatePickerFragment onCancel() : ";
    }
}
