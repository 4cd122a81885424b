/*
 * Tabbed service screen that also receives agreement results. Its display defaults forward each
 * number unchanged: the health point goes to setCount, the card count to setPageIndex and the
 * total to setTabPosition.
 */
package app.agreement;

public interface TabsView extends ServiceAgreementListener, BaseServiceView {

    void setTabPosition(int position);

    void setPageIndex(int index);

    void setCount(int count);


    default void showHealthPoint(int point) {
        setCount(point);
    }

    default void showCardCount(int count) {
        setPageIndex(count);
    }

    default void showTotalPoint(int total) {
        setTabPosition(total);
    }
}
