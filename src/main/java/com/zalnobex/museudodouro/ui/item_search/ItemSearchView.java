/*
 * Hosts two search pages in a paging view, a scrollable item list and a numeric keypad, and
 * switches between them from a bottom navigation bar. A menu tap moves the pager to the matching
 * page, and each page change is reported to the OnItemSearchListener as a search type. The inner
 * adapter creates and caches both pages, holds the item list and the focused list position, and
 * pushes changes into the list page once it exists. The resource Context and the accessibility
 * flag flow from this view into both pages; with accessibility on, the bar is hidden and the list
 * page is forced.
 */
package com.zalnobex.museudodouro.ui.item_search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnobex.museudodouro.R;
import com.zalnobex.pageviewer.custom_view.CustomViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemSearchView extends RelativeLayout {

    private static final String TAG = ItemSearchView.class.getSimpleName();

    /**
     * These values serve both as pager page indices and as indices into the bottom navigation
     * menu, so page order, menu order and the adapter's switch cases must stay aligned.
     */
    public static final int SEARCH_BY_LIST = 0;
    public static final int SEARCH_BY_KEYPAD = 1;

    /**
     * View
     */
    private View mRootView;

    private BottomNavigationView mBottomNavigationView;

    private CustomViewPager mViewPager;

    /**
     * Kept in a field so destroy can remove the very instance that was added.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * Fields
     */

    private Context mResourcesContext;

    private boolean mIsAccessibilityEnabled;

    private SearchTypeAdapter mAdapter;

    private OnItemSearchListener mOnItemSearchListener;

    public ItemSearchView(Context context){
        this(context, null);
    }

    public ItemSearchView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * Views must be looked up before setResourcesContext, because its update writes menu titles;
     * the pager is configured last, so that first update runs with no adapter and touches only the
     * bar.
     */
    public ItemSearchView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        // Inflate view and obtain an reference
        mRootView = inflate(context, R.layout.view_item_search, this);

        mBottomNavigationView = findViewById(R.id.view_item_search_bottom_navigation_view);

        mViewPager = findViewById(R.id.view_item_search_view_pager);


        setResourcesContext(context);


        // Configure view
        configureBottomNavigationView();

        configureViewPager();
    }

    /**
     * Stores the Context used for string lookups and re-applies the menu titles; pages that
     * already exist receive the new Context, and pages created later pick it up in
     * instantiateItem.
     */
    public void setResourcesContext(Context context){
        mResourcesContext = context;

        updateItemSearchView();
    }

    public void setOnItemSearchListener(OnItemSearchListener listener){
        mOnItemSearchListener = listener;
    }

    /**
     * Re-runs the update, which hides the bar and jumps to the list page when enabled or shows the
     * bar again when disabled, and passes the flag to existing pages.
     */
    public void setAccessibilityEnabled(boolean enabled){
        mIsAccessibilityEnabled = enabled;

        updateItemSearchView();
    }

    /**
     * Returns the adapter's own list, not a copy, so changing it directly skips the list page
     * refresh done by setItems and setItem.
     */
    public List<Item> getItems(){
        return mAdapter.getItems();
    }

    public void setItems(List<Item> items){
        mAdapter.setItems(items);
    }

    public Item getItem(int position){
        return mAdapter.getItem(position);
    }

    public void setItem(int position, Item item){
        mAdapter.setItem(position, item);
    }

    /**
     * The position is an index into the item list; it is remembered, so a list page created later
     * is focused on it as well.
     */
    public void focusItem(int position){
        mAdapter.focusItem(position);
    }

    /**
     * Unhooks the page listener and the adapter and drops the search listener, so no further
     * callbacks reach the previous listener.
     */
    public void destroy(){
        mViewPager.removeOnPageChangeListener(mOnPageChangeListener);

        mViewPager.setAdapter(null);

        mAdapter = null;

        mOnPageChangeListener = null;

        mOnItemSearchListener = null;
    }

    private void configureBottomNavigationView(){
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Menu ids map to page indices; returning false for any other id tells the bar not
                // to show that item as selected.
                if(item.getItemId() == R.id.item_search_view_bottom_navigation_list_btn) {
                    setSearchType(SEARCH_BY_LIST, true);
                    return true;
                }
                else if(item.getItemId() == R.id.item_search_view_bottom_navigation_keypad_btn) {
                    setSearchType(SEARCH_BY_KEYPAD, true);
                    return true;
                }

                return false;
            }
        });
    }

    private void configureViewPager(){
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is a page index, so listeners receive SEARCH_BY_LIST or
                // SEARCH_BY_KEYPAD; the check allows no listener to be set.
                if(mOnItemSearchListener != null){
                    mOnItemSearchListener.onSearchTypeChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };

        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        mAdapter = new SearchTypeAdapter();

        mViewPager.setAdapter(mAdapter);

        mViewPager.setScrollEnabled(false);

        // Start on the list page with no animation.
        setSearchType(SEARCH_BY_LIST, false);
    }

    /**
     * The second argument is ViewPager's smooth-scroll flag, so taps on the bar animate while
     * programmatic switches jump.
     */
    private void setSearchType(int type, boolean byClick){
        mViewPager.setCurrentItem(type, byClick);
    }

    private void updateItemSearchView(){
        mBottomNavigationView.getMenu().getItem(SEARCH_BY_LIST).setTitle(mResourcesContext.getString(R.string.item_search_view_bottom_navigation_view_list_btn));

        mBottomNavigationView.getMenu().getItem(SEARCH_BY_KEYPAD).setTitle(mResourcesContext.getString(R.string.item_search_view_bottom_navigation_view_keypad_btn));

        // The adapter is null during the first update from the constructor, and pages appear in
        // its map only after the pager has instantiated them, so both are checked.
        if(mAdapter != null) {
            ListItemsView listItemsView = (ListItemsView) mAdapter.getView(SEARCH_BY_LIST);
            if(listItemsView != null){
                listItemsView.setResourcesContext(mResourcesContext);

                listItemsView.setAccessibilityEnabled(mIsAccessibilityEnabled);
            }

            KeypadView keypadView = (KeypadView) mAdapter.getView(SEARCH_BY_KEYPAD);
            if(keypadView != null){
                keypadView.setResourcesContext(mResourcesContext);

                keypadView.setAccessibilityEnabled(mIsAccessibilityEnabled);
            }
        }

        // With accessibility on, the keypad becomes unreachable: the bar is hidden, its selection
        // is reset to the list item, and the pager jumps to the list page without animation.
        if(mIsAccessibilityEnabled){
            mBottomNavigationView.setVisibility(GONE);

            mBottomNavigationView.setSelectedItemId(R.id.item_search_view_bottom_navigation_list_btn);

            setSearchType(SEARCH_BY_LIST, false);
        }
        else{
            mBottomNavigationView.setVisibility(VISIBLE);
        }
    }

    /**
     * Supplies the two pages and keeps the data they show, so items and focus set before a page
     * exists are applied when it is created.
     */
    class SearchTypeAdapter extends PagerAdapter {

        private static final String TAG = "SearchTypeAdapter";

        private static final int SIZE = 2;

        /**
         * Views
         */
        private Map<Integer, View> mViews;

        /**
         * Field
         */
        private List<Item> mItems;

        /**
         * Index of the list item to focus, or -1 for none.
         */
        private int mItemFocusedOnList;

        public SearchTypeAdapter(){
            mViews = new LinkedHashMap<>();

            mItems = new ArrayList<>();

            mItemFocusedOnList = -1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == o;
        }

        @NonNull
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A cached page is reused and only re-added to the container; a new one is configured
            // with the current listener, Context, accessibility flag, items and focus before it is
            // cached.
            View view = mViews.get(position);

            if(view == null){
                switch (position){
                    case SEARCH_BY_LIST:
                        view = new ListItemsView(container.getContext());

                        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        ListItemsView listItemsView = (ListItemsView) view;

                        listItemsView.setOnListItemsListener(new ListItemsView.OnListItemsListener() {
                            @Override
                            public void onItemSelected(int itemId, int position) {
                                if(mOnItemSearchListener != null){
                                    mOnItemSearchListener.onItemSelectedFromList(itemId, position);
                                }
                            }
                        });

                        listItemsView.setResourcesContext(mResourcesContext);

                        listItemsView.setAccessibilityEnabled(mIsAccessibilityEnabled);

                        listItemsView.setItems(createItemsToListItemsView(mItems));

                        // Focus is applied here without animation, unlike focusItem on an already
                        // created page.
                        if(mItemFocusedOnList != -1){
                            listItemsView.focusItem(mItemFocusedOnList, false);
                        }

                        break;
                    case SEARCH_BY_KEYPAD:
                        view = new KeypadView(container.getContext());

                        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        KeypadView keypadView = (KeypadView) view;

                        keypadView.setOnKeypadListener(new KeypadView.OnKeypadListener() {
                            @Override
                            public void onNumberSelected(int number) {
                                if(mOnItemSearchListener != null){
                                    mOnItemSearchListener.onItemSelectedFromKeypad(number);
                                }
                            }
                        });

                        keypadView.setResourcesContext(mResourcesContext);

                        keypadView.setAccessibilityEnabled(mIsAccessibilityEnabled);

                        break;
                    // Not reached while getCount returns SIZE, since only positions 0 and 1 exist;
                    // it would yield a blank View.
                    default:
                        view = new View(container.getContext());

                        break;
                }

                mViews.put(position, view);
            }

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;

            // The casts rely on the page type fixed for each position in instantiateItem; removing
            // the entry from the map means the next instantiateItem builds a fresh page.
            switch (position){
                case SEARCH_BY_LIST:
                    ((ListItemsView) view).destroy();
                    break;
                case SEARCH_BY_KEYPAD:
                    ((KeypadView) view).destroy();
                    break;
                default:
                    break;
            }

            mViews.remove(position);

            container.removeView(view);
        }

        public View getView(int position){
            return mViews.get(position);
        }

        public List<Item> getItems(){
            return mItems;
        }

        public void setItems(List<Item> items){
            // Copying first keeps this correct when the argument is mItems itself, as returned by
            // getItems: clearing before copying would empty the source. A null argument throws
            // NullPointerException.
            List<Item> copy = new ArrayList<>(items);
            mItems.clear();
            mItems.addAll(copy);

            ListItemsView view = (ListItemsView) mViews.get(SEARCH_BY_LIST);
            if(view != null) {
                view.setItems(createItemsToListItemsView(mItems));
            }
        }

        public Item getItem(int position){
            return mItems.get(position);
        }

        public void setItem(int position, Item item){
            // Throws IndexOutOfBoundsException unless 0 <= position < size, before the list page
            // is touched; only that one row of the list page is rebuilt.
            mItems.set(position, item);

            ListItemsView view = (ListItemsView) mViews.get(SEARCH_BY_LIST);
            if(view != null) {
                view.setItem(position, createItemToListItemsView(item));
            }
        }

        public void focusItem(int position){
            // Stored even without a list page so that instantiateItem can apply it later; an
            // existing page scrolls to it with animation.
            mItemFocusedOnList = position;

            ListItemsView view = (ListItemsView) mViews.get(SEARCH_BY_LIST);
            if(view != null){
                view.focusItem(position, true);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every page as changed whenever
            // notifyDataSetChanged runs, so pages are destroyed and rebuilt rather than kept.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return SIZE;
        }

        private List<ListItemsView.Item> createItemsToListItemsView(List<Item> items){
            List<ListItemsView.Item> listItems = new ArrayList<>();

            for(Item i : items){
                listItems.add(createItemToListItemsView(i));
            }

            return listItems;
        }

        private ListItemsView.Item createItemToListItemsView(Item i){
            // Copies all eight fields in constructor order; the Item's own position value is
            // passed through and is separate from its index in mItems.
            return new ListItemsView.Item(i.getId(), i.getPosition(), i.getNumber(), i.getImageFilename(), i.getTitle(), i.hasHeader(), i.getHeaderColor(), i.getHeaderTitle());
        }
    }

    /**
     * Immutable record of one searchable item: every field is set only in the constructor, and
     * only getters follow.
     */
    public static class Item {

        private int mId;

        private int mPosition;

        private int mNumber;

        private String mImageFilename;

        private String mTitle;

        private boolean mHasHeader;

        private String mHeaderColor;

        private String mHeaderTitle;

        public Item(int id, int position, int number, String imageFilename, String title, boolean hasHeader, String headerColor, String headerTitle){
            mId = id;

            mPosition = position;

            mNumber = number;

            mImageFilename = imageFilename;

            mTitle = title;

            mHasHeader = hasHeader;

            mHeaderColor = headerColor;

            mHeaderTitle = headerTitle;
        }

        public int getId(){
            return mId;
        }

        public int getPosition(){
            return mPosition;
        }

        public int getNumber(){
            return mNumber;
        }

        public String getImageFilename(){
            return mImageFilename;
        }

        public String getTitle(){
            return mTitle;
        }

        public boolean hasHeader(){
            return mHasHeader;
        }

        public String getHeaderColor() { return mHeaderColor; }

        public String getHeaderTitle() { return mHeaderTitle; }
    }

    /**
     * onSearchTypeChanged gets a page index; onItemSelectedFromKeypad gets the number confirmed on
     * the keypad, which is -1 when confirm runs with no digits entered.
     */
    public interface OnItemSearchListener{
        void onSearchTypeChanged(int searchType);

        void onItemSelectedFromList(int itemId, int position);

        void onItemSelectedFromKeypad(int itemNumber);
    }

}
