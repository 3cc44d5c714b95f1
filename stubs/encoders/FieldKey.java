// Stand-in for firebase-encoders' FieldDescriptor (a named field), as json2 reads it.
package encoders;

public final class FieldKey {
    public final String name;

    public FieldKey(String name) {
        this.name = name;
    }

    public static FieldKey of(String name) {
        return new FieldKey(name);
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + name + "}";
    }
}
