package app.model2;

/**
 * One element of a parsed content tree (a list of elements, or nothing).
 */
public interface Element {
}
