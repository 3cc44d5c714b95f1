// One element of a parsed content tree (a list of elements, or nothing).
package app.model2;

public interface Element {
}
