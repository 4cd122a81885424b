/*
 * Captures the generic type RegionResponse at runtime so that Gson can deserialize JSON into it
 * through getType.
 */
package app.click;

import gov.alvavo.card.api.entity.galnovik.RegionResponse;

public final class RegionResponseCallback extends com.google.gson.reflect.TypeToken<RegionResponse> {}
