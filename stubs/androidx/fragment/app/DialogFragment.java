// Stand-in for AndroidX fragment's DialogFragment (an AAR-only library): a fragment whose onCreateDialog result is shown over its host activity.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private Bundle arguments;
    private FragmentManager manager;
    private Dialog dialog;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Activity getActivity() {
        return manager == null ? null : manager.getHost();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** Builds the dialog; subclasses return their own. */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public void show(FragmentManager manager, String tag) {
        this.manager = manager;
        manager.add(this, tag);
        // Unlike the library, which commits a transaction and builds the dialog later in the
        // fragment lifecycle, this stub builds and shows it at once.
        dialog = onCreateDialog(null);
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (manager != null) {
            manager.remove(this);
        }
    }
}
