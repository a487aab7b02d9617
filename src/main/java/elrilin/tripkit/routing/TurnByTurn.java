/*
 * Names the three kinds of navigation a segment can offer; no other values are defined.
 */
package elrilin.tripkit.routing;

/**
 * The navigation a segment supports, from its "turn-by-turn".
 */
public enum TurnByTurn {
    CYCLING,
    WALKING,
    DRIVING
}
