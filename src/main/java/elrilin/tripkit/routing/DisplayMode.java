/*
 * Offers only a normal and a compact form for showing a group.
 */
package elrilin.tripkit.routing;

/**
 * How a trip group is shown in a result list, from the group's "visibility".
 */
public enum DisplayMode {
    NORMAL,
    COMPACT
}
