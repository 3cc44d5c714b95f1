/*
 * Builds components from a PushModuleHolder. kind chooses what to build, and dependency names the
 * qualified entry the build needs.
 */
package app.heartbeat;

import app.core.AppHandle;
import app.dispatch.InstanceFactory;
import app.dispatch.PushModuleHolder;
import app.dispatch.QualifiedKey;
import app.platform.UserAgentSource;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.Executor;

public final class ComponentFactoryImpl implements InstanceFactory {

    public final int kind;
    public final QualifiedKey dependency;

    public ComponentFactoryImpl(QualifiedKey dependency, int kind) {
        this.kind = kind;
        this.dependency = dependency;
    }

    @Override
    public final Object create(PushModuleHolder container) {
        switch (this.kind) {
            case 0:
                // Kind 0 assembles a HeartbeatController. The AppHandle key goes into its
                // packageName parameter, and the executor is the container entry qualified by
                // dependency.
                return new HeartbeatController((Context) container.get(Context.class),
                        ((AppHandle) container.get(AppHandle.class)).getKey(), container.getSet(Logger2.class),
                        container.getProvider(UserAgentSource.class),
                        (Executor) container.getQualified(this.dependency));
        }
        // Every other kind delegates to the Firebase messaging registrar with the same dependency
        // and container.
        return FirebaseMessagingRegistrar.a(this.dependency, container);
    }
    
}
