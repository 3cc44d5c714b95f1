package app.holder;

// Something that holds one value and hands it out.
public interface ValueHolder {
    /**
     * This interface fixes no rule on null results or on what repeated calls return.
     */
    Object get();
}
