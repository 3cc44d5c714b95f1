// Stand-in for kotlinx-serialization's internal JSON lexer (AbstractJsonLexer), as the tree-reader kinds of app.tasks.EventHandler call it: token classes as in the library (0 literal, 1 string, 3 whitespace, 4 comma, 5 colon, 6 '{', 7 '}', 8 '[', 9 ']', 10 end of input).
package jsonreader;

import kotlinx.serialization.SerializationException;

public class TokenReader {
    public final String source;
    /**
     * Index of the next unread char.
     */
    public int position;

    public TokenReader(String source) {
        this.source = source;
    }

    public static byte tokenClass(char c) {
        switch (c) {
            case '"':
                return 1;
            case ' ':
            case '\n':
            case '\r':
            case '\t':
                return 3;
            case ',':
                return 4;
            case ':':
                return 5;
            case '{':
                return 6;
            case '}':
                return 7;
            case '[':
                return 8;
            case ']':
                return 9;
            default:
                return 0;
        }
    }

    private void skipWhitespace() {
        while (position < source.length() && tokenClass(source.charAt(position)) == 3) {
            position++;
        }
    }

    /**
     * The class of the next token, without consuming it.
     */
    public byte peekToken() {
        skipWhitespace();
        return position >= source.length() ? 10 : tokenClass(source.charAt(position));
    }

    /**
     * Consumes one char after any whitespace and returns its class; 10 at the end of input.
     */
    public byte nextToken() {
        skipWhitespace();
        if (position >= source.length()) {
            return 10;
        }
        return tokenClass(source.charAt(position++));
    }

    /**
     * Consumes the next token, which must be of the expected class.
     */
    public byte expectToken(byte expected) {
        byte token = nextToken();
        if (token != expected) {
            fail(this, "Expected " + ParseErrors.tokenName(expected) + ", but had '"
                    + (position > 0 && position <= source.length() ? String.valueOf(source.charAt(position - 1)) : "EOF")
                    + "' instead", position - 1, null, 4);
        }
        return token;
    }

    /**
     * Whether a value (not a separator or closing bracket) follows.
     */
    public boolean hasValue() {
        skipWhitespace();
        if (position >= source.length()) {
            return false;
        }
        char c = source.charAt(position);
        return c != '}' && c != ']' && c != ':' && c != ',';
    }

    /**
     * Reads a quoted string and resolves its escapes.
     */
    public String readString() {
        if (peekToken() != 1) {
            fail(this, "Expected quotation mark '\"', but had '" + (position < source.length() ? source.charAt(position) : "EOF") + "' instead", 0, null, 6);
        }
        position++;
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (position >= source.length()) {
                fail(this, "Unexpected EOF", 0, null, 6);
            }
            char c = source.charAt(position++);
            if (c == '"') {
                return sb.toString();
            }
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            if (position >= source.length()) {
                fail(this, "Unexpected EOF after escape character", 0, null, 6);
            }
            char e = source.charAt(position++);
            switch (e) {
                case 'n': sb.append('\n'); break;
                case 't': sb.append('\t'); break;
                case 'r': sb.append('\r'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'u':
                    if (position + 4 > source.length()) {
                        fail(this, "Unexpected EOF during unicode escape", 0, null, 6);
                    }
                    try {
                        sb.append((char) Integer.parseInt(source.substring(position, position + 4), 16));
                    } catch (NumberFormatException ex) {
                        fail(this, "Invalid unicode escape", 0, null, 6);
                    }
                    position += 4;
                    break;
                // Keeps any other escaped char here, unlike the library, which fails on an invalid
                // escape.
                default:
                    sb.append(e);
            }
        }
    }

    /**
     * Reads an unquoted literal (number, true, false, null) up to the next token char; a quoted
     * value is read as a string.
     */
    public String readUnquoted() {
        byte token = peekToken();
        if (token == 1) {
            return readString();
        }
        int start = position;
        while (position < source.length() && tokenClass(source.charAt(position)) == 0) {
            position++;
        }
        if (position == start) {
            fail(this, "Expected beginning of the string, but got " + (position < source.length() ? String.valueOf(source.charAt(position)) : "EOF"), 0, null, 6);
        }
        return source.substring(start, position);
    }

    /**
     * Throws the decoding error. Bit 2 of mask takes the reader's position, bit 4 an empty hint
     * (the library's default arguments).
     */
    public static void fail(TokenReader reader, String message, int position, String hint, int mask) {
        if ((mask & 2) != 0) {
            position = reader.position;
        }
        if ((mask & 4) != 0 || hint == null) {
            hint = "";
        }
        String text = "Unexpected JSON token at offset " + position + ": " + message;
        if (!hint.isEmpty()) {
            text = text + "\n" + hint;
        }
        // Quotes the whole input here, unlike the library, which shortens it around the offset and
        // names the JSON path.
        throw new SerializationException(text + "\nJSON input: " + reader.source);
    }
}
