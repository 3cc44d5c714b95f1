// Stand-in for Firebase components' traced factory (kind 10, the ComponentMonitor wrapper): creates the named component through its own factory.
package app.dispatch;

public final class WrappedFactory implements InstanceFactory {
    public final int kind;
    public final String name;
    public final ComponentDefinition component;

    public WrappedFactory(int kind, String name, ComponentDefinition component) {
        this.kind = kind;
        this.name = name;
        this.component = component;
    }

    @Override
    public Object create(PushModuleHolder container) {
        return component.factory.create(container);
    }
}
