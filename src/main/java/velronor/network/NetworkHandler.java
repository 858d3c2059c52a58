/*
 * Sets up the mod's single network channel and registers four server-to-client waypoint messages
 * on it, each with an encoder, a decoder and a main-thread handler. Callers invoke register during
 * setup, before any message is sent. The static flag turns any later call into a no-op.
 */
package velronor.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import velronor.VelroNorMod;
import velronor.network.packet.ApplyWaypointBatchS2CPacket;
import velronor.network.packet.CreateWaypointS2CPacket;
import velronor.network.packet.DeleteWaypointS2CPacket;
import velronor.network.packet.RenameWaypointS2CPacket;

public final class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both the client and server predicates accept only the exact string "1", so a peer reporting
     * any other version is refused. A change to any packet's wire layout needs this value changed
     * too.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(VelroNorMod.MODID, "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );
    private static boolean registered;

    private NetworkHandler() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        // Each message's id comes from its registration order: 0 is create, 1 is delete, 2 is
        // batch and 3 is rename. Both sides must therefore register in this same order. The last
        // call passes id without incrementing because nothing follows it.
        int id = 0;
        CHANNEL.messageBuilder(CreateWaypointS2CPacket.class, id++)
            .encoder(CreateWaypointS2CPacket::encode)
            .decoder(CreateWaypointS2CPacket::decode)
            .consumerMainThread(CreateWaypointS2CPacket::handle)
            .add();

        CHANNEL.messageBuilder(DeleteWaypointS2CPacket.class, id++)
            .encoder(DeleteWaypointS2CPacket::encode)
            .decoder(DeleteWaypointS2CPacket::decode)
            .consumerMainThread(DeleteWaypointS2CPacket::handle)
            .add();

        CHANNEL.messageBuilder(ApplyWaypointBatchS2CPacket.class, id++)
            .encoder(ApplyWaypointBatchS2CPacket::encode)
            .decoder(ApplyWaypointBatchS2CPacket::decode)
            .consumerMainThread(ApplyWaypointBatchS2CPacket::handle)
            .add();

        CHANNEL.messageBuilder(RenameWaypointS2CPacket.class, id)
            .encoder(RenameWaypointS2CPacket::encode)
            .decoder(RenameWaypointS2CPacket::decode)
            .consumerMainThread(RenameWaypointS2CPacket::handle)
            .add();
        registered = true;
    }
}
