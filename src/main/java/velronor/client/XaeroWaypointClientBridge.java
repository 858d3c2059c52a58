/*
 * Applies waypoint changes sent by the server to the client's current minimap waypoint set. Each
 * handler passes a mutation lambda to withWaypointSet. That method resolves the local player, the
 * minimap session, its waypoints manager, the world (current, else auto) and that world's current
 * set, then runs the mutation on them. Mutations match waypoints by case-insensitive name among
 * local waypoints, save the world only after a change, and return a summary message. Unless the
 * packet is silent, that summary, or an error for a missing piece or failed save, is shown in the
 * player's chat.
 */
package velronor.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

import xaero.common.XaeroMinimapSession;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointSet;
import xaero.common.minimap.waypoints.WaypointWorld;
import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;

import velronor.VelroNorMod;
import velronor.network.packet.ApplyWaypointBatchS2CPacket;
import velronor.network.packet.CreateWaypointS2CPacket;
import velronor.network.packet.DeleteWaypointS2CPacket;
import velronor.network.packet.RenameWaypointS2CPacket;

public final class XaeroWaypointClientBridge {
    private XaeroWaypointClientBridge() {
    }

    public static void handleCreate(CreateWaypointS2CPacket packet) {
        withWaypointSet("create", packet.silent(), setContext -> {
            int created = 0;
            int skipped = 0;
            for (CreateWaypointS2CPacket.WaypointData waypointData : packet.waypoints()) {
                // The name is trimmed and cut to 32 characters before the duplicate check, so "
                // Base " collides with an existing "base".
                String targetName = sanitizeName(waypointData.name());
                // A blank name, or one already held by exactly one local waypoint, is counted as
                // skipped rather than overwriting anything.
                if (targetName.isBlank() || findWaypoint(setContext.set(), targetName).isPresent()) {
                    skipped++;
                    continue;
                }

                // A blank symbol is derived from the name, and an unrecognised color string
                // becomes white.
                Waypoint waypoint = new Waypoint(
                    waypointData.x(),
                    waypointData.y(),
                    waypointData.z(),
                    targetName,
                    sanitizeSymbol(waypointData.symbol(), targetName),
                    parseColor(waypointData.color()),
                    WaypointPurpose.NORMAL,
                    false,
                    true);
                setContext.set().add(waypoint);
                created++;
            }
            // Nothing is written when every entry was skipped; an IOException from the save
            // propagates to withWaypointSet's catch.
            if (created > 0) {
                save(setContext.session(), setContext.world());
            }
            // For example, three entries where one has a blank name yield created 2, skipped 1.
            return Result.of(Component.m_237110_(
                "message.velronor.create.summary",
                created, skipped));
        });
    }

    public static void handleDelete(DeleteWaypointS2CPacket packet) {
        withWaypointSet("delete", packet.silent(), setContext -> {
            int deleted = 0;
            int skipped = 0;
            // Delete names are matched as sent, without trimming; missing or ambiguous names are
            // counted as skipped.
            for (String rawName : packet.names()) {
                Optional<Waypoint> waypoint = findWaypoint(setContext.set(), rawName);
                if (waypoint.isEmpty()) {
                    skipped++;
                    continue;
                }
                setContext.set().remove(waypoint.get());
                deleted++;
            }
            if (deleted > 0) {
                save(setContext.session(), setContext.world());
            }
            return Result.of(Component.m_237110_(
                "message.velronor.delete.summary",
                deleted, skipped));
        });
    }

    public static void handleRename(RenameWaypointS2CPacket packet) {
        withWaypointSet("rename", packet.silent(), setContext -> {
            // The old name is matched as sent; no match, or more than one, reports the missing
            // message and changes nothing.
            Optional<Waypoint> waypoint = findWaypoint(setContext.set(), packet.name());
            if (waypoint.isEmpty()) {
                return Result.of(Component.m_237110_(
                    "message.velronor.rename.missing",
                    packet.name()));
            }

            String targetName = sanitizeName(packet.newName());
            if (targetName.isBlank()) {
                return Result.of(Component.m_237115_("message.velronor.invalid_name"));
            }

            Optional<Waypoint> collision = findWaypoint(setContext.set(), targetName);
            // A collision with the waypoint being renamed is allowed, so a case-only rename such
            // as "home" to "Home" proceeds.
            if (collision.isPresent() && collision.get() != waypoint.get()) {
                return Result.of(Component.m_237110_(
                    "message.velronor.rename.exists",
                    targetName));
            }

            String previousName = waypoint.get().getName();
            waypoint.get().setName(targetName);
            // The name is already changed in memory here, so if the save throws, the set keeps the
            // new name while the player sees the save-failed message.
            save(setContext.session(), setContext.world());
            return Result.of(Component.m_237110_(
                "message.velronor.rename.success",
                previousName, targetName));
        });
    }

    public static void handleApplyBatch(ApplyWaypointBatchS2CPacket packet) {
        withWaypointSet("batch", packet.silent(), setContext -> {
            int created = 0;
            int deleted = 0;
            int skipped = 0;

            // Creates run before deletes, so a name in both lists that already exists is skipped
            // on create and then deleted, while a brand-new one is created and immediately
            // removed.
            for (CreateWaypointS2CPacket.WaypointData waypointData : packet.toCreate()) {
                String targetName = sanitizeName(waypointData.name());
                if (targetName.isBlank() || findWaypoint(setContext.set(), targetName).isPresent()) {
                    skipped++;
                    continue;
                }

                Waypoint waypoint = new Waypoint(
                    waypointData.x(),
                    waypointData.y(),
                    waypointData.z(),
                    targetName,
                    sanitizeSymbol(waypointData.symbol(), targetName),
                    parseColor(waypointData.color()),
                    WaypointPurpose.NORMAL,
                    false,
                    true);
                setContext.set().add(waypoint);
                created++;
            }

            for (String rawName : packet.toDelete()) {
                Optional<Waypoint> waypoint = findWaypoint(setContext.set(), rawName);
                if (waypoint.isEmpty()) {
                    // One skipped counter covers both loops, so the summary cannot tell a skipped
                    // create from a skipped delete.
                    skipped++;
                    continue;
                }
                setContext.set().remove(waypoint.get());
                deleted++;
            }

            if (created > 0 || deleted > 0) {
                save(setContext.session(), setContext.world());
            }

            return Result.of(Component.m_237110_(
                "message.velronor.batch.summary",
                created, deleted, skipped));
        });
    }

    private static void withWaypointSet(String actionName, boolean silent, WaypointMutation mutation) {
        // Without a local player the change is dropped with no message, even for non-silent
        // packets.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }

        XaeroMinimapSession session = XaeroMinimapSession.getCurrentSession();
        if (session == null) {
            notifyPlayer(player, silent, Component.m_237115_("message.velronor.session_missing"));
            return;
        }

        WaypointsManager manager = session.getWaypointsManager();
        if (manager == null) {
            notifyPlayer(player, silent, Component.m_237115_("message.velronor.session_missing"));
            return;
        }

        WaypointWorld world = manager.getCurrentWorld();
        if (world == null) {
            // The auto world is used only when the manager has no current world.
            world = manager.getAutoWorld();
        }
        if (world == null) {
            notifyPlayer(player, silent, Component.m_237115_("message.velronor.world_missing"));
            return;
        }

        WaypointSet set = world.getCurrentSet();
        if (set == null) {
            notifyPlayer(player, silent, Component.m_237115_("message.velronor.set_missing"));
            return;
        }

        // Only IOException, which the mutation can raise from save, is caught; edits already made
        // to the set stay in memory.
        try {
            Result result = mutation.apply(new SetContext(session, world, set));
            notifyPlayer(player, silent, result.message());
        } catch (IOException exception) {
            VelroNorMod.LOGGER.error("Failed to save waypoint change for {}", actionName, exception);
            notifyPlayer(player, silent, Component.m_237115_("message.velronor.save_failed"));
        }
    }

    private static void notifyPlayer(LocalPlayer player, boolean silent, Component message) {
        // Silent packets suppress error messages as well as summaries; a null message is also
        // dropped.
        if (silent || message == null) {
            return;
        }
        player.m_5661_(message, false);
    }

    // Case-insensitive lookup among local waypoints; ambiguous matches count as not found.
    private static Optional<Waypoint> findWaypoint(WaypointSet set, String rawName) {
        // Locale.ROOT keeps case folding independent of the default locale, so names compare the
        // same on every system.
        String target = rawName.toLowerCase(Locale.ROOT);
        List<Waypoint> matches = new ArrayList<>();
        for (Waypoint waypoint : set.getList()) {
            // Server waypoints are never returned, so they cannot be deleted or renamed, and they
            // do not block creating a same-named local waypoint.
            if (waypoint.isServerWaypoint()) {
                continue;
            }
            if (waypoint.getName().toLowerCase(Locale.ROOT).equals(target)) {
                matches.add(waypoint);
            }
        }
        // Zero matches or two or more both give empty.
        if (matches.size() == 1) {
            return Optional.of(matches.get(0));
        }
        return Optional.empty();
    }

    private static void save(XaeroMinimapSession session, WaypointWorld world) throws IOException {
        // The whole world, with all of its sets, is written through the manager's IO.
        session.getWaypointsManager().getWorldManagerIO().saveWorld(world);
    }

    private static WaypointColor parseColor(String rawColor) {
        try {
            // Matching is by enum constant name after upper-casing, so "red" and "Red" both work;
            // any other string falls back to WHITE.
            return WaypointColor.valueOf(rawColor.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ignored) {
            return WaypointColor.WHITE;
        }
    }

    private static String sanitizeName(String name) {
        String trimmed = name.trim();
        // For example, a 40-character name keeps its first 32 characters.
        if (trimmed.length() > 32) {
            return trimmed.substring(0, 32);
        }
        return trimmed;
    }

    private static String sanitizeSymbol(String symbol, String fallbackName) {
        String trimmed = symbol.trim();
        if (trimmed.isBlank()) {
            // Whitespace is removed before taking up to two characters: the name "North Gate"
            // becomes "NorthGate", giving "No", and "A" gives "A".
            String compact = fallbackName.replaceAll("\\s+", "");
            trimmed = compact.length() >= 2 ? compact.substring(0, 2) : compact;
            if (trimmed.isBlank()) {
                trimmed = "X";
            }
        }
        // An explicit symbol longer than two characters is cut, so "ABC" becomes "AB".
        if (trimmed.length() > 2) {
            return trimmed.substring(0, 2);
        }
        return trimmed;
    }

    /**
     * Bundles the session and world needed for saving with the set being edited, so each mutation
     * can both modify and persist.
     */
    private record SetContext(XaeroMinimapSession session, WaypointWorld world, WaypointSet set) {
    }

    private record Result(Component message) {
        private static Result of(Component message) {
            return new Result(message);
        }
    }

    @FunctionalInterface
    private interface WaypointMutation {
        /**
         * Declaring IOException lets save failures escape the lambda to the single catch in
         * withWaypointSet.
         */
        Result apply(SetContext context) throws IOException;
    }
}
