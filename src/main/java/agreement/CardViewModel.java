package agreement;

import androidx.lifecycle.C_2;

import gov.alvavo.card.api.entity.my.User;

import java.util.Map;

public final class CardViewModel extends C_2 {
    public boolean cardsLoaded;
    public boolean listLoaded;
    public boolean mapLoaded;
    public boolean userLoaded;
    public Map userMap;
    public User user;

    /**
     * isReady and isFullyLoaded test the same four flags and always return the same value.
     */
    public boolean isReady() {
        return this.listLoaded && this.cardsLoaded && this.userLoaded && this.mapLoaded;
    }

    public boolean isFullyLoaded() {
        return this.listLoaded && this.userLoaded && this.cardsLoaded && this.mapLoaded;
    }
}
