package velronor;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import xaero.common.XaeroMinimapSession;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointSet;
import xaero.common.minimap.waypoints.WaypointWorld;
import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.common.minimap.waypoints.WorldManagerIO;

/**
 * Loads the mod as Forge does, with one player, Steve, at 10 64 -20, whose client has joined a
 * world whose Xaero session saves into the folder given.
 */
public final class ModHarness {
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();

    static {
        new VelroNorMod();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    /** Steve's chat, from the server and from his client. */
    public final List<Component> chat = new ArrayList<>();
    /** The server's feedback to whoever ran a command. */
    public final List<String> feedback = new ArrayList<>();
    public final WaypointSet set = new WaypointSet();
    public final Path folder;
    private final ServerPlayer steve;

    public ModHarness(Path folder) {
        this.folder = folder;
        steve = new ServerPlayer("Steve", new BlockPos(10, 64, -20), chat::add);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(chat::add);
        join(new WaypointsManager(new WaypointWorld("overworld", set), null, new WorldManagerIO(folder)));
    }

    public static void join(WaypointsManager manager) {
        XaeroMinimapSession.setCurrentSession(new XaeroMinimapSession(manager));
    }

    /** Runs a line as Steve (permission 0), or as the console (no player, permission 4). */
    public int run(String line, boolean console) throws CommandSyntaxException {
        return DISPATCHER.execute(line, source(console));
    }

    private CommandSourceStack source(boolean console) {
        return new CommandSourceStack(console ? null : steve, console ? 4 : 0, List.of(steve),
                message -> feedback.add(message.getString()));
    }

    public String error(String line, boolean console) {
        return assertThrows(CommandSyntaxException.class, () -> run(line, console)).getMessage();
    }

    public List<String> completions(String line) {
        return DISPATCHER.getCompletions(line, source(false));
    }

    public List<String> chatLines() {
        return chat.stream().map(Component::getString).toList();
    }

    public List<String> names() {
        return set.getList().stream().map(Waypoint::getName).toList();
    }

    public List<String> saved() throws IOException {
        Path file = folder.resolve("overworld.txt");
        return Files.exists(file) ? Files.readAllLines(file) : List.of();
    }

    /** Deletes the save file, so that saved() shows whether a later change saved. */
    public void forgetSave() throws IOException {
        Files.delete(folder.resolve("overworld.txt"));
    }
}
