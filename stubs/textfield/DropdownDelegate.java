// Stand-in for the dropdown menu end-icon delegate: its auto-complete view and popup mark.
package textfield;

import android.widget.AutoCompleteTextView;

public class DropdownDelegate extends IconDelegate {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;
}
