package gov.alvavo.card.database.dao;

/** A stored card image row; nothing reads its columns beyond the key. */
public class TaipeiCardImageInfo {
    private Long id;

    public TaipeiCardImageInfo(Long id) {
        this.id = id;
    }

    public TaipeiCardImageInfo() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
}
