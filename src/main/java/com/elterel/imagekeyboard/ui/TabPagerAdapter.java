/*
 * Adapts a list of Item objects to a ViewPager. It creates and removes each page's view on demand
 * and forwards page creation and selection to the item and to an optional Listener. The
 * constructor installs the adapter on the pager, registers it as the page-change listener and
 * links an optional TabLayout. setItems later supplies the pages. Each page's view is returned as
 * its own key, and the tab-view hooks return null or do nothing.
 */
package com.elterel.imagekeyboard.ui;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    TabLayout tabLayout;
    ViewPager pager;
    List<Item> items;
    int selectedPosition;

    public interface Item {
        View instantiatePagerView(ViewGroup container);
        int getTitleId();
        int getImageId();
        void onSelected();
        void onDestroy();


        interface Listener {
            void onPageCreated(int position, Item item);
            void onPageSelected(int position, Item item);
        }
    }

    Item.Listener listener;

    /**
     * Requires items to be set; onDestroy is called on every item in list order.
     */
    public void destroyItems() {
        for (Item item : items) item.onDestroy();
    }

    public void setListener(Item.Listener listener) {
        this.listener = listener;
    }

    public void setItems(List<Item> items) {
        this.items = items;
        // The pager is notified first so that its count reflects the new list.
        notifyDataSetChanged();
        initTabViews();
    }

    /**
     * Builds one TabPagerItem per layout id, in order, all sharing one click listener. An empty id
     * list yields no pages.
     */
    public static List<Item> createItems(List<Integer> layoutIds, View.OnClickListener listener) {
        List<Item> pages = new ArrayList<>();
        for (Integer id : layoutIds) {
            pages.add(new TabPagerItem(id, listener));
        }
        return pages;
    }

    public TabPagerAdapter(@Nullable TabLayout tabLayout, ViewPager pager) {
        this.tabLayout = tabLayout;
        this.pager = pager;

        // With autoRefresh true, the tabs follow later adapter changes.
        if (tabLayout != null) tabLayout.setupWithViewPager(pager, true);
        // Until setItems runs, getCount is 0, so the pager shows no pages.
        pager.setAdapter(this);
        pager.addOnPageChangeListener(this);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    public void onPageSelected(final int position) {
        // Guards against selection events that arrive before setItems or when the list is empty.
        if (items == null || items.size() == 0) return;

        items.get(position).onSelected();
        if (listener != null) listener.onPageSelected(position, items.get(position));
        initTabViews();
    }

    public void onPageScrollStateChanged(int state) {}

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem (ViewGroup collection, int position) {
        // The pager asks only for positions below getCount, so items is set whenever this runs.
        View view = items.get(position).instantiatePagerView(collection);
        collection.addView(view);
        if (listener != null) listener.onPageCreated(position, items.get(position));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // The item releases its view and listener before the view leaves the container.
        items.get(position).onDestroy();
        collection.removeView((View) view);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    private View instantiateTabView(int position) {
        return null;
    }

    public void initTabViews() {}

}
