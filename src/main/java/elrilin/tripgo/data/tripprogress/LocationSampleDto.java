/*
 * Declares the five values of a location sample and its public builder; the annotation sends Gson
 * to the sample adapter.
 */
package elrilin.tripgo.data.tripprogress;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersLocationSampleDto.class)
public interface LocationSampleDto {
  long timestamp();
  double latitude();
  double longitude();
  int bearing();
  int speed();

  /**
   * Empty subclass that passes the parent builder's constructor check; it inherits every setter
   * and build.
   */
  class LocationSampleDtoBuilder extends ImmutableLocationSampleDto.ImmutableLocationSampleDtoBuilder {}
}
