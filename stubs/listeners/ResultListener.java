// Stand-in for the nullable listener that SupportRunnable kind 0 (a library runnable merged by R8 beside emoji2's EmojiCompat.ListenerDispatcher, kind 1) reads from its owner and tells an int; which library class it is the tree does not tell: nothing builds a kind-0 SupportRunnable.
package listeners;

public interface ResultListener {
    void onResult(int result);
}
