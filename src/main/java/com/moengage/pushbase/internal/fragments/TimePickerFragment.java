package com.moengage.pushbase.internal.fragments;

/**
 * The time step of the remind-later choice: the log texts the core's LogMessageSupplier reads (kinds 7 to 9).
 */
public final class TimePickerFragment {
    /**
     * Only static log texts live here, so no instance is ever made.
     */
    private TimePickerFragment() {
    }

    public static String i() {
        return "PushBase_9.2.2_TimePickerFragment onCreateDialog() : ";
    }

    public static String h() {
        return "PushBase_9.2.2_TimePickerFragment onTimeSet() : ";
    }

    public static String g() {
        return "PushBase_9.2.2_TimePickerFragment onCancel() : ";
    }
}
