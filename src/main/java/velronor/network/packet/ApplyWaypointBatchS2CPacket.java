/*
 * Carries waypoints to add and names to remove, plus a silent flag, from server to client in one
 * message. encode writes the create list, then the delete list, then the flag, and decode reads
 * them back in exactly that order. On the client, the whole record goes to the bridge's batch
 * handler.
 */
package velronor.network.packet;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import velronor.client.XaeroWaypointClientBridge;

public record ApplyWaypointBatchS2CPacket(List<CreateWaypointS2CPacket.WaypointData> toCreate, List<String> toDelete, boolean silent) {
    public static ApplyWaypointBatchS2CPacket decode(FriendlyByteBuf buffer) {
        int createSize = buffer.m_130242_();
        // Capacity is capped by the bytes still readable. For example, a count of 1000000 with 40
        // readable bytes preallocates only 40 slots, while the loop still reads createSize
        // entries.
        List<CreateWaypointS2CPacket.WaypointData> createList = new ArrayList<>(Math.min(createSize, buffer.readableBytes()));
        for (int i = 0; i < createSize; i++) {
            createList.add(new CreateWaypointS2CPacket.WaypointData(
                buffer.m_130136_(64),
                buffer.m_130136_(8),
                buffer.m_130136_(32),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readInt()
            ));
        }
        int deleteSize = buffer.m_130242_();
        List<String> deleteList = new ArrayList<>(Math.min(deleteSize, buffer.readableBytes()));
        for (int i = 0; i < deleteSize; i++) {
            deleteList.add(buffer.m_130136_(64));
        }
        return new ApplyWaypointBatchS2CPacket(createList, deleteList, buffer.readBoolean());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(toCreate.size());
        for (CreateWaypointS2CPacket.WaypointData waypoint : toCreate) {
            buffer.m_130072_(waypoint.name(), 64);
            buffer.m_130072_(waypoint.symbol(), 8);
            buffer.m_130072_(waypoint.color(), 32);
            buffer.writeInt(waypoint.x());
            buffer.writeInt(waypoint.y());
            buffer.writeInt(waypoint.z());
        }
        buffer.m_130130_(toDelete.size());
        for (String name : toDelete) {
            buffer.m_130072_(name, 64);
        }
        buffer.writeBoolean(silent);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier keeps the client bridge class untouched on a dedicated server.
        // Because the message is registered through consumerMainThread, this runs on the main
        // thread.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> XaeroWaypointClientBridge.handleApplyBatch(this));
        context.setPacketHandled(true);
    }
}
