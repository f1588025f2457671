/*
 * Shows a vertical, numbered list of items grouped under colored headers: a RelativeLayout
 * inflates a layout holding a RecyclerView and owns one adapter, created over an empty list at
 * construction. Callers fill or edit rows through setItems and setItem, which forward to the
 * adapter and trigger rebinds. Each row binding reads its item and looks one item ahead to decide
 * whether to draw the bar that closes a group. Accessibility text comes from the resources context
 * and is applied only while accessibility is enabled; changing either setting rebinds every row,
 * and destroy drops the adapter and the listener.
 */
package com.zalnobex.museudodouro.ui.item_search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnobex.imagemanager.ImageManager;
import com.zalnobex.imagemanager.metadata.ImageMetadata;
import com.zalnobex.museudodouro.R;

import java.util.ArrayList;
import java.util.List;

public class ListItemsView extends RelativeLayout {

    private static final String TAG = "ListItemsView";

    /*
     * Model internal class
     */

    public static class Item {

        /**
         * Item ids are reported back through the listener; see onItemSelected below.
         */
        private int mId;
        private int mPosition;
        /**
         * The number shown in the row and spoken in its content description, e.g. 3 gives a
         * position text of "3".
         */
        private int mNumber;
        private String mImageFilename;
        private String mTitle;
        private boolean mHasHeader;
        /**
         * Parsed with Color.parseColor on every bind, whether or not the item has a header, so
         * every item needs a string that method accepts, such as "#1E88E5"; otherwise binding
         * throws IllegalArgumentException.
         */
        private String mHeaderColor;
        private String mHeaderTitle;

        public Item(int id, int position, int number, String image, String title,
                    boolean hasHeader, String headerColor, String headerTitle) {

            mId = id;
            mPosition = position;
            mNumber = number;
            mImageFilename = image;
            mTitle = title;
            mHasHeader = hasHeader;
            mHeaderColor = headerColor;
            mHeaderTitle = headerTitle;
        }

        public int getId() {
            return mId;
        }

        public int getPosition() {
            return mPosition;
        }

        public int getNumber() {
            return mNumber;
        }

        public String getImageFilename() {
            return mImageFilename;
        }

        public String getTitle() {
            return mTitle;
        }

        public boolean hasHeader() {
            return mHasHeader;
        }

        public String getHeaderColor() {
            return mHeaderColor;
        }

        public String getHeaderTitle() {
            return mHeaderTitle;
        }
    }


    /*
     * Interfaces
     */

    public interface OnListItemsListener {

        /**
         * itemId is the id stored when the row was bound; adapterPosition is read at click time
         * through getAdapterPosition, so it reflects moves made since binding and may be
         * RecyclerView.NO_POSITION while the row is being updated.
         */
        void onItemSelected(int itemId, int adapterPosition);
    }


    /*
     * Members
     */

    private View mRootView;
    private RecyclerView mRecyclerView;
    private RelativeLayout mListItemsLayout;
    private Context mResourcesContext;
    private boolean mIsAccessibilityEnabled;
    /**
     * Read only when a row is bound, so a listener set after rows are on screen reaches them only
     * when they rebind, for example after setItems.
     */
    private OnListItemsListener mOnListItemsListener;

    /**
     * Created in configureRecyclerView and set to null by destroy.
     */
    private ListItemsAdapter mAdapter;


    /*
     * Constructors
     */

    public ListItemsView(Context context) {
        this(context, null);
    }

    public ListItemsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItemsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated children to this view, and the returned
        // root is this view itself.
        mRootView = inflate(context, R.layout.view_list_items, this);

        mListItemsLayout = mRootView.findViewById(R.id.view_list_items_items_layout);
        mRecyclerView = (RecyclerView)mRootView.findViewById(R.id.view_list_items_recycler_view);

        // Runs before configureRecyclerView, so mAdapter is still null here; updateListItemsView
        // checks for that. It must also follow the lookup of mListItemsLayout, which it writes to.
        setResourcesContext(context);
        configureRecyclerView();
    }


    /*
     * Getters/Setters
     */

    public void setResourcesContext(Context context) {

        mResourcesContext = context;
        updateListItemsView();
    }

    public void setOnListItemsListener(OnListItemsListener listItemsListener) {

        mOnListItemsListener = listItemsListener;
    }

    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {

        mIsAccessibilityEnabled = isAccessibilityEnabled;
        updateListItemsView();
    }

    public List<Item> getItems() {

        // Returns the adapter's own list, not a copy, so changes made through it are not announced
        // to the RecyclerView.
        return mAdapter.getItems();
    }

    public void setItems(List<Item> items) {

        mAdapter.setItems(items);
    }

    public Item getItem(int position) {

        return mAdapter.getItem(position);
    }

    public void setItem(int position, Item item) {

        mAdapter.setItem(position, item);
    }

    public void focusItem(int position, boolean smooth) {

        if (smooth) {
            // Animates the scroll to the row; the other branch jumps there directly.
            mRecyclerView.smoothScrollToPosition(position);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }


    /*
     * Methods
     */

    public void destroy() {

        if (mAdapter != null) {
            // Calls the adapter's detach callback itself rather than through the RecyclerView.
            mAdapter.onDetachedFromRecyclerView(mRecyclerView);
            mAdapter = null;
        }

        mOnListItemsListener = null;
    }


    /*
     * View configurations
     */

    private void configureRecyclerView() {

        mAdapter = new ListItemsAdapter(new ArrayList<Item>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself when rows change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void updateListItemsView() {

        // region UpdateViewsAccessibility

        String infoBaseText = mIsAccessibilityEnabled
                ? mResourcesContext.getString(R.string.list_items_view_list_items_for_accessibility) : null;
        // A null description clears any text set while accessibility was on.
        mListItemsLayout.setContentDescription(infoBaseText);

        // endregion UpdateViewsAccessibility

        if (mAdapter != null) {
            // Rebinds every row so each row's content descriptions follow the new flag and
            // context.
            mAdapter.notifyDataSetChanged();
        }
    }


    /*
     * Adapter
     */

    class ListItemsAdapter extends RecyclerView.Adapter<ListItemsAdapter.ViewHolder> {

        private static final String TAG = "ListItemsAdapter";

        private List<Item> mItems;

        public class ViewHolder extends RecyclerView.ViewHolder {

            private static final String TAG = "ListItemsAdapter.ViewHolder";

            /**
             * Stored at bind time so the click handler can report the item's id without looking
             * the item up again.
             */
            private int mItemId;
            private TextView mHeaderTitleTV;
            private View mTopView;
            private View mBottomView;
            private CardView mItemLayout;
            private ImageView mImageIV;
            private TextView mPositionTV;
            private TextView mTitleTV;

            public ViewHolder(View view) {
                super(view);

                mHeaderTitleTV = view.findViewById(R.id.view_list_item_header_title);
                mTopView = view.findViewById(R.id.view_list_item_top_view);
                mBottomView = view.findViewById(R.id.view_list_item_bottom_view);
                mItemLayout = view.findViewById(R.id.view_list_item_car_view);
                mImageIV = view.findViewById(R.id.view_list_item_image);
                mPositionTV = view.findViewById(R.id.view_list_item_position);
                mTitleTV = view.findViewById(R.id.view_list_item_title);
            }

            public void setItemId(int id) {

                mItemId = id;
            }

            public void setHeaderTitle(String title) {

                mHeaderTitleTV.setText(title);
            }

            public void setHeaderTitleColor(int color) {

                mHeaderTitleTV.setTextColor(color);
            }

            public void setHeaderTitleVisible(boolean isVisible) {

                mHeaderTitleTV.setVisibility(isVisible ? VISIBLE : GONE);
            }

            public void setHeaderContentDescription(String contentDescription) {

                mHeaderTitleTV.setContentDescription(contentDescription);
            }

            public void setBackgroundColor(int color) {

                // Both group bars take the item's header color.
                mTopView.setBackgroundColor(color);
                mBottomView.setBackgroundColor(color);
            }

            public void setImage(String image) {

                ImageMetadata imageMetadata = new ImageMetadata(image);
                imageMetadata.setScaleType(ImageMetadata.ImageScaleType.NON);

                ImageManager.insertImage(getContext(), mImageIV, imageMetadata);
            }

            public void setPosition(String position) {

                mPositionTV.setText(position);
            }

            public void setTitle(String title) {

                mTitleTV.setText(title);
            }

            public void setItemContentDescription(String contentDescription) {

                mItemLayout.setContentDescription(contentDescription);
            }

            public void setTopViewVisible(boolean isVisible) {

                mTopView.setVisibility(isVisible ? VISIBLE : GONE);
            }

            public void setBottomViewVisible(boolean isVisible) {

                mBottomView.setVisibility(isVisible ? VISIBLE : GONE);
            }

            public void setOnItemClickListener(final OnListItemsListener onItemClickListener) {

                // A null listener leaves the row unclickable, so a recycled row does not keep a
                // handler from an earlier bind.
                if (onItemClickListener == null) {
                    itemView.setOnClickListener(null);
                    itemView.setClickable(false);
                } else {
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the final parameter captured at bind time, not the view's
                            // current mOnListItemsListener field.
                            onItemClickListener.onItemSelected(mItemId, getAdapterPosition());
                        }
                    });
                    itemView.setClickable(true);
                }
            }
        }

        public ListItemsAdapter(List<Item> items) {

            mItems = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // attachToRoot is false because the RecyclerView adds the row to itself.
            View rootView = inflater.inflate(R.layout.view_list_item, viewGroup, false);

            return new ViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Throws if position is outside mItems; the RecyclerView only asks for positions below
            // getItemCount.
            Item item = mItems.get(position);

            holder.setItemId(item.getId());

            holder.setHeaderTitle(item.getHeaderTitle());
            // Header text and bars use the same color; for rows without a header, the title is
            // hidden but the color is still parsed.
            holder.setHeaderTitleColor(Color.parseColor(item.getHeaderColor()));
            holder.setHeaderTitleVisible(item.hasHeader());
            // The top bar opens a group, so it shows only on rows that start a header.
            holder.setTopViewVisible(item.hasHeader());

            holder.setBackgroundColor(Color.parseColor(item.getHeaderColor()));
            holder.setImage(item.getImageFilename());
            holder.setPosition(String.valueOf(item.getNumber()));
            holder.setTitle(item.getTitle());

            // region Accessibility

            String accessibilityPrefix;

            // The header description is written only for header rows; on other rows the header
            // title is hidden anyway.
            if (item.hasHeader()) {

                accessibilityPrefix = mIsAccessibilityEnabled ? item.getHeaderTitle() : null;
                holder.setHeaderContentDescription(accessibilityPrefix);
            }

            accessibilityPrefix = mResourcesContext.getString(R.string.list_item_view_item_prefix_for_accessibility);
            // With the resource prefix shown as <prefix>, item number 3 titled "Vase" gives
            // "<prefix> 3. Vase".
            String itemAccessibilityString = accessibilityPrefix + " " + item.getNumber() + ". " + item.getTitle();
            holder.setItemContentDescription(mIsAccessibilityEnabled ? itemAccessibilityString : null);

            // endregion Accessibility

            Item nextItem = (position + 1 < mItems.size()) ? mItems.get(position + 1) : null;
            // The bottom bar closes a group. It shows on the last row, or when the next row starts
            // a new header. Since it depends on the next item, setItem on one row also rebinds
            // the row above it.
            holder.setBottomViewVisible((nextItem == null) || nextItem.hasHeader());

            // Rebinding replaces the click handler, so a changed listener applies to rows once
            // they rebind.
            holder.setOnItemClickListener(mOnListItemsListener);
        }

        @Override
        public int getItemCount() {

            // Used by the RecyclerView to bound the positions it binds.
            return mItems.size();
        }

        public List<Item> getItems() {

            return mItems;
        }

        public void setItems(List<Item> items) {

            // The caller's items are copied first, so the list from getItems() can be passed back.
            List<Item> copy = new ArrayList<>(items);
            // The adapter keeps the list it was built with and refills it in place, so a list
            // obtained earlier from getItems sees the new contents.
            mItems.clear();
            mItems.addAll(copy);
            // A full rebind is needed because bottom-bar visibility depends on neighboring items.
            notifyDataSetChanged();
        }

        public Item getItem(int position) {

            // Throws IndexOutOfBoundsException for a position outside the list.
            return mItems.get(position);
        }

        public void setItem(int position, Item item) {

            // Replaces an existing row only; position must be below the current size, since
            // List.set does not append.
            mItems.set(position, item);
            notifyItemChanged(position);
            // Example: setting position 4 rebinds rows 4 and 3; position 0 has no row above, so
            // only row 0 rebinds.
            if (position > 0) {
                notifyItemChanged(position - 1);
            }
        }
    }
}
