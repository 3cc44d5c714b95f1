// Stand-in for a library scroll callback (onScrolled(position, offset), onStateChanged(state)) that R8's merged ValueHolder implements with empty bodies; which library interface it is the tree does not tell: nothing calls either method.
package callbacks;

public interface ChangeCallback {
    void onScrolled(int position, float offset);

    void onStateChanged(int state);
}
