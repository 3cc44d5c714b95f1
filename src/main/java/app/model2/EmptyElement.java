/*
 * Implements Element with no fields or methods, so instances carry no data.
 */
package app.model2;

public final class EmptyElement implements Element {
}
