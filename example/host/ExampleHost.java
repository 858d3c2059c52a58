// The example host: stands in for Forge and for the Minecraft client with Xaero's Minimap, not to
// be had here. It loads the mod as Forge does, then runs the lines typed to it: one player,
// Steve (permission 0), stands at a block position, and his client has joined a world whose Xaero
// session saves into the folder given as the first argument. A line starting with "/" is typed by
// Steve, any other by the server console (permission 4), and "?" before either prints the
// completions of the rest.
package host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import xaero.common.XaeroMinimapSession;
import xaero.common.minimap.waypoints.WaypointSet;
import xaero.common.minimap.waypoints.WaypointWorld;
import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.common.minimap.waypoints.WorldManagerIO;

import velronor.VelroNorMod;

public final class ExampleHost {
    private ExampleHost() {
    }

    public static void main(String[] args) throws IOException {
        Path folder = Path.of(args.length > 0 ? args[0] : "run/waypoints");
        Consumer<Component> steveChat = message -> System.out.println("[Steve] " + message.getString());
        Consumer<Component> consoleLog = message -> System.out.println("[console] " + message.getString());

        ServerPlayer steve = new ServerPlayer("Steve", new BlockPos(12, 70, -5), steveChat);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(steveChat);
        XaeroMinimapSession.setCurrentSession(new XaeroMinimapSession(new WaypointsManager(
                new WaypointWorld("overworld", new WaypointSet()), null, new WorldManagerIO(folder))));

        new VelroNorMod();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        List<ServerPlayer> online = List.of(steve);
        CommandSourceStack steveSource = new CommandSourceStack(steve, 0, online, steveChat);
        CommandSourceStack console = new CommandSourceStack(null, 4, online, consoleLog);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            boolean completions = line.startsWith("?");
            String command = completions ? line.substring(1) : line;
            boolean bySteve = command.startsWith("/");
            CommandSourceStack source = bySteve ? steveSource : console;
            Consumer<Component> output = bySteve ? steveChat : consoleLog;
            command = bySteve ? command.substring(1) : command;
            if (command.isBlank()) {
                continue;
            }
            if (completions) {
                output.accept(Component.m_237113_("completions: " + String.join(" ", dispatcher.getCompletions(command, source))));
                continue;
            }
            try {
                dispatcher.execute(command, source);
            } catch (CommandSyntaxException | RuntimeException exception) {
                output.accept(Component.m_237113_("error: " + exception.getMessage()));
            }
        }
    }
}
