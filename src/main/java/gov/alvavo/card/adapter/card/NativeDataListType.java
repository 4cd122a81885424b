/*
 * Supplies Gson with the full generic type of a list of TPCardInfoNativeData entries.
 */
package gov.alvavo.card.adapter.card;

import gov.alvavo.card.api.entity.card.TPCardInfoNativeData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class NativeDataListType extends TypeToken<List<? extends TPCardInfoNativeData>> {
}
