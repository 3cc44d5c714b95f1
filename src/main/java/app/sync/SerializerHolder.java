package app.sync;

public final class SerializerHolder
{
    public final C7.a_2 serializer()
    {
        // Reads the shared lazy value on HostSession; both casts fail if that field or its value
        // has a different type.
        return ( C7.a_2 ) ( ( N6.f_2 ) HostSession.serializers ).getValue();
    }
}
