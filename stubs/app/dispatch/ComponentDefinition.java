// Stand-in for Firebase components' Component: a named component's interfaces, dependencies, instantiation, type, factory and published events.
package app.dispatch;

import java.util.Set;

public final class ComponentDefinition {
    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int instantiation;
    public final int kind;
    public final InstanceFactory factory;
    public final Set events;

    public ComponentDefinition(String name, Set interfaces, Set dependencies, int instantiation, int kind, InstanceFactory factory, Set events) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.kind = kind;
        this.factory = factory;
        this.events = events;
    }
}
