/*
 * Checks delete, rename and batch, with their silent _s and targeted forms, against My Base, Home
 * and Mine, which the setup adds silently before clearing its feedback. Tests compare Steve's
 * chat, server feedback, set names and overworld.txt lines.
 */
package velronor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;

class DeleteRenameBatchCommandsTest {
    private static final String INVALID = "Invalid waypoint names: give a name or a JSON array of names.";

    private ModHarness mod;

    @BeforeEach
    void join(@TempDir Path folder) throws Exception {
        mod = new ModHarness(folder);
        mod.run("xaerowp create_s [{\"name\":\"My Base\",\"x\":1,\"y\":2,\"z\":3},{\"name\":\"Home\",\"x\":4,\"y\":5,\"z\":6},"
                + "{\"name\":\"Mine\",\"x\":7,\"y\":8,\"z\":9}]", false);
        mod.feedback.clear();
    }

    @Test
    void deleteRemovesNamesFoundAndSavesOnce() throws Exception {
        // Names match regardless of case and need no quotes across spaces; unknown names like
        // Nowhere are skipped.
        assertEquals(1, mod.run("xaerowp delete my base", false));
        mod.run("xaerocc delete_s [\"HOME\", \"Nowhere\"]", false);
        assertEquals(List.of("Mine:Mi:7:8:9:WHITE"), mod.saved());
        assertEquals(List.of("Waypoints deleted: 1, skipped: 0."), mod.chatLines());
        // Feedback counts names sent, not names found: two for delete_s though only HOME existed.
        assertEquals(List.of("Sent 1 waypoint name(s) to delete to 1 player(s) (silent: false).",
                "Sent 2 waypoint name(s) to delete to 1 player(s) (silent: true)."), mod.feedback);
    }

    @Test
    void deleteSkipsAmbiguousAndServerNames() throws Exception {
        // A second mine makes the name ambiguous under case-blind matching, and the overridden
        // Spawn reports a server waypoint; both are skipped and nothing saves.
        mod.set.add(new Waypoint(0, 0, 0, "mine", "m", WaypointColor.RED, WaypointPurpose.NORMAL, false, true));
        mod.set.add(new Waypoint(0, 0, 0, "Spawn", "S", WaypointColor.RED, WaypointPurpose.NORMAL, false, true) {
            @Override
            public boolean isServerWaypoint() {
                return true;
            }
        });
        mod.forgetSave();
        mod.run("xaerowp delete [\"Mine\", \"Spawn\"]", false);
        assertEquals(List.of("Waypoints deleted: 0, skipped: 2."), mod.chatLines());
        assertEquals(List.of(), mod.saved());
    }

    @Test
    void aBlankDeletePayloadSendsNothing() {
        // A blank word, an empty array, blank or null entries and an unclosed array are all
        // rejected before sending.
        for (String names : List.of(" ", "[]", "[\"\", \" \"]", "[null]", "[\"Home\"")) {
            assertEquals(INVALID, mod.error("xaerowp delete " + names, false), names);
        }
        assertEquals(List.of(), mod.feedback);
    }

    @Test
    void renameRenamesAndSaves() throws Exception {
        mod.run("xaerowp rename home Camp", false);
        mod.run("xaerocc rename_s mine MINE", false);
        // Rename keeps position and symbol (Camp keeps Ho), and a change of case alone is allowed.
        assertEquals(List.of("My Base:My:1:2:3:WHITE", "Camp:Ho:4:5:6:WHITE", "MINE:Mi:7:8:9:WHITE"), mod.saved());
        assertEquals(List.of("Renamed waypoint Home to Camp."), mod.chatLines());
        // The feedback echoes the names as typed.
        assertEquals("Sent the rename of home to Camp to 1 player(s) (silent: false).", mod.feedback.get(0));
    }

    @Test
    void aFailedRenameSaysWhyAndSavesNothing() throws Exception {
        mod.forgetSave();
        mod.run("xaerowp rename Nowhere Camp", false);
        mod.run("xaerowp rename Home \" \"", false);
        mod.run("xaerowp rename Home mine", false);
        mod.run("xaerowp rename_s Home mine", false);
        // The silent rename to a taken name adds no fourth line.
        assertEquals(List.of("No waypoint named Nowhere.", "The new waypoint name is blank.",
                "A waypoint named mine already exists."), mod.chatLines());
        assertEquals(List.of(), mod.saved());
    }

    @Test
    void batchCreatesThenDeletesAndSavesSilently() throws Exception {
        mod.run("xaerowp batch_s '[{\"name\":\"Camp\",\"x\":1,\"y\":1,\"z\":1},{\"name\":\"home\",\"x\":1,\"y\":1,\"z\":1}]' "
                + "'[\"Home\", \"Mine\"]'", false);
        // Creates run before deletes: home is skipped as a taken name, then Home and Mine go,
        // leaving My Base and Camp.
        assertEquals(List.of("My Base:My:1:2:3:WHITE", "Camp:Ca:1:1:1:WHITE"), mod.saved());
        assertEquals(List.of(), mod.chatLines());
        assertEquals("Sent 2 waypoint(s) to create and 2 to delete to 1 player(s) (silent: true).", mod.feedback.get(0));
        // Here the empty delete list fails, hence the names message.
        assertEquals(INVALID, mod.error("xaerowp batch_s '{\"name\":\"A\",\"x\":1,\"y\":1,\"z\":1}' '[]'", false));
    }

    @Test
    void targetedFormsReachTheMatchedPlayers() throws Exception {
        // From the console the return value is the matched count; Alex matches no one, so that
        // delete returns 0 and Mine goes only in the batch_s, which takes a single object and a
        // bare name.
        assertEquals(1, mod.run("xaerowp delete @a My Base", true));
        assertEquals(1, mod.run("xaerowp rename_s Steve Home Camp", true));
        assertEquals(0, mod.run("xaerowp delete_s Alex Mine", true));
        assertEquals(1, mod.run("xaerowp batch_s @p '{\"name\":\"Lake\",\"x\":1,\"y\":1,\"z\":1}' Mine", true));
        assertEquals(List.of("Camp:Ho:4:5:6:WHITE", "Lake:La:1:1:1:WHITE"), mod.saved());
        assertEquals("Sent 1 waypoint name(s) to delete to 0 player(s) (silent: true).", mod.feedback.get(2));
        // Run by Steve this falls to the untargeted delete, whose name is all of @a Camp, so Camp
        // survives.
        assertEquals(1, mod.run("xaerowp delete @a Camp", false));
        // At permission 0 the targeted rename and batch_s forms match no command.
        assertTrue(mod.error("xaerowp rename Steve Camp Tent", false).startsWith("Unknown or incomplete command"));
        assertTrue(mod.error("xaerowp batch_s @p '{\"name\":\"A\",\"x\":1,\"y\":1,\"z\":1}' Lake", false)
                .startsWith("Unknown or incomplete command"));
        assertEquals(List.of("Camp", "Lake"), mod.names());
    }
}
