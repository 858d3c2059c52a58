// Stand-in for Xaero's Minimap's waypoint set (not served here): a list of waypoints.
package xaero.common.minimap.waypoints;

import java.util.ArrayList;
import java.util.List;

public class WaypointSet {
    private final List<Waypoint> list = new ArrayList<>();

    public List<Waypoint> getList() {
        return list;
    }

    public void add(Waypoint waypoint) {
        list.add(waypoint);
    }

    public void remove(Waypoint waypoint) {
        list.remove(waypoint);
    }
}
