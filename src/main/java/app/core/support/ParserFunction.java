/*
 * Single-method callback given a Parser, the input text and an int.
 */
package app.core.support;

public interface ParserFunction {
    Object parse(Parser parser, CharSequence charSequence, int i);
}
