// Stand-in for a library selection listener (onSelected(position)) that R8's merged ValueHolder implements with an empty body; which library interface it is the tree does not tell: nothing calls it.
package widgets;

public interface ChangeListener {
    void onSelected(int position);
}
