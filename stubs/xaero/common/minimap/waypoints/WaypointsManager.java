// Stand-in for Xaero's Minimap's waypoints manager (not served here): the selected and the
// auto-detected waypoint world, and what saves them.
package xaero.common.minimap.waypoints;

public class WaypointsManager {
    private final WaypointWorld currentWorld;
    private final WaypointWorld autoWorld;
    private final WorldManagerIO worldManagerIO;

    public WaypointsManager(WaypointWorld currentWorld, WaypointWorld autoWorld, WorldManagerIO worldManagerIO) {
        this.currentWorld = currentWorld;
        this.autoWorld = autoWorld;
        this.worldManagerIO = worldManagerIO;
    }

    public WaypointWorld getCurrentWorld() {
        return currentWorld;
    }

    public WaypointWorld getAutoWorld() {
        return autoWorld;
    }

    public WorldManagerIO getWorldManagerIO() {
        return worldManagerIO;
    }
}
