package gov.alvavo.card.adapter.card;

import gov.alvavo.card.api.entity.card.TPCardInfoNativeData;

import java.util.List;

import ua.a_2;

/**
 * Keeps the list element type in its superclass signature; the adapter passes its b as the parse
 * target.
 */
public final class NativeDataListType extends a_2<List<? extends TPCardInfoNativeData>> {
}
