/*
 * Registers two identical Brigadier command trees, rooted at "xaerowp" and "xaerocc", that turn
 * chat arguments or JSON payloads into waypoint create, delete, rename and combined batch packets.
 * Each executing branch resolves its recipients first: the calling player, or an entity selector
 * in the targeted forms. It then parses its arguments, sends one shared packet object to each
 * recipient over NetworkHandler.CHANNEL and reports the counts back to the command source. Colors
 * from any create path pass through normalizeColor, checked against the WaypointColorName enum,
 * before they are packed. The coords subcommand sends no packet and instead replies with a
 * clickable create-command template built from the caller's block position.
 */
package velronor.command;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import velronor.network.NetworkHandler;
import velronor.network.packet.ApplyWaypointBatchS2CPacket;
import velronor.network.packet.CreateWaypointS2CPacket;
import velronor.network.packet.DeleteWaypointS2CPacket;
import velronor.network.packet.RenameWaypointS2CPacket;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public final class WaypointCommands {
    /**
     * Each of the three error types ignores the argument it is created with and always yields its
     * fixed translation key, so the text passed to create never reaches the player.
     */
    private static final DynamicCommandExceptionType PLAYER_ONLY = new DynamicCommandExceptionType(
            arg -> Component.m_237115_("command.velronor.player_only"));
    private static final DynamicCommandExceptionType INVALID_CREATE_BATCH = new DynamicCommandExceptionType(
            arg -> Component.m_237115_("command.velronor.invalid_create_batch"));
    private static final DynamicCommandExceptionType INVALID_DELETE_BATCH = new DynamicCommandExceptionType(
            arg -> Component.m_237115_("command.velronor.invalid_delete_batch"));
    /**
     * Lower-cased enum names serve both as tab-completion suggestions and as the allow-list that
     * normalizeColor checks against.
     */
    private static final List<String> COLOR_NAMES = Arrays.stream(CreateWaypointS2CPacket.WaypointColorName.values())
            .map(value -> value.name().toLowerCase(Locale.ROOT))
            .toList();
    private static final SuggestionProvider<CommandSourceStack> COLOR_SUGGESTIONS =
            (context, builder) -> SharedSuggestionProvider.m_82970_(COLOR_NAMES, builder);

    private WaypointCommands() {
    }

    /**
     * Both roots get the same tree, so every subcommand works under either prefix.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        registerRoot(dispatcher, "xaerowp");
        registerRoot(dispatcher, "xaerocc");
    }

    private static void registerRoot(CommandDispatcher<CommandSourceStack> dispatcher, String rootName) {
        // Targeted and untargeted builders with the same literal name, such as the two "create"
        // nodes, are merged by Brigadier into one node holding both children. Under "create" this
        // leaves a "name" argument and a "targets" argument side by side. The silent delete and
        // rename forms get their own "_s" literals.
        dispatcher.register(Commands.m_82127_(rootName)
                .then(coordsLiteral())
                .then(createLiteral(false))
                .then(createLiteral(true))
                .then(createBatchLiteral(false))
                .then(createBatchLiteral(true))
                .then(applyBatchLiteral(false))
                .then(applyBatchLiteral(true))
                .then(deleteLiteral(false, false))
                .then(deleteLiteral(true, false))
                .then(deleteLiteral(false, true))
                .then(deleteLiteral(true, true))
                .then(renameLiteral(false, false))
                .then(renameLiteral(true, false))
                .then(renameLiteral(false, true))
                .then(renameLiteral(true, true)));
    }

    /**
     * Both "coords" and "coords here" run the same handler; the extra literal takes no arguments.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> coordsLiteral() {
        return Commands.m_82127_("coords")
                .executes(WaypointCommands::sendCreateTemplate)
                .then(Commands.m_82127_("here")
                        .executes(WaypointCommands::sendCreateTemplate));
    }

    /**
     * Builds create [targets] name x y z [symbol [color]], executable after z, after symbol or
     * after color. For example, create "Home" 10 64 -20 star red sends one waypoint with symbol
     * star and color red. The shorter create "Home" 10 64 -20 gets symbol "" and color "white".
     * This path always sends with silent false.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createLiteral(boolean targeted) {
        LiteralArgumentBuilder<CommandSourceStack> create = Commands.m_82127_("create");

        // The deepest node is built first so that each shallower node can attach it with then. The
        // color is a single unquoted word, and the suggestions do not restrict it; unknown values
        // are fixed later by normalizeColor.
        ArgumentBuilder<CommandSourceStack, ?> color = Commands.m_82129_("color", StringArgumentType.word())
                .suggests(COLOR_SUGGESTIONS)
                .executes(ctx -> createForPlayers(
                        ctx,
                        resolveTargets(ctx, targeted),
                        List.of(new CreateWaypointS2CPacket.WaypointData(
                                StringArgumentType.getString(ctx, "name"),
                                StringArgumentType.getString(ctx, "symbol"),
                                StringArgumentType.getString(ctx, "color"),
                                IntegerArgumentType.getInteger(ctx, "x"),
                                IntegerArgumentType.getInteger(ctx, "y"),
                                IntegerArgumentType.getInteger(ctx, "z")
                        )),
                        false
                ));

        // The symbol is read with string(), so it may be quoted to contain spaces. Ending here
        // fills in the default color "white".
        ArgumentBuilder<CommandSourceStack, ?> symbol = Commands.m_82129_("symbol", StringArgumentType.string())
                .executes(ctx -> createForPlayers(
                        ctx,
                        resolveTargets(ctx, targeted),
                        List.of(new CreateWaypointS2CPacket.WaypointData(
                                StringArgumentType.getString(ctx, "name"),
                                StringArgumentType.getString(ctx, "symbol"),
                                "white",
                                IntegerArgumentType.getInteger(ctx, "x"),
                                IntegerArgumentType.getInteger(ctx, "y"),
                                IntegerArgumentType.getInteger(ctx, "z")
                        )),
                        false
                ))
                .then(color);

        // Ending after z leaves the symbol empty and the color white.
        ArgumentBuilder<CommandSourceStack, ?> z = Commands.m_82129_("z", IntegerArgumentType.integer())
                .executes(ctx -> createForPlayers(
                        ctx,
                        resolveTargets(ctx, targeted),
                        List.of(new CreateWaypointS2CPacket.WaypointData(
                                StringArgumentType.getString(ctx, "name"),
                                "",
                                "white",
                                IntegerArgumentType.getInteger(ctx, "x"),
                                IntegerArgumentType.getInteger(ctx, "y"),
                                IntegerArgumentType.getInteger(ctx, "z")
                        )),
                        false
                ))
                .then(symbol);

        // The same name-x-y-z chain serves both forms; only whether it hangs under a "targets"
        // selector differs.
        ArgumentBuilder<CommandSourceStack, ?> branch = Commands.m_82129_("name", StringArgumentType.string())
                .then(Commands.m_82129_("x", IntegerArgumentType.integer())
                        .then(Commands.m_82129_("y", IntegerArgumentType.integer())
                                .then(z)));

        if (targeted) {
            // The requires predicate with argument 2 hides and blocks the selector form for
            // sources that fail it. The untargeted form has no such check and can only reach the
            // caller.
            create.then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .requires(source -> source.m_6761_(2))
                    .then(branch));
        } else {
            create.then(branch);
        }

        return create;
    }

    /**
     * Builds batch_s [targets] create_payload delete_payload, which always sends silently. Both
     * payloads are string() arguments, so JSON containing spaces or quotes must be wrapped in
     * quotes with its inner quotes escaped. Java evaluates the call's arguments left to right:
     * target resolution, then create parsing, then delete parsing. The first failure throws before
     * any packet is sent.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> applyBatchLiteral(boolean targeted) {
        LiteralArgumentBuilder<CommandSourceStack> batch = Commands.m_82127_("batch_s");

        if (targeted) {
            batch.then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .requires(source -> source.m_6761_(2))
                    .then(Commands.m_82129_("create_payload", StringArgumentType.string())
                            .then(Commands.m_82129_("delete_payload", StringArgumentType.string())
                                    .executes(ctx -> applyBatchForPlayers(
                                            ctx,
                                            resolveTargets(ctx, true),
                                            parseCreateBatch(StringArgumentType.getString(ctx, "create_payload")),
                                            parseDeleteBatch(StringArgumentType.getString(ctx, "delete_payload")),
                                            true
                                    )))));
        } else {
            batch.then(Commands.m_82129_("create_payload", StringArgumentType.string())
                    .then(Commands.m_82129_("delete_payload", StringArgumentType.string())
                            .executes(ctx -> applyBatchForPlayers(
                                    ctx,
                                    resolveTargets(ctx, false),
                                    parseCreateBatch(StringArgumentType.getString(ctx, "create_payload")),
                                    parseDeleteBatch(StringArgumentType.getString(ctx, "delete_payload")),
                                    true
                            ))));
        }

        return batch;
    }

    /**
     * Builds create_s [targets] payload. The greedy argument takes the rest of the line, so the
     * JSON needs no outer quoting. This form is always silent.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createBatchLiteral(boolean targeted) {
        LiteralArgumentBuilder<CommandSourceStack> create = Commands.m_82127_("create_s");

        if (targeted) {
            create.then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .requires(source -> source.m_6761_(2))
                    .then(Commands.m_82129_("payload", StringArgumentType.greedyString())
                            .executes(ctx -> createForPlayers(
                                    ctx,
                                    resolveTargets(ctx, true),
                                    parseCreateBatch(StringArgumentType.getString(ctx, "payload")),
                                    true
                            ))));
        } else {
            create.then(Commands.m_82129_("payload", StringArgumentType.greedyString())
                    .executes(ctx -> createForPlayers(
                            ctx,
                            resolveTargets(ctx, false),
                            parseCreateBatch(StringArgumentType.getString(ctx, "payload")),
                            true
                    )));
        }

        return create;
    }

    /**
     * The silent flag only picks the literal ("delete" or "delete_s") and is passed through to the
     * packet. The greedy names argument is parsed by parseDeleteBatch, so it can be a bare name
     * with spaces or a JSON array of names.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> deleteLiteral(boolean targeted, boolean silent) {
        LiteralArgumentBuilder<CommandSourceStack> delete = Commands.m_82127_(silent ? "delete_s" : "delete");

        if (targeted) {
            delete.then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .requires(source -> source.m_6761_(2))
                    .then(Commands.m_82129_("names", StringArgumentType.greedyString())
                            .executes(ctx -> deleteForPlayers(
                                    ctx,
                                    resolveTargets(ctx, true),
                                    parseDeleteBatch(StringArgumentType.getString(ctx, "names")),
                                    silent
                            ))));
        } else {
            delete.then(Commands.m_82129_("names", StringArgumentType.greedyString())
                    .executes(ctx -> deleteForPlayers(
                            ctx,
                            resolveTargets(ctx, false),
                            parseDeleteBatch(StringArgumentType.getString(ctx, "names")),
                            silent
                    )));
        }

        return delete;
    }

    /**
     * Each name is read with string(), so a name containing spaces must be quoted, as in rename
     * "Old Base" "New Base".
     */
    private static LiteralArgumentBuilder<CommandSourceStack> renameLiteral(boolean targeted, boolean silent) {
        LiteralArgumentBuilder<CommandSourceStack> rename = Commands.m_82127_(silent ? "rename_s" : "rename");

        if (targeted) {
            rename.then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .requires(source -> source.m_6761_(2))
                    .then(Commands.m_82129_("name", StringArgumentType.string())
                            .then(Commands.m_82129_("new_name", StringArgumentType.string())
                                    .executes(ctx -> renameForPlayers(
                                            ctx,
                                            resolveTargets(ctx, true),
                                            StringArgumentType.getString(ctx, "name"),
                                            StringArgumentType.getString(ctx, "new_name"),
                                            silent
                                    )))));
        } else {
            rename.then(Commands.m_82129_("name", StringArgumentType.string())
                    .then(Commands.m_82129_("new_name", StringArgumentType.string())
                            .executes(ctx -> renameForPlayers(
                                    ctx,
                                    resolveTargets(ctx, false),
                                    StringArgumentType.getString(ctx, "name"),
                                    StringArgumentType.getString(ctx, "new_name"),
                                    silent
                            ))));
        }

        return rename;
    }

    /**
     * Targeted forms read the "targets" selector as players. Untargeted forms wrap the caller in a
     * one-element list, so a source with no player, such as the console, fails with PLAYER_ONLY.
     */
    private static Collection<ServerPlayer> resolveTargets(CommandContext<CommandSourceStack> context, boolean targeted)
            throws CommandSyntaxException {
        if (targeted) {
            return EntityArgument.m_91477_(context, "targets");
        }
        return List.of(requirePlayer(context));
    }

    /**
     * Returns the number of recipients as the command result. For example, 2 targets and 3
     * waypoints give feedback carrying 2, 3 and the silent flag, and a return value of 2.
     */
    private static int createForPlayers(
            CommandContext<CommandSourceStack> context,
            Collection<ServerPlayer> targets,
            List<CreateWaypointS2CPacket.WaypointData> waypoints,
            boolean silent
    ) {
        // Rebuilds each entry only to replace its color, because both the chat arguments and the
        // JSON parser pass colors through unchecked. "RED" becomes "red", and any name not in
        // COLOR_NAMES becomes "white".
        List<CreateWaypointS2CPacket.WaypointData> normalized = waypoints.stream()
                .map(entry -> new CreateWaypointS2CPacket.WaypointData(
                        entry.name(),
                        entry.symbol(),
                        normalizeColor(entry.color()),
                        entry.x(),
                        entry.y(),
                        entry.z()
                ))
                .toList();

        // One packet instance is built and reused for every recipient rather than rebuilt per
        // player.
        CreateWaypointS2CPacket packet = new CreateWaypointS2CPacket(normalized, silent);
        for (ServerPlayer target : targets) {
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), packet);
        }

        // The second argument, true, and the supplier are passed to the source's feedback method.
        // The message carries the recipient count, the waypoint count and the silent flag.
        context.getSource().m_288197_(
                () -> Component.m_237110_("command.velronor.create.sent", targets.size(), normalized.size(), silent),
                true
        );
        return targets.size();
    }

    /**
     * Sends the already-parsed name list unchanged; it is never empty, since parseDeleteBatch
     * rejects empty results. The return value is the recipient count.
     */
    private static int deleteForPlayers(
            CommandContext<CommandSourceStack> context,
            Collection<ServerPlayer> targets,
            List<String> names,
            boolean silent
    ) {
        DeleteWaypointS2CPacket packet = new DeleteWaypointS2CPacket(names, silent);
        for (ServerPlayer target : targets) {
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), packet);
        }

        context.getSource().m_288197_(
                () -> Component.m_237110_("command.velronor.delete.sent", targets.size(), names.size(), silent),
                true
        );
        return targets.size();
    }

    /**
     * Sends one rename per recipient without checking that the old name exists. The feedback
     * carries both names and the silent flag.
     */
    private static int renameForPlayers(
            CommandContext<CommandSourceStack> context,
            Collection<ServerPlayer> targets,
            String name,
            String newName,
            boolean silent
    ) {
        RenameWaypointS2CPacket packet = new RenameWaypointS2CPacket(name, newName, silent);
        for (ServerPlayer target : targets) {
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), packet);
        }

        context.getSource().m_288197_(
                () -> Component.m_237110_("command.velronor.rename.sent", targets.size(), name, newName, silent),
                true
        );
        return targets.size();
    }

    /**
     * Combines creates and deletes in a single packet, so each recipient receives both lists
     * together. The create list is color-normalized the same way as in createForPlayers.
     */
    private static int applyBatchForPlayers(
            CommandContext<CommandSourceStack> context,
            Collection<ServerPlayer> targets,
            List<CreateWaypointS2CPacket.WaypointData> createPayload,
            List<String> deletePayload,
            boolean silent
    ) {
        List<CreateWaypointS2CPacket.WaypointData> normalized = createPayload.stream()
                .map(entry -> new CreateWaypointS2CPacket.WaypointData(
                        entry.name(),
                        entry.symbol(),
                        normalizeColor(entry.color()),
                        entry.x(),
                        entry.y(),
                        entry.z()
                ))
                .toList();

        ApplyWaypointBatchS2CPacket packet = new ApplyWaypointBatchS2CPacket(normalized, deletePayload, silent);
        for (ServerPlayer target : targets) {
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), packet);
        }

        context.getSource().m_288197_(
                () -> Component.m_237110_(
                        "command.velronor.batch.sent",
                        targets.size(),
                        normalized.size(),
                        deletePayload.size(),
                        silent
                ),
                true
        );
        return targets.size();
    }

    /**
     * Accepts either a single JSON object or a non-empty array of objects. For example,
     * {"name":"A","x":1,"y":2,"z":3} yields one waypoint with symbol "" and color "white". Inputs
     * such as [], [1], "text" or a bare number are rejected with INVALID_CREATE_BATCH.
     */
    private static List<CreateWaypointS2CPacket.WaypointData> parseCreateBatch(String raw)
            throws CommandSyntaxException {
        try {
            // Trimming lets leading or trailing spaces around the greedy or quoted payload parse
            // cleanly.
            JsonElement root = JsonParser.parseString(raw.trim());
            List<CreateWaypointS2CPacket.WaypointData> result = new ArrayList<>();

            if (root.isJsonObject()) {
                result.add(parseCreateObject(root.getAsJsonObject()));
            } else if (root.isJsonArray()) {
                JsonArray array = root.getAsJsonArray();
                for (JsonElement element : array) {
                    if (!element.isJsonObject()) {
                        // One non-object element rejects the whole batch, so no partial list is
                        // ever returned.
                        throw INVALID_CREATE_BATCH.create(raw);
                    }
                    result.add(parseCreateObject(element.getAsJsonObject()));
                }
            } else {
                throw INVALID_CREATE_BATCH.create(raw);
            }

            // Only an empty array can reach this check, because an object always adds one entry.
            if (result.isEmpty()) {
                throw INVALID_CREATE_BATCH.create(raw);
            }
            return result;
        } catch (JsonParseException | IllegalStateException exception) {
            throw INVALID_CREATE_BATCH.create(raw);
        }
    }

    /**
     * name, x, y and z are required; symbol and color are optional. A missing key makes get return
     * null, which the NullPointerException clause catches. A non-numeric coordinate such as
     * "x":"abc" fails as NumberFormatException. The error reports only this object's JSON, not the
     * whole payload.
     */
    private static CreateWaypointS2CPacket.WaypointData parseCreateObject(JsonObject object)
            throws CommandSyntaxException {
        try {
            String name = object.get("name").getAsString();
            int x = object.get("x").getAsInt();
            int y = object.get("y").getAsInt();
            int z = object.get("z").getAsInt();
            String symbol = object.has("symbol") ? object.get("symbol").getAsString() : "";
            // The color is kept as given here; lower-casing and the white fallback happen when the
            // packet is built.
            String color = object.has("color") ? object.get("color").getAsString() : "white";
            return new CreateWaypointS2CPacket.WaypointData(name, symbol, color, x, y, z);
        } catch (NullPointerException | ClassCastException | UnsupportedOperationException | NumberFormatException exception) {
            throw INVALID_CREATE_BATCH.create(object.toString());
        }
    }

    /**
     * Blank input is rejected. Text not starting with "[" is taken whole as one name, so a plain
     * name beginning with "[" is read as JSON instead.
     */
    private static List<String> parseDeleteBatch(String raw) throws CommandSyntaxException {
        String trimmed = raw.trim();
        if (trimmed.isEmpty()) {
            throw INVALID_DELETE_BATCH.create(raw);
        }

        if (!trimmed.startsWith("[")) {
            // A plain name keeps its inner spaces, so delete My Base deletes "My Base".
            return List.of(trimmed);
        }

        try {
            JsonElement root = JsonParser.parseString(trimmed);
            if (!root.isJsonArray()) {
                throw INVALID_DELETE_BATCH.create(raw);
            }

            List<String> result = new ArrayList<>();
            // Each element must be a JSON primitive; numbers and booleans are read as their string
            // form. For example, ["A", " ", "B "] yields [A, B], because entries are trimmed and
            // blank ones dropped.
            for (JsonElement element : root.getAsJsonArray()) {
                if (!element.isJsonPrimitive()) {
                    throw INVALID_DELETE_BATCH.create(raw);
                }
                String name = element.getAsString().trim();
                if (!name.isEmpty()) {
                    result.add(name);
                }
            }

            // An array holding only blanks, such as [" "], ends up empty here and is rejected like
            // [].
            if (result.isEmpty()) {
                throw INVALID_DELETE_BATCH.create(raw);
            }
            return result;
        } catch (JsonParseException | IllegalStateException exception) {
            throw INVALID_DELETE_BATCH.create(raw);
        }
    }

    /**
     * The source's player accessor returns null for non-player sources. That case is turned into
     * the PLAYER_ONLY syntax error so the command fails with a message instead of a null pointer.
     */
    private static ServerPlayer requirePlayer(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_230896_();
        if (player == null) {
            throw PLAYER_ONLY.create("player_only");
        }
        return player;
    }

    /**
     * Formats the caller's block position with Locale.ROOT so the digits and minus sign stay plain
     * ASCII. At 12, 70, -340 the template is /xaerowp create "Name" 12 70 -340, always under the
     * xaerowp root even when run through xaerocc.
     */
    private static int sendCreateTemplate(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = requirePlayer(context);
        BlockPos pos = player.m_20183_();
        String template = String.format(
                Locale.ROOT,
                "/xaerowp create \"Name\" %d %d %d",
                pos.m_123341_(),
                pos.m_123342_(),
                pos.m_123343_()
        );

        // The template text is appended to the translated prefix. Its style gets a
        // copy-to-clipboard click event holding the same template string.
        Component message = Component.m_237115_("command.velronor.coords.prefix")
                .m_7220_(Component.m_237113_(template).m_130938_(style ->
                        style.m_131162_(true).m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, template))));
        // The reply goes only to the calling player, not to other operators. The handler returns 1
        // to mark a single success.
        player.m_213846_(message);
        return 1;
    }

    /**
     * Lower-cases with Locale.ROOT so the result does not depend on the server's default locale. A
     * result that matches no enum name falls back to "white", the same default the create paths
     * use.
     */
    private static String normalizeColor(String color) {
        String normalized = color.toLowerCase(Locale.ROOT);
        return COLOR_NAMES.contains(normalized) ? normalized : "white";
    }
}
