/*
 * Turns one IndexedParser into text that names its position and quotes the text from its supplier.
 * It is used as a single shared function of one argument.
 */
package app.core.support;

import util.HashCombiner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PositionFormatter extends Lambda implements Function1 {
    public static final PositionFormatter INSTANCE = new PositionFormatter(1);

    @Override
    public final Object invoke(Object obj) {
        IndexedParser indexedParser = (IndexedParser) obj;
        Intrinsics.checkNotNullParameter(indexedParser, "it");
        // The parser is invoked only now and must return a String. For position 4, the builder
        // holds position 4: ' before HashCombiner.appendWithSuffix is given that text and a
        // closing quote character.
        return HashCombiner.appendWithSuffix(new StringBuilder("position ").append(indexedParser.position).append(": '"), (String) ((Function0) indexedParser.parser).invoke(), '\'');
    }

    public PositionFormatter(int arity) {
        super(arity);
    }
}
