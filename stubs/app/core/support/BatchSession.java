// Stand-in for kotlinx-datetime's internal NumberSpanParserOperation (R8 placed its parser copy in this package): describes the run of numbers it expects, for the parse error texts.
package app.core.support;

public class BatchSession {
    public final String expected;

    public BatchSession(String expected) {
        this.expected = expected;
    }

    public String describe() {
        return expected;
    }
}
