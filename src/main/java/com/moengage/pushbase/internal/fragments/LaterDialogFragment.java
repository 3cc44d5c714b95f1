/*
 * Builds a list dialog from the "remindLater" argument. buildChoices parses the JSON into label
 * and time pairs, onCreateDialog shows the labels, and a tap hands the matching epoch-millis time
 * to the tracker. The chosen flag is shared between the click listener and onDismiss: when the
 * dialog closes without a pick, the tracker gets onDialogCancelled instead.
 */
package com.moengage.pushbase.internal.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.moengage.pushbase.activities.PushClickDialogTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * The remind-later dialog: it offers the reminder times of the action (after N hours, tomorrow at an hour) and reports the chosen time to its tracker activity.
 */
public class LaterDialogFragment extends DialogFragment {
    /**
     * May be null; both callbacks check for null, so a dialog without a tracker simply reports
     * nothing.
     */
    private PushClickDialogTracker itemSelected;
    /**
     * Set only by a tap; onDismiss reads it to tell a pick from a cancel.
     */
    private boolean chosen;

    public void setItemSelected(PushClickDialogTracker tracker) {
        this.itemSelected = tracker;
    }

    /** The reminder times the action offers, in epoch millis, with their labels. */
    static List<Object[]> buildChoices(String remindLaterJson, long now) {
        List<Object[]> choices = new ArrayList<Object[]>();
        // A null argument gives an empty list, and the dialog then shows no items.
        if (remindLaterJson == null) {
            return choices;
        }
        try {
            JSONObject kvPairs = new JSONObject(remindLaterJson).optJSONObject("kvPairs");
            if (kvPairs == null) {
                return choices;
            }
            // A missing or non-positive value adds nothing. For example, 3 with now = 1,000,000
            // gives 1,000,000 + 10,800,000 = 11,800,000 and the label "Remind in 3 hours". The
            // long constant keeps the multiplication out of int overflow.
            int afterHours = kvPairs.optInt("remindAfterHours", -1);
            if (afterHours > 0) {
                choices.add(new Object[]{"Remind in " + afterHours + (afterHours == 1 ? " hour" : " hours"), now + afterHours * 3600000L});
            }
            int tomorrowAt = kvPairs.optInt("remindTomorrowAt", -1);
            // Only hours 0 to 23 are accepted; anything else, or a missing value, skips this
            // choice.
            if (tomorrowAt >= 0 && tomorrowAt < 24) {
                // Uses the device's default time zone. From 22:30 on one day, a value of 9 gives
                // 09:00:00.000 the next day, labelled "Tomorrow at 9:00"; add() also rolls over
                // month and year ends.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(now);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                calendar.set(Calendar.HOUR_OF_DAY, tomorrowAt);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                choices.add(new Object[]{"Tomorrow at " + tomorrowAt + ":00", calendar.getTimeInMillis()});
            }
        } catch (Throwable t) {
            // an unreadable action offers no choice
        }
        return choices;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The current time is read once, so every label and its time are computed from the same
        // instant.
        final List<Object[]> choices = buildChoices(arguments == null ? null : arguments.getString("remindLater"), System.currentTimeMillis());
        String[] labels = new String[choices.size()];
        for (int index = 0; index < labels.length; index++) {
            // Labels keep the list's order, so the index the dialog reports for a tap picks the
            // same entry's time.
            labels[index] = (String) choices.get(index)[0];
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("Remind me")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before the callback because the dialog dismisses itself
                        // after an item tap, and onDismiss must then skip the cancel report.
                        chosen = true;
                        if (itemSelected != null) {
                            itemSelected.onReminderSelected((Long) choices.get(which)[1]);
                        }
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Back, a touch outside and any other close without a tap count as a cancel.
        if (!chosen && itemSelected != null) {
            itemSelected.onDialogCancelled();
        }
    }

    /** Log text the core's LogMessageSupplier reads (kind 5). */
    public static String h() {
        return "PushBase_9.2.2_LaterDialogFragment onCreateDialog() : ";
    }

    /** Log text the core's LogMessageSupplier reads (kind 6). */
    public static String g() {
        return "PushBase_9.2.2_LaterDialogFragment onCancel() : ";
    }
}
