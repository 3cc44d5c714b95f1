// Stand-in for a text field end-icon delegate.
package textfield;

public class IconDelegate {
    public boolean endIconChecked;

    public void setEndIconChecked(boolean checked) {
        this.endIconChecked = checked;
    }
}
