/*
 * Public abstract type for the progress upload body, exposing its sample list. Its builder
 * produces the immutable implementation.
 */
package elrilin.tripgo.data.tripprogress;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

@JsonAdapter(GsonAdaptersUpdateProgressBody.class)
public abstract class UpdateProgressBody {
    public static UpdateProgressBodyBuilder builder() {
        return new UpdateProgressBodyBuilder();
    }

    public abstract List<LocationSampleDto> samples();

    /**
     * Empty subclass that passes the parent builder's constructor check; addSample, setSamples and
     * build are inherited.
     */
    public static class UpdateProgressBodyBuilder extends ImmutableUpdateProgressBody.ImmutableUpdateProgressBodyBuilder {}
}
