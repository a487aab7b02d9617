/*
 * The minimum and maximum are boxed Floats, so they can be null, while the cost itself is a
 * primitive float and always has a value; implementations must also be Parcelable.
 */
package elrilin.tripkit.routing;

import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

/**
 * A cost in a local currency, read through GsonAdaptersLocalCost.
 */
@JsonAdapter(GsonAdaptersLocalCost.class)
public abstract class LocalCost implements Parcelable {
    public abstract Float getMinCost();

    public abstract Float getMaxCost();

    public abstract float getCost();

    public abstract LocalCostAccuracy getAccuracy();

    public abstract String getCurrency();
}
