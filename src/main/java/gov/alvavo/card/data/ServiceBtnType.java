/*
 * Two service button kinds: local and remote.
 */
package gov.alvavo.card.data;

public enum ServiceBtnType {
    LOCAL,
    REMOTE;
}
