package elrilin.tripkit.routing;

import com.google.gson.annotations.SerializedName;

/**
 * The navigation a segment supports, from its "turn-by-turn".
 */
public enum TurnByTurn {
    @SerializedName("CYCLING") CYCLING,
    @SerializedName("WALKING") WALKING,
    @SerializedName("DRIVING") DRIVING
}
