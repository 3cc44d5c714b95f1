// Stand-in for Firebase Messaging's component registrar lambda, as app.heartbeat.ComponentFactoryImpl falls back to it for kinds other than the heartbeat: the stand-in registers no messaging component and gives the qualified dependency from the container.
package com.google.firebase.messaging;

import app.dispatch.PushModuleHolder;
import app.dispatch.QualifiedKey;

public final class FirebaseMessagingRegistrar {
    private FirebaseMessagingRegistrar() {
    }

    public static Object a(QualifiedKey dependency, PushModuleHolder container) {
        return container.getQualified(dependency);
    }
}
