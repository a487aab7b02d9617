/*
 * Exposes only a name, which is all ImmutableSource keeps of a provider when parcelled.
 */
package elrilin.tripkit.routing;

import com.google.gson.annotations.JsonAdapter;

/**
 * The provider of routing data, read through GsonAdaptersProvider.
 */
@JsonAdapter(GsonAdaptersProvider.class)
public abstract class Provider {
    public abstract String getName();
}
