// Stand-in for Xaero's Minimap's waypoint purpose (not served here).
package xaero.hud.minimap.waypoint;

public enum WaypointPurpose {
    NORMAL
}
