/*
 * Holds the load flags and fetched user data for the card screen, and exposes a MediatorLiveData
 * that carries whether all four loads have finished. Callbacks set one flag and then push
 * isReady() through updateReadyState, so observers see true only once the last load is in.
 */
package agreement;

import androidx.lifecycle.ViewModel;

import gov.alvavo.card.api.entity.my.User;

import java.util.Map;

public final class CardViewModel extends ViewModel {
    public boolean cardsLoaded;
    public boolean listLoaded;
    public boolean mapLoaded;
    public boolean userLoaded;
    public Map userMap;
    public User user;

    public boolean isReady() {
        return this.listLoaded && this.cardsLoaded && this.userLoaded && this.mapLoaded;
    }

    public boolean isFullyLoaded() {
        // Checks the same four flags as isReady in another order. With plain boolean fields the
        // result is identical.
        return this.listLoaded && this.userLoaded && this.cardsLoaded && this.mapLoaded;
    }

    public final androidx.lifecycle.MediatorLiveData<Boolean> readyState = new androidx.lifecycle.MediatorLiveData<>();
    public <S> void addSource(androidx.lifecycle.LiveData<S> source, androidx.lifecycle.Observer<? super S> onChanged) { readyState.addSource(source, onChanged); }
    /**
     * LiveData.setValue must run on the main thread.
     */
    public void updateReadyState(boolean ready) { readyState.setValue(ready); }
    public void observe(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Observer<? super Boolean> observer) { readyState.observe(owner, observer); }
    /**
     * Short alias that forwards to updateReadyState.
     */
    public void i(boolean ready) { updateReadyState(ready); }
}
