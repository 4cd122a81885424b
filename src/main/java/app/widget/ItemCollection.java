/*
 * Pairs a CardPagerAdapter with a new, empty ArrayList made for each instance. Both fields are
 * final, but the list stays mutable.
 */
package app.widget;

import java.util.ArrayList;

import app.card.info.CardPagerAdapter;

public final class ItemCollection {

    public final CardPagerAdapter adapter;
    public final ArrayList items;

    public ItemCollection(CardPagerAdapter carouselAdapter) {
        this.adapter = carouselAdapter;
        this.items = new ArrayList();
    }
}
