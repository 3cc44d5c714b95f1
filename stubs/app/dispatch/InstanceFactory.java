// Stand-in for Firebase components' ComponentFactory: creates a component from the container.
package app.dispatch;

public interface InstanceFactory {
    Object create(PushModuleHolder container);
}
