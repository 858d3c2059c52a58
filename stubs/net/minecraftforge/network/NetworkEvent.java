// Stand-in for Forge's NetworkEvent (not served here).
package net.minecraftforge.network;

public class NetworkEvent {
    /** What a packet's consumer is handed on the receiving side. */
    public static class Context {
        private boolean packetHandled;

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
