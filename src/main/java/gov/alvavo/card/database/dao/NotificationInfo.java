package gov.alvavo.card.database.dao;

/** A received notification kept until opened; metadata holds its routing data. */
public class NotificationInfo {
    private Long id;
    private String metadata;

    public NotificationInfo(Long id, String metadata) {
        this.id = id;
        this.metadata = metadata;
    }

    public NotificationInfo() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getMetadata() { return metadata; }
    public void setMetadata(String metadata) { this.metadata = metadata; }
}
