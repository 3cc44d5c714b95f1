// Stand-in for kotlinx-serialization's internal JSON error helpers (invalidTrailingComma, tokenDescription), as app.tasks.EventHandler's tree-reader kinds call them.
package jsonreader;

public final class ParseErrors {
    private ParseErrors() {
    }

    public static void reportTrailingComma(TokenReader reader, String entity) {
        // The hint here stops after the first sentence, unlike kotlinx-serialization, whose hint
        // goes on to suggest enabling allowTrailingComma in the Json builder.
        TokenReader.fail(reader, "Trailing comma before the end of JSON " + entity, reader.position - 1,
                "Trailing commas are non-compliant JSON and not allowed by default.", 0);
    }

    public static String tokenName(byte token) {
        switch (token) {
            case 1: return "quotation mark '\"'";
            case 2: return "string escape sequence '\\'";
            case 4: return "comma ','";
            case 5: return "colon ':'";
            case 6: return "start of the object '{'";
            case 7: return "end of the object '}'";
            case 8: return "start of the array '['";
            case 9: return "end of the array ']'";
            case 10: return "end of the input";
            case 127: return "invalid token";
            default: return "valid token";
        }
    }
}
