package app.model;

// A result that wraps either a payload or a plain value; callers tell them apart by type.
public interface Wrapper {
}
