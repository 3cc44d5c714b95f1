/*
 * Holds a parser, its structure and an int index without changing them. The constructor
 * null-checks the structure but not the parser.
 */
package app.core.support;

import kotlin.jvm.internal.Intrinsics;

public final class ParserEntry {
    public final int index;
    public final Parser parser;
    public final ParserStructure structure;

    public ParserEntry(Parser parser, ParserStructure parserStructure, int i) {
        Intrinsics.checkNotNullParameter(parserStructure, "parserStructure");
        this.parser = parser;
        this.structure = parserStructure;
        this.index = i;
    }
}
