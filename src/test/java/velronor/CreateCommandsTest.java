/*
 * Checks coords, create and create_s under both roots, xaerowp and xaerocc, plain and with player
 * targets. Each test runs lines as Steve or the console through a fresh ModHarness and compares
 * return values, Steve's chat, server feedback, set names and overworld.txt lines.
 */
package velronor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.network.chat.ClickEvent;

class CreateCommandsTest {
    private static final String PLAYER_ONLY = "Only a player can use this command; give targets to send it from the console.";
    private static final String INVALID = "Invalid waypoint JSON: give an object or a non-empty array of objects with name, x, y, z and optional symbol and color.";

    private ModHarness mod;

    @BeforeEach
    void join(@TempDir Path folder) {
        mod = new ModHarness(folder);
    }

    @Test
    void coordsSendsTheClickToCopyTemplateToThePlayerOnly() throws Exception {
        // Steve stands at 10 64 -20 in ModHarness, so the template carries that position and a
        // placeholder name.
        String template = "/xaerowp create \"Name\" 10 64 -20";
        assertEquals(1, mod.run("xaerowp coords", false));
        assertEquals(1, mod.run("xaerocc coords here", false));
        assertEquals(List.of("Click to copy: " + template, "Click to copy: " + template), mod.chatLines());
        // The click event reached through the first chat message copies the template alone,
        // without the prefix.
        assertEquals(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, template),
                mod.chat.get(0).m_7360_().get(0).m_7383_().clickEvent());
        assertEquals(PLAYER_ONLY, mod.error("xaerowp coords", true));
    }

    @Test
    void createAddsSavesAndReportsUnderBothRoots() throws Exception {
        assertEquals(1, mod.run("xaerowp create \"North Base\" 10 64 -20", false));
        assertEquals(1, mod.run("xaerocc create Mine 1 12 3 M gold", false));
        // Without a symbol the name's first two letters are saved (North Base gives No); colors
        // save upper-case, WHITE by default.
        assertEquals(List.of("North Base:No:10:64:-20:WHITE", "Mine:M:1:12:3:GOLD"), mod.saved());
        assertEquals(List.of("Waypoints created: 1, skipped: 0.", "Waypoints created: 1, skipped: 0."), mod.chatLines());
        assertEquals("Sent 1 waypoint(s) to 1 player(s) (silent: false).", mod.feedback.get(0));
        assertEquals(PLAYER_ONLY, mod.error("xaerowp create Mine 1 2 3", true));
    }

    @Test
    void theClientCleansNamesSymbolsAndColors() throws Exception {
        // The padded 40-letter name is trimmed and cut to 32 letters, ABCD to AB; an empty symbol
        // falls back to the name's letters and navy to WHITE.
        mod.run("xaerowp create \"  " + "n".repeat(40) + " \" 1 2 3 ABCD RED", false);
        mod.run("xaerowp create Blue 1 2 3 \"\" navy", false);
        assertEquals(List.of("n".repeat(32) + ":AB:1:2:3:RED", "Blue:Bl:1:2:3:WHITE"), mod.saved());
    }

    @Test
    void aBlankOrTakenNameIsSkippedAndNothingSaved() throws Exception {
        mod.run("xaerowp create Home 1 2 3", false);
        mod.forgetSave();
        // HOME is taken regardless of case and the blank name is skipped; with the file forgotten,
        // the empty saved() shows neither saved.
        mod.run("xaerowp create HOME 4 5 6", false);
        mod.run("xaerowp create \" \" 4 5 6", false);
        assertEquals(List.of("Home"), mod.names());
        assertEquals(List.of(), mod.saved());
        assertEquals("Waypoints created: 0, skipped: 1.", mod.chatLines().get(2));
    }

    @Test
    void theColorArgumentSuggestsTheColorNames() {
        assertEquals(List.of("red"), mod.completions("xaerowp create Home 1 2 3 H r"));
        // An empty color word offers all 16 color names.
        assertEquals(16, mod.completions("xaerowp create Home 1 2 3 H ").size());
    }

    @Test
    void targetedCreateNeedsPermission2AndCountsTheTargets() throws Exception {
        // The console may target players and gets back the matched count: @a finds Steve, Alex
        // finds no one.
        assertEquals(1, mod.run("xaerowp create @a Mine 1 12 3", true));
        assertEquals(0, mod.run("xaerowp create_s Alex {\"name\":\"A\",\"x\":1,\"y\":2,\"z\":3}", true));
        assertEquals(List.of("Sent 1 waypoint(s) to 1 player(s) (silent: false).",
                "Sent 1 waypoint(s) to 0 player(s) (silent: true)."), mod.feedback);
        assertEquals(List.of("Mine"), mod.names());
        // At permission 0 the targeted branches are hidden, so the create line matches no command
        // and create_s takes Steve and the JSON as one payload.
        assertTrue(mod.error("xaerowp create @a Camp 1 2 3", false).startsWith("Unknown or incomplete command"));
        assertEquals(INVALID, mod.error("xaerowp create_s Steve {\"name\":\"A\",\"x\":1,\"y\":2,\"z\":3}", false));
    }

    @Test
    void createSilentAddsEveryWaypointWithoutAChatLine() throws Exception {
        mod.run("xaerowp create_s [{\"name\":\"A\",\"x\":1,\"y\":2,\"z\":3},"
                + "{\"name\":\"B\",\"x\":4,\"y\":5,\"z\":6,\"symbol\":\"b\",\"color\":\"aqua\"}]", false);
        mod.run("xaerocc create_s Steve {\"name\":\"C\",\"x\":7,\"y\":8,\"z\":9}", true);
        // An array adds each object, symbol and color keys override the defaults, and nothing is
        // printed in chat.
        assertEquals(List.of("A:A:1:2:3:WHITE", "B:b:4:5:6:AQUA", "C:C:7:8:9:WHITE"), mod.saved());
        assertEquals(List.of(), mod.chatLines());
        assertEquals(PLAYER_ONLY, mod.error("xaerowp create_s {\"name\":\"A\",\"x\":1,\"y\":2,\"z\":3}", true));
    }

    @Test
    void aBadCreatePayloadSendsNothing() {
        // Malformed JSON, a non-object element, a missing z, an empty array, a bare string and a
        // text x all fail before anything is sent.
        for (String payload : List.of("{\"name\":", "[1]", "{\"name\":\"A\",\"x\":1,\"y\":2}", "[]", "\"A\"",
                "{\"name\":\"A\",\"x\":\"east\",\"y\":2,\"z\":3}")) {
            assertEquals(INVALID, mod.error("xaerowp create_s " + payload, false), payload);
        }
        assertEquals(List.of(), mod.chatLines());
        assertEquals(List.of(), mod.feedback);
    }
}
