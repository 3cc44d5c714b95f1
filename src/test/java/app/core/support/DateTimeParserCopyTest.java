/*
 * Builds eight IndexedParser entries that each pair a position with a message source, listed out
 * of position order. It sorts them with ComparatorByKey(0), joins them into a ParseException
 * message through PositionFormatter, and checks the exact text. The expected string fixes both the
 * order, highest position first, and the "position N: 'message'" shape of each entry.
 */
package app.core.support;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.junit.Test;

public class DateTimeParserCopyTest {
    /**
     * Adapts a MessageProvider to Kotlin's zero-argument function type. super(0) sets the lambda's
     * arity, and invoke asks the provider for its text only when the formatter calls it.
     */
    private static final class Message extends Lambda implements Function0 {
        private final MessageProvider provider;

        Message(MessageProvider provider) {
            super(0);
            this.provider = provider;
        }

        @Override
        public Object invoke() {
            return provider.message();
        }
    }

    /**
     * Wraps a MessageProvider so it can be passed where IndexedParser expects a function.
     */
    private static IndexedParser error(int position, MessageProvider provider) {
        return new IndexedParser(position, new Message(provider));
    }

    @Test
    public void parseErrorsAreListedFromTheFurthestPosition() {
        // Ref.IntRef is Kotlin's mutable int box. The value 1 is the count that appears as "Only
        // found 1 digits" in the expected text for the entry at position 4.
        Ref.IntRef digits = new Ref.IntRef();
        digits.element = 1;
        List<IndexedParser> errors = new ArrayList<>(Arrays.asList(
                new IndexedParser(4, new ConditionMessageSupplier(0, digits, new BatchSession("a month (2 digits)"))),
                new IndexedParser(10, EndOfInputMessage.INSTANCE),
                new IndexedParser(0, new ParserMessageSupplier(new ModuleCacheManager("T"), 1)),
                new IndexedParser(7, new ParserMessageSupplier(new BatchSession("a day"), 0)),
                error(2, new DigitCountError(4, 0)),
                error(3, new DigitCountError(2, 1)),
                error(5, ExpectedIntError.INSTANCE),
                error(1, new SdkInitialiser("2024"))));
        // The list is sorted in place before joining, which puts position 10 first and position 0
        // last. Because the entries start unordered, the expected text also tests the sort.
        CollectionsKt.sortWith(errors, new ComparatorByKey(0));
        // joinToString takes a ", " separator, empty prefix, postfix and truncation text, and a
        // limit of -1, which means no limit. PositionFormatter renders each entry.
        ParseException exception = new ParseException("Errors: "
                + CollectionsKt.joinToString(errors, ", ", "", "", -1, "", PositionFormatter.INSTANCE));
        assertEquals("Errors: position 10: 'There is more input to consume', "
                + "position 7: 'Unexpected end of input: yet to parse a day', "
                + "position 5: 'expected an Int value', "
                + "position 4: 'Only found 1 digits in a row, but need to parse a month (2 digits)', "
                + "position 3: 'expected at most 2 digits', "
                + "position 2: 'expected at least 4 digits', "
                + "position 1: 'attempted to overwrite the existing value '2024'', "
                + "position 0: 'Unexpected end of input: yet to parse 'T''", exception.getMessage());
    }
}
