// Stand-in for the push client's slim-connection packet sender, as MessageBase.sendBindRequest hands it the bind packet.
package app.feedback;

public interface PacketCallback {
    void send(SlimPacket packet) throws PacketException;
}
