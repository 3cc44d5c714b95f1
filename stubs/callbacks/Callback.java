// Stand-in for emoji2's EmojiCompat.InitCallback (called once loading succeeds), as support.tasks.SupportRunnable calls it.
package callbacks;

public abstract class Callback {
    public void invoke() {
    }
}
