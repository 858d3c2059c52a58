// Stand-in for Xaero's Minimap's waypoint (not served here): a named point with a symbol and a
// color. A waypoint made here is the player's own, never one that a server sent.
package xaero.common.minimap.waypoints;

import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;

public class Waypoint {
    final int x;
    final int y;
    final int z;
    private String name;
    final String symbol;
    final WaypointColor color;

    public Waypoint(int x, int y, int z, String name, String symbol, WaypointColor color,
                    WaypointPurpose purpose, boolean temporary, boolean yIncluded) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.name = name;
        this.symbol = symbol;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isServerWaypoint() {
        return false;
    }
}
