/*
 * Separates two kinds of estimate from a confirmed cost.
 */
package elrilin.tripkit.routing;

/**
 * How a local cost was obtained.
 */
public enum LocalCostAccuracy {
    INTERNAL_ESTIMATE,
    EXTERNAL_ESTIMATE,
    CONFIRMED
}
