/*
 * Contract for a paged search-results screen: shows pages and item lists, with flags for
 * refreshing or replacing, places markers for four county items, and saves and restores its state
 * through a Bundle.
 */
package app.agreement;

import android.os.Bundle;

import app.galnovik.model.CountyItem;
import app.listeners.HostView;

import java.util.ArrayList;
import java.util.List;

public interface SearchResultView extends HostView {

    void showPage(int position);

    void restoreInstanceState(Bundle savedInstanceState);

    void showResults(List itemList, int total, boolean isRefresh, boolean isReplace);

    void saveInstanceState(Bundle outState);

    int getCurrentPage();

    void showMarkers(CountyItem countyItem1, CountyItem countyItem2, CountyItem countyItem3, CountyItem countyItem4);

    void showItems(ArrayList itemList, int index, boolean isRefresh);

}
