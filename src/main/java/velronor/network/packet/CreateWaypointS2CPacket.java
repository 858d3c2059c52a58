/*
 * Serializes a list of waypoints, plus a silent flag, for delivery to the client, where the
 * bridge's create handler receives the decoded record. Each waypoint holds a name, a symbol, color
 * text and integer x, y and z. The batch message's own encode and decode repeat the same per-entry
 * layout.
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

public record CreateWaypointS2CPacket(List<CreateWaypointS2CPacket.WaypointData> waypoints, boolean silent) {
    /**
     * Sixteen lowercase color names. The color in WaypointData is a plain string, and nothing here
     * checks it against these constants.
     */
    public enum WaypointColorName {
        black,
        dark_blue,
        dark_green,
        dark_aqua,
        dark_red,
        dark_purple,
        gold,
        gray,
        dark_gray,
        blue,
        green,
        aqua,
        red,
        purple,
        yellow,
        white
    }

    public record WaypointData(String name, String symbol, String color, int x, int y, int z) {
    }

    public static CreateWaypointS2CPacket decode(FriendlyByteBuf buffer) {
        int size = buffer.m_130242_();
        // Capacity is capped by the readable bytes so that a large count from the wire does not
        // preallocate a huge list.
        List<WaypointData> waypoints = new ArrayList<>(Math.min(size, buffer.readableBytes()));
        for (int i = 0; i < size; i++) {
            waypoints.add(new WaypointData(
                buffer.m_130136_(64),
                buffer.m_130136_(8),
                buffer.m_130136_(32),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readInt()
            ));
        }
        return new CreateWaypointS2CPacket(waypoints, buffer.readBoolean());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(waypoints.size());
        for (WaypointData waypoint : waypoints) {
            // The numbers passed with each string (64, 8 and 32) must match the ones decode passes
            // to m_130136_ for the same field.
            buffer.m_130072_(waypoint.name(), 64);
            buffer.m_130072_(waypoint.symbol(), 8);
            buffer.m_130072_(waypoint.color(), 32);
            buffer.writeInt(waypoint.x());
            buffer.writeInt(waypoint.y());
            buffer.writeInt(waypoint.z());
        }
        buffer.writeBoolean(silent);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
            () -> XaeroWaypointClientBridge.handleCreate(this)
        );
        context.setPacketHandled(true);
    }
}
