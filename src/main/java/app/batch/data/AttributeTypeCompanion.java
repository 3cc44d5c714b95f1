package app.batch.data;

import N6.f_2;

/**
 * The AttributeType serializer is fetched from a cached holder on each call.
 */
public final class AttributeTypeCompanion {
    public final C7.a_2 serializer() {
        return (C7.a_2) ((f_2) AttributeType.cachedSerializer).getValue();
    }
}
