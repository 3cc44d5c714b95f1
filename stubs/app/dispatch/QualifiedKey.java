// Stand-in for Firebase components' Qualified: a component type under a qualifier annotation (e.g. the background executor).
package app.dispatch;

public final class QualifiedKey {
    public final Class qualifier;
    public final Class type;

    public QualifiedKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }
}
