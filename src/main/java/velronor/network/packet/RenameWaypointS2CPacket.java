/*
 * Tells the client to rename the waypoint called name to newName, with a silent flag. The decoded
 * record is handed to the bridge's rename handler on the client side only.
 */
package velronor.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import velronor.client.XaeroWaypointClientBridge;

public record RenameWaypointS2CPacket(String name, String newName, boolean silent) {
    public static RenameWaypointS2CPacket decode(FriendlyByteBuf buffer) {
        // Arguments are evaluated left to right, so the first read yields name and the second
        // yields newName, matching encode's write order.
        return new RenameWaypointS2CPacket(
            buffer.m_130136_(64),
            buffer.m_130136_(64),
            buffer.readBoolean()
        );
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130072_(name, 64);
        buffer.m_130072_(newName, 64);
        buffer.writeBoolean(silent);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
            () -> XaeroWaypointClientBridge.handleRename(this)
        );
        context.setPacketHandled(true);
    }
}
