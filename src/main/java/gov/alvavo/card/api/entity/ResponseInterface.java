/*
 * Accessors for host, name, reason phrase and status, with setters only for the last two.
 */
package gov.alvavo.card.api.entity;

public interface ResponseInterface {

    String getHost();
    String getName();
    String getReasonPhrase();
    int getStatus();

    void setReasonPhrase(String reasonPhrase);
    void setStatus(int status);
}
