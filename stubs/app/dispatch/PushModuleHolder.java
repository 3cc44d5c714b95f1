// Stand-in for Firebase components' ComponentContainer: a registry of instances by type, sets by type, providers by type and qualified instances, as app.heartbeat.ComponentFactoryImpl reads it.
package app.dispatch;

import app.inject.Publisher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PushModuleHolder {
    public final Map<Class, Object> instances = new HashMap<Class, Object>();
    public final Map<Class, Set> sets = new HashMap<Class, Set>();
    public final Map<QualifiedKey, Object> qualified = new HashMap<QualifiedKey, Object>();

    public Object get(Class type) {
        return instances.get(type);
    }

    public Set getSet(Class type) {
        Set set = sets.get(type);
        return set == null ? new HashSet() : set;
    }

    public Publisher getProvider(final Class type) {
        return new Publisher() {
            @Override
            public Object get() {
                return instances.get(type);
            }
        };
    }

    public Object getQualified(QualifiedKey key) {
        return qualified.get(key);
    }
}
