package messages;

import initializers.LazyInitializer;

import json.LazyValue;

import classutil.ClassChecker;

public abstract class JsonSerializer {
    /**
     * One process-wide value, shared by every caller.
     */
    public static final LazyValue instance = ClassChecker.create(new LazyInitializer(7));
}
