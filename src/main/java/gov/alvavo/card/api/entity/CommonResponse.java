/*
 * BasicResponse whose payload type is Void, for replies that carry no typed payload.
 */
package gov.alvavo.card.api.entity;

public final class CommonResponse extends BasicResponse<Void> { }
