/*
 * Gson type token for a list of FeedbackPresenter.ExtensionData.
 */
package gov.alvavo.card.mvp.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ExtensionDataListType extends TypeToken<List<? extends FeedbackPresenter.ExtensionData>> {}
