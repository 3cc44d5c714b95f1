// Stand-in for the push client's compression info of a blob (direction up or down), as Decompressor logs it.
package app.feedback;

public final class CompressInfo {
    /** 1 for an upstream blob. */
    public int upOrDown;

    @Override
    public String toString() {
        return "CompressInfo(upOrDown:" + upOrDown + ")";
    }
}
