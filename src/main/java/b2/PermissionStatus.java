package b2;

/**
 * The outcome of the location permission flow. Until the flow answers, LocationFinder.status is
 * null, which Detect treats like REJECTED.
 */
public enum PermissionStatus {
    /**
     * Fine location granted: GPS and network are both asked for a fix.
     */
    GRANTED_GPS,
    /**
     * Only coarse location granted: only network is asked.
     */
    GRANTED_NETWORK,
    REJECTED
}
