/*
 * Checks how the mod reacts when Xaero's session is missing, incomplete or cannot save. Each case
 * rebinds the current session through ModHarness.join, then runs a silent create and a plain one
 * as Steve; only the plain one is expected to reach chat, so each case yields one line.
 */
package velronor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import xaero.common.XaeroMinimapSession;
import xaero.common.minimap.waypoints.WaypointSet;
import xaero.common.minimap.waypoints.WaypointWorld;
import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.common.minimap.waypoints.WorldManagerIO;

class ClientStateTest {
    private ModHarness mod;
    private WorldManagerIO io;

    @BeforeEach
    void join(@TempDir Path folder) {
        mod = new ModHarness(folder);
        io = new WorldManagerIO(folder);
    }

    /** The chat after a silent create, then a plain one. */
    private List<String> chatAfterCreates() throws Exception {
        // Clearing first keeps chat from earlier cases out of the result.
        mod.chat.clear();
        mod.run("xaerowp create_s {\"name\":\"Camp\",\"x\":1,\"y\":2,\"z\":3}", false);
        mod.run("xaerowp create Home 1 2 3", false);
        return mod.chatLines();
    }

    @Test
    void aMissingSessionWorldOrSetIsReportedUnlessSilent() throws Exception {
        XaeroMinimapSession.setCurrentSession(null);
        assertEquals(List.of("Xaero's Minimap has no session; waypoints were not changed."), chatAfterCreates());
        // A session wrapping a null manager counts as no session too.
        ModHarness.join(null);
        assertEquals(List.of("Xaero's Minimap has no session; waypoints were not changed."), chatAfterCreates());
        // With both the current and the auto world null, the world message is expected.
        ModHarness.join(new WaypointsManager(null, null, io));
        assertEquals(List.of("Xaero's Minimap has no waypoint world; waypoints were not changed."), chatAfterCreates());
        // A world whose set is null gives the set message.
        ModHarness.join(new WaypointsManager(new WaypointWorld("overworld", null), null, io));
        assertEquals(List.of("Xaero's Minimap has no current waypoint set; waypoints were not changed."), chatAfterCreates());
        // No case writes overworld.txt, which saved() shows as an empty list.
        assertEquals(List.of(), mod.saved());
    }

    @Test
    void withNoCurrentWorldTheAutoWorldIsUsed() throws Exception {
        WaypointSet auto = new WaypointSet();
        // Only the auto world is given, so the writes go to auto.txt, named after that world.
        ModHarness.join(new WaypointsManager(null, new WaypointWorld("auto", auto), io));
        assertEquals(List.of("Waypoints created: 1, skipped: 0."), chatAfterCreates());
        assertEquals(List.of("Camp:Ca:1:2:3:WHITE", "Home:Ho:1:2:3:WHITE"), Files.readAllLines(mod.folder.resolve("auto.txt")));
    }

    @Test
    void aFailedSaveIsReportedUnlessSilentAndAlwaysLogged() throws Exception {
        List<String> log = new ArrayList<>();
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                log.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        ((Logger) VelroNorMod.LOGGER).addAppender(appender);
        try {
            // A plain file given as the save folder makes each save fail.
            Path notAFolder = Files.createFile(mod.folder.resolve("file"));
            ModHarness.join(new WaypointsManager(new WaypointWorld("overworld", new WaypointSet()), null, new WorldManagerIO(notAFolder)));
            assertEquals(List.of("The waypoints could not be saved."), chatAfterCreates());
            // The silent create logs its failure too; only the plain one tells Steve.
            assertEquals(List.of("Failed to save waypoint change for create", "Failed to save waypoint change for create"), log);
        } finally {
            ((Logger) VelroNorMod.LOGGER).removeAppender(appender);
        }
    }
}
