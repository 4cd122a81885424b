/*
 * Captures the generic type BasicResponse of a CategoryData list, so Gson can deserialize that
 * shape despite type erasure.
 */
package gov.alvavo.card.mvp.presenter;

import com.google.gson.reflect.TypeToken;

import gov.alvavo.card.api.entity.BasicResponse;
import gov.alvavo.card.api.entity.CategoryData;

import java.util.List;

public final class CategoryListResponseType extends TypeToken<BasicResponse<List<? extends CategoryData>>> {}
