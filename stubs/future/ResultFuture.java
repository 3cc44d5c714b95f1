// Stand-in for AndroidX concurrent-futures' AbstractResolvableFuture: completed once with a value or a failure.
package future;

import java.util.concurrent.CountDownLatch;

public abstract class ResultFuture {
    private final CountDownLatch done = new CountDownLatch(1);
    public volatile Object value;
    public volatile Throwable failure;

    public boolean complete(Object value) {
        if (done.getCount() == 0) {
            return false;
        }
        this.value = value;
        done.countDown();
        return true;
    }

    /**
     * Unlike AbstractResolvableFuture.setException, which rejects a null throwable, this stub
     * stores a null failure as given.
     */
    public boolean fail(Throwable failure) {
        if (done.getCount() == 0) {
            return false;
        }
        this.failure = failure;
        done.countDown();
        return true;
    }

    public boolean isDone() {
        return done.getCount() == 0;
    }
}
