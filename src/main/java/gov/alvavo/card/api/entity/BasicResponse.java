/*
 * Response with its second type argument fixed to Void, leaving only T open.
 */
package gov.alvavo.card.api.entity;

public class BasicResponse<T> extends Response<T, Void> {

}
