/*
 * Abstract body holding agenda items, a required config, modes and vehicles; build on the returned
 * Builder throws IllegalStateException until setConfig is called.
 */
package elrilin.tripgo.data.agenda;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

@JsonAdapter(GsonAdaptersSkedgoifyBody.class)
public abstract class SkedgoifyBody {

    public static Builder builder() { return new Builder(); }

    public abstract List<AgendaItem> items();
    public abstract ConfigDto config();
    public abstract List<String> modes();
    public abstract List<VehicleDto> vehicles();

    public static class Builder extends ImmutableSkedgoifyBody.SkedgoifyBodyBuilder { }

}
