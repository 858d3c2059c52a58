// Stand-in for Xaero's Minimap's waypoint world (not served here): a world's waypoints, in its
// current set.
package xaero.common.minimap.waypoints;

public class WaypointWorld {
    private final String id;
    private final WaypointSet currentSet;

    public WaypointWorld(String id, WaypointSet currentSet) {
        this.id = id;
        this.currentSet = currentSet;
    }

    public String getId() {
        return id;
    }

    public WaypointSet getCurrentSet() {
        return currentSet;
    }
}
