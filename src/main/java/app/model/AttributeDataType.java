package app.model;

/**
 * The data type of a stored attribute value; the name is stored with the value and read back by it.
 */
public enum AttributeDataType {
    /**
     * Stored by name, so renaming a constant stops older stored values from being read back.
     */
    STRING,
    DOUBLE,
    INTEGER,
    LONG,
    BOOLEAN,
    FLOAT,
    ARRAY,
    JSON_OBJECT,
    JSON_ARRAY,
    ISO_STRING
}
