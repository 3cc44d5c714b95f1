// Stand-in for the push client's slim connection packet (Blob): sender, channel, sequence, action, packet id and payload, as MessageBase.sendBindRequest fills it.
package app.feedback;

public class SlimPacket {
    private static int nextPacketId;

    public String from;
    public int channelId;
    public String sequence;
    public String command;
    public String subCommand;
    public String packetId;
    public byte[] payload;
    public String payloadKey;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setAction(String command, String subCommand) {
        this.command = command;
        this.subCommand = subCommand;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    /** The packet id; an unset one is made once from a random prefix and a counter. */
    public String getPacketId() {
        if (packetId == null) {
            synchronized (SlimPacket.class) {
                packetId = MessageBase.randomString(4) + "-" + nextPacketId++;
            }
        }
        return packetId;
    }

    public void setPayload(byte[] payload, String payloadKey) {
        this.payload = payload;
        this.payloadKey = payloadKey;
    }
}
