// Stand-in for kotlinx-serialization's internal CharArrayPool: spare char buffers kept for reuse, with the total of their sizes, as app.tasks.EventHandler.release returns buffers to it.
package jsonreader;

import java.util.ArrayDeque;

public final class CharPools {
    public static final CharPools shared = new CharPools();

    public final ArrayDeque<char[]> arrays = new ArrayDeque<>();
    /**
     * Chars held by the pool; callers change it under the pool's lock.
     */
    public int totalSize;
}
