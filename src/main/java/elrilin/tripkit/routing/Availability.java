/*
 * Holds just two states, so a trip is either available or not.
 */
package elrilin.tripkit.routing;

/**
 * Whether a trip can still be taken, from the trip's "availability".
 */
public enum Availability {
    Available,
    Unavailable
}
