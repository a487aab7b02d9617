/*
 * Immutable settings value with a required version string and optional nullable numeric, boolean
 * and string settings; Gson reads and writes it through the adapter factory named in its
 * annotation.
 */
package elrilin.tripgo.data.agenda;

import com.google.gson.annotations.JsonAdapter;

import javax.annotation.Nullable;

import org.immutables.value.Value;

/**
 * Customize the trip planning behavior. e.g. walk speed.
 */
@Value.Immutable
@JsonAdapter(GsonAdaptersConfigDto.class)
public interface ConfigDto {
  String getVersion();

  @Nullable Integer getTransitTime();
  @Nullable Integer getWalkSpeed();

  @Nullable Integer getCycleSpeed();
  @Nullable Boolean isConcession();

  @Nullable Boolean isWheelchair();
  @Nullable String getWaypoint();
}
