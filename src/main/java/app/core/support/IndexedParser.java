/*
 * Pairs a position with a zero-argument text supplier. The cast in the constructor fails unless
 * the Function0 is also a Lambda.
 */
package app.core.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IndexedParser {
    public final int position;
    public final Lambda parser;

    public IndexedParser(int position, Function0 message) {
        this.position = position;
        this.parser = (Lambda) message;
    }
}
