/*
 * Reacts to a card refresh by pausing one second, then reloading the cards and refreshing points
 * for the card presenter. Both subscriptions go into the presenter's disposables, so they are
 * disposed along with them. As a two-argument consumer, it shows the fragment's loading state
 * instead.
 */
package agreement;

import app.event.CardRefreshEvent;
import callbacks.ResultHandler;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Scheduler;
import schedulers.SchedulerProvider;
import app.toolbar.AbstractToolbarController;
import app.ui.TextInputFilter;
import functional.PairConsumer;
import functional.ResultConsumer;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ServiceSyncAction implements PairConsumer, ResultConsumer {
    public final CardPresenter owner;

    public ServiceSyncAction(CardPresenter cardPresenter) {
        this.owner = cardPresenter;
    }

    @Override
    public void accept(Object obj) {
        try {
            // Only a CardRefreshEvent is accepted. Any other type throws ClassCastException, which
            // passes through the catch unchanged.
            CardRefreshEvent cardRefreshEvent = (CardRefreshEvent) obj;
            // Blocks the thread that delivers the event for one second before reloading. An
            // interrupt raises InterruptedException, which is rethrown unchecked below.
            TimeUnit.SECONDS.sleep(1L);
            CardPresenter cardPresenter = this.owner;
            SingleSource cardsTask = cardPresenter.getCardService().loadCards();
            Scheduler scheduler = SchedulerProvider.get();
            io.reactivex.rxjava3.core.Single flatSingle = new rxstub.SingleOp(cardsTask, 0, scheduler);
            // ResultHandler in mode 11 receives the cards, and errors go to
            // ViewLogTag.ERROR_LOGGER. The cast assumes subscribe returns a
            // ConsumerSingleObserver.
            ConsumerSingleObserver observer = (ConsumerSingleObserver) flatSingle.subscribe(new ResultHandler(11, cardPresenter), ViewLogTag.ERROR_LOGGER);
            // Kept in disposables so that clearing them disposes the pending load.
            cardPresenter.disposables.add(observer);
            cardPresenter.disposables.add(cardPresenter.getPointService().refresh().subscribe(new TextInputFilter(3), AbstractToolbarController.wrapInView(cardPresenter.fragment)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        List list = (List) obj;
        Throwable th = (Throwable) obj2;
        this.owner.fragment.showLoading();
    }

    // Rethrows checked exceptions (such as an interrupted sleep) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown unchanged and this
        // method never returns. Callers write throw sneakyThrow(...) to satisfy flow analysis.
        throw (T) thrown;
    }
}
