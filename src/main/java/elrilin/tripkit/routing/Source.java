/*
 * An abstract value type whose JSON is read by GsonAdaptersSource through JsonAdapter. Subclasses
 * supply the fields and the Parcelable parts.
 */
package elrilin.tripkit.routing;

import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

/**
 * A data source credited for a routing response: a disclaimer and its provider.
 */
@JsonAdapter(GsonAdaptersSource.class)
public abstract class Source implements Parcelable {
    public abstract String getDisclaimer();

    public abstract Provider getProvider();
}
