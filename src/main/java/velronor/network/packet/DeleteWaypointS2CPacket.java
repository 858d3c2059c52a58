package velronor.network.packet;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import velronor.client.XaeroWaypointClientBridge;

/**
 * Wire order is the name count, each name with limit 64, then the silent flag.
 */
public record DeleteWaypointS2CPacket(List<String> names, boolean silent) {
    public static DeleteWaypointS2CPacket decode(FriendlyByteBuf buffer) {
        int size = buffer.m_130242_();
        List<String> names = new ArrayList<>(Math.min(size, buffer.readableBytes()));
        for (int i = 0; i < size; i++) {
            names.add(buffer.m_130136_(64));
        }
        return new DeleteWaypointS2CPacket(names, buffer.readBoolean());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(names.size());
        for (String name : names) {
            buffer.m_130072_(name, 64);
        }
        buffer.writeBoolean(silent);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The bridge runs only on the client. The packet is marked handled on any side.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
            () -> XaeroWaypointClientBridge.handleDelete(this)
        );
        context.setPacketHandled(true);
    }
}
