// Stand-in for Xaero's Minimap's session (not served here): the client's minimap session, set by
// the host when a world is joined, with its waypoints manager.
package xaero.common;

import xaero.common.minimap.waypoints.WaypointsManager;

public class XaeroMinimapSession {
    private static XaeroMinimapSession currentSession;

    private final WaypointsManager waypointsManager;

    public XaeroMinimapSession(WaypointsManager waypointsManager) {
        this.waypointsManager = waypointsManager;
    }

    /** The current session, null when none. */
    public static XaeroMinimapSession getCurrentSession() {
        return currentSession;
    }

    public static void setCurrentSession(XaeroMinimapSession session) {
        currentSession = session;
    }

    public WaypointsManager getWaypointsManager() {
        return waypointsManager;
    }
}
