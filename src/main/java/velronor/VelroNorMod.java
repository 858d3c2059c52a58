/*
 * Mod entry point that sets up network handling at construction and subscribes itself to the Forge
 * event bus, so that the waypoint commands get added to the command dispatcher.
 */
package velronor;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import velronor.command.WaypointCommands;
import velronor.network.NetworkHandler;

@Mod(VelroNorMod.MODID)
public class VelroNorMod {
    public static final String MODID = "velronor";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public VelroNorMod() {
        NetworkHandler.register();
        // Registering this instance is what lets the annotated onRegisterCommands receive the
        // command registration event.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        WaypointCommands.register(event.getDispatcher());
    }
}
