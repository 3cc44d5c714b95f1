// Stand-in for kotlinx-datetime's internal format Parser (its commands as one structure), as the merged parser entries hold it.
package app.core.support;

public final class Parser {
    public final ParserStructure commands;

    public Parser(ParserStructure commands) {
        this.commands = commands;
    }
}
