/*
 * Vehicle with type, uuid, name and garage location; the builder requires all four fields, and
 * uuid maps to the JSON key UUID.
 */
package elrilin.tripgo.data.agenda;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

@JsonAdapter(GsonAdaptersVehicleDto.class)
public interface VehicleDto {

    String type();

    @SerializedName("UUID")
    String uuid();
    String name();
    LocationDto garage();

    class VehicleDtoBuilder extends ImmutableVehicleDto.ImmutableVehicleDtoBuilder { }

}
