// Stand-in for Xaero's Minimap's waypoint saving (not served here): writes a world's current set to
// <folder>/<world id>.txt, a line a waypoint: name:symbol:x:y:z:color.
package xaero.common.minimap.waypoints;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class WorldManagerIO {
    private final Path folder;

    public WorldManagerIO(Path folder) {
        this.folder = folder;
    }

    public void saveWorld(WaypointWorld world) throws IOException {
        List<String> lines = world.getCurrentSet().getList().stream()
                .map(w -> String.join(":", w.getName(), w.symbol, "" + w.x, "" + w.y, "" + w.z, w.color.name()))
                .toList();
        Files.createDirectories(folder);
        Files.write(folder.resolve(world.getId() + ".txt"), lines);
    }
}
