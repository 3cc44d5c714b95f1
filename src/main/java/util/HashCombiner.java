/*
 * Static helpers that either fold a string's hash into a running int hash or append parts to a
 * caller's StringBuilder and return its whole text. Most methods are aliases that delegate to
 * combine, appendValueAndClose or build, so each family gives the same result under different
 * names. The string helpers change the builder passed in, so it keeps the appended text after the
 * call.
 */
package util;

/**
 * The small string and hash steps that R8 outlined from data-class toString and hashCode methods
 * and from log texts: append two parts and build, or add a string's hash and multiply.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    /**
     * Adds the string's hash and then multiplies, wrapping on int overflow; for example, hash 0,
     * multiplier 31 and "a" (hash 97) give 3007. A null value throws NullPointerException.
     */
    public static int combine(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int addHash(int hash, int multiplier, String value) {
        return combine(hash, multiplier, value);
    }

    /**
     * Returns everything in the builder, including text it held before; a builder holding "A("
     * with "x=" and "1" gives "A(x=1". A null part is appended as "null".
     */
    public static String combine(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String concat(StringBuilder sb, String first, String second) {
        return combine(sb, first, second);
    }

    public static String buildString(StringBuilder sb, String first, String second) {
        return combine(sb, first, second);
    }

    public static String appendText(StringBuilder sb, String first, String second) {
        return combine(sb, first, second);
    }

    public static String finish(StringBuilder sb, String first, String second) {
        return combine(sb, first, second);
    }

    /**
     * The count is written in decimal, so 3 with " items" gives "3 items".
     */
    public static String appendCount(StringBuilder sb, int count, String suffix) {
        return sb.append(count).append(suffix).toString();
    }

    /**
     * The boolean is written as "true" or "false" before the char, so true with ')' gives "true)".
     */
    public static String appendValueAndClose(StringBuilder sb, boolean value, char close) {
        return sb.append(value).append(close).toString();
    }

    public static String appendField(StringBuilder sb, boolean value, char close) {
        return appendValueAndClose(sb, value, close);
    }

    public static String finishWithFlag(StringBuilder sb, boolean value, char close) {
        return appendValueAndClose(sb, value, close);
    }

    /**
     * The three parts are appended in argument order.
     */
    public static String build(StringBuilder sb, String first, String second, String third) {
        return sb.append(first).append(second).append(third).toString();
    }

    /**
     * The char overload, unlike the boolean one, appends a string before the closing char.
     */
    public static String build(StringBuilder sb, String value, char close) {
        return sb.append(value).append(close).toString();
    }

    public static String appendValueAndClose(StringBuilder sb, String value, char close) {
        return build(sb, value, close);
    }

    public static String finish(StringBuilder sb, String value, char close) {
        return build(sb, value, close);
    }

    public static String appendWithSuffix(StringBuilder sb, String value, char close) {
        return build(sb, value, close);
    }

    public static String appendAndClose(StringBuilder sb, String value, char close) {
        return build(sb, value, close);
    }

    public static String appendWrapped(StringBuilder sb, String value, char close) {
        return build(sb, value, close);
    }
}
