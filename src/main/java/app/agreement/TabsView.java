package app.agreement;

/**
 * Combines the agreement-result callback with base service operations and adds tab, page and count
 * setters.
 */
public interface TabsView extends ServiceAgreementListener, BaseServiceView {

    void setTabPosition(int position);

    void setPageIndex(int index);

    void setCount(int count);

}
