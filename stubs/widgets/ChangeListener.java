// Stand-in for a bundled view library's selection listener: told which position became selected.
package widgets;

public interface ChangeListener {
    void onSelected(int position);
}
