// Stand-in for Firebase components' ComponentRegistrar: the components a library registers, as app.heartbeat.Logger2 wraps them.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
