/*
 * Custom layout that shows favorite entries in a vertical RecyclerView, or an empty-list title
 * when there are none. The entries live in the adapter's own list, and callers read, replace or
 * remove them by position; each change is reported to the RecyclerView so only the affected rows
 * are redrawn. Label strings come from a separate resources context, and the accessibility flag
 * decides whether content descriptions are set or cleared; changing either one rebinds every row.
 * Taps on a row or on its remove button are passed to OnListFavoritesListener with the item id and
 * the current adapter position. After destroy the adapter is null, so the item methods must not be
 * called again.
 */
package com.zalnobex.museudodouro.ui.favorites;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageButton;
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

public class ListFavoritesView extends RelativeLayout {
    private static final String TAG = "ListFavoritesView";

    private OnListFavoritesListener mOnListFavoritesListener;

    private View mRootView;

    private TextView mEmptyListTitleTV;
    private RelativeLayout mListFavoritesLayout;
    private RecyclerView mListFavoritesRV;

    private ListFavoritesAdapter mListFavoritesAdapter;

    /**
     * Labels and descriptions read their strings from this context rather than from getContext().
     */
    private Context mResourcesContext;
    private boolean mIsAccessibilityEnabled;

    public ListFavoritesView(Context context) {
        this(context, null);
    }


    public ListFavoritesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListFavoritesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout to this view, so the findViewById calls
        // below can find its children.
        mRootView = inflate(context, R.layout.view_list_favorites, this);

        mEmptyListTitleTV = findViewById(R.id.view_list_favorites_empty_list_title);
        mListFavoritesLayout = findViewById(R.id.view_list_favorites_items_layout);
        mListFavoritesRV = findViewById(R.id.view_list_favorites_recycler_view);

        // This runs before configureRecyclerView while the adapter is still null, which is why
        // updateListFavoritesView checks for null.
        setResourcesContext(context);

        configureRecyclerView();
    }

    public void setResourcesContext(Context resourcesContext) {
        mResourcesContext = resourcesContext;
        updateListFavoritesView();
    }

    public void setOnListFavoritesListener(OnListFavoritesListener onListFavoritesListener) {
        mOnListFavoritesListener = onListFavoritesListener;
    }

    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {
        mIsAccessibilityEnabled = isAccessibilityEnabled;
        updateListFavoritesView();
    }

    /**
     * Returns the adapter's live list rather than a copy; changing it directly skips the
     * RecyclerView notifications.
     */
    public List<Item> getItems() {
        return mListFavoritesAdapter.getItems();
    }

    public void setItems(List<Item> items) {
        mListFavoritesAdapter.setItems(items);

        // The title and the list swap visibility; INVISIBLE hides a view but keeps its layout
        // space.
        if (mListFavoritesAdapter.getItemCount() > 0) {
            mEmptyListTitleTV.setVisibility(INVISIBLE);
            mListFavoritesLayout.setVisibility(VISIBLE);
        } else {
            mEmptyListTitleTV.setVisibility(VISIBLE);
            mListFavoritesLayout.setVisibility(INVISIBLE);

            // With accessibility on, the empty title is made focusable and both focus events are
            // sent, so a screen reader moves to it and reads that the list is empty.
            if (mIsAccessibilityEnabled) {
                mEmptyListTitleTV.setEnabled(true);
                mEmptyListTitleTV.setFocusable(true);
                mEmptyListTitleTV.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_FOCUSED);
                mEmptyListTitleTV.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
        }
    }

    public Item getItem(int position) {
        return mListFavoritesAdapter.getItem(position);
    }

    public void setItem(int position, Item item) {
        mListFavoritesAdapter.setItem(position, item);
    }

    public void removeItem(int position) {
        mListFavoritesAdapter.removeItem(position);

        // Same visibility and focus handling as setItems, applied after a single removal.
        if (mListFavoritesAdapter.getItemCount() > 0) {
            mEmptyListTitleTV.setVisibility(INVISIBLE);
            mListFavoritesLayout.setVisibility(VISIBLE);
        } else {
            mEmptyListTitleTV.setVisibility(VISIBLE);
            mListFavoritesLayout.setVisibility(INVISIBLE);

            if (mIsAccessibilityEnabled) {
                mEmptyListTitleTV.setEnabled(true);
                mEmptyListTitleTV.setFocusable(true);
                mEmptyListTitleTV.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_FOCUSED);
                mEmptyListTitleTV.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
        }
    }

    public void focusItem(int position) {
        // This only scrolls the row into view; it does not give it focus.
        mListFavoritesRV.scrollToPosition(position);
    }

    public void destroy() {
        // The detach callback is called directly before the adapter is unset from the
        // RecyclerView.
        mListFavoritesAdapter.onDetachedFromRecyclerView(mListFavoritesRV);
        mListFavoritesRV.setAdapter(null);
        mListFavoritesAdapter = null;
        mOnListFavoritesListener = null;
    }

    private void configureRecyclerView() {
        // The adapter keeps this list for its whole life; setItems refills it in place instead of
        // replacing it.
        mListFavoritesAdapter = new ListFavoritesAdapter(new ArrayList<Item>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListFavoritesRV.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells the RecyclerView that changes to its items do not change its own
        // size.
        mListFavoritesRV.setHasFixedSize(true);
        mListFavoritesRV.setAdapter(mListFavoritesAdapter);
    }

    private void updateListFavoritesView() {
        mEmptyListTitleTV.setText(mResourcesContext.getString(
                R.string.list_favorites_view_empty_list_title));
        // With accessibility off the description is cleared to null rather than set to the
        // accessibility string.
        mEmptyListTitleTV.setContentDescription(!mIsAccessibilityEnabled? null :
                mResourcesContext.getString(
                        R.string.list_favorites_view_empty_list_title_for_accessibility));

        mListFavoritesLayout.setContentDescription(!mIsAccessibilityEnabled? null :
                mResourcesContext.getString(
                        R.string.list_favorites_view_list_favorites_for_accessibility));

        // On the first call from the constructor the adapter does not exist yet; later calls
        // rebind all rows so they pick up the new strings and flag.
        if (mListFavoritesAdapter != null) {
            mListFavoritesAdapter.notifyDataSetChanged();
        }
    }

    public interface OnListFavoritesListener {
        void onFavoriteSelected(int itemId, int position);
        void onRemoveFavorite(int itemId, int position);
    }

    /**
     * A non-static inner class, so it reads the outer view's resources context, accessibility flag
     * and listener each time a row is bound.
     */
    class ListFavoritesAdapter extends RecyclerView.Adapter<ListFavoritesAdapter.ViewHolder> {
        private static final String TAG = "ListFavoritesAdapter";

        private List<Item> mItems;

        public ListFavoritesAdapter(List<Item> items) {
            mItems = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.view_list_favorite, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Item item = mItems.get(position);
            holder.setItemId(item.getId());
            holder.setImage(item.getImageFilename());
            // The number text shows the item's number, not its index in the list.
            holder.setPosition(String.valueOf(item.getNumber()));
            holder.setTitle(item.getTitle());

            // For number 5 and title "Room", the description is the prefix followed by " 5. Room".
            String itemContentDescription = mResourcesContext.getString(
                    R.string.list_favorite_view_item_prefix_for_accessibility)
                    + " " + item.getNumber() + ". " + item.getTitle();
            holder.setItemContentDescription(!mIsAccessibilityEnabled? null : itemContentDescription);
            holder.setRemoveFavoriteBtnContentDescription(!mIsAccessibilityEnabled? null :
                    mResourcesContext.getString(
                            R.string.list_favorite_view_remove_from_favorites_btn_for_accessibility));
            // Listeners are attached again on each bind, so a rebound row uses whatever listener
            // is current, or none if it is null.
            holder.setOnFavoriteClickListener(mOnListFavoritesListener);
            holder.setOnRemoveFavoriteBtnClickListener(mOnListFavoritesListener);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public List<Item> getItems() {
            return mItems;
        }

        public void setItems(List<Item> items) {
            // The copy is taken first because items may be mItems itself, for example a list from
            // getItems passed back; clearing would empty the source too.
            List<Item> copy = new ArrayList<>(items);
            mItems.clear();
            mItems.addAll(copy);
            notifyDataSetChanged();
        }

        public Item getItem(int position) {
            return mItems.get(position);
        }

        public void setItem(int position, Item item) {
            mItems.set(position, item);
            // Only this row is notified, so only it is rebound.
            notifyItemChanged(position);
        }

        public void removeItem(int position) {
            mItems.remove(position);
            // Later rows move up one place, but the position stored in each Item is not changed
            // here.
            notifyItemRemoved(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private static final String TAG = "ListFavoritesAdapter.ViewHolder";

            private CardView mItemLayout;
            private ImageView mImageIV;
            private TextView mPositionTV;
            private TextView mTitleTV;
            private ImageButton mRemoveFavoriteBtn;

            /**
             * Id of the entry bound to this holder; the click handlers read it when clicked, so a
             * recycled holder reports its current item.
             */
            private int mItemId;

            public ViewHolder(View itemView) {
                super(itemView);

                mItemLayout = itemView.findViewById(
                        R.id.view_list_favorite_image_layout);
                mImageIV = itemView.findViewById(R.id.view_list_favorite_image);
                mPositionTV = itemView.findViewById(R.id.view_list_favorite_position);
                mTitleTV = itemView.findViewById(R.id.view_list_favorite_title);
                mRemoveFavoriteBtn = itemView.findViewById(R.id.view_list_favorite_remove_favorite_btn);
            }

            public void setItemId(int itemId) {
                mItemId = itemId;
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

            public void setRemoveFavoriteBtnContentDescription(String contentDescription) {
                mRemoveFavoriteBtn.setContentDescription(contentDescription);
            }


            /**
             * A null listener removes the handler and makes the row not clickable.
             */
            public void setOnFavoriteClickListener(final OnListFavoritesListener listener) {
                if (listener == null) {
                    mItemLayout.setOnClickListener(null);
                    mItemLayout.setClickable(false);
                } else {
                    mItemLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // getAdapterPosition is read at click time and can be
                            // RecyclerView.NO_POSITION while the row is being removed.
                            listener.onFavoriteSelected(mItemId, getAdapterPosition());
                        }
                    });
                    mItemLayout.setClickable(true);
                }
            }

            public void setOnRemoveFavoriteBtnClickListener(final OnListFavoritesListener listener) {
                if (listener == null) {
                    mRemoveFavoriteBtn.setOnClickListener(null);
                    mRemoveFavoriteBtn.setClickable(false);
                } else {
                    mRemoveFavoriteBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same id and click-time position as a row tap, sent to the remove
                            // callback instead.
                            listener.onRemoveFavorite(mItemId, getAdapterPosition());
                        }
                    });
                    mRemoveFavoriteBtn.setClickable(true);
                }
            }


        }
    }

    /**
     * An immutable list entry; its position is the index it had when it was built, so callers
     * build a new Item to change it.
     */
    public static class Item {
        private int mId;
        private int mPosition;
        private int mNumber;
        private String mImageFilename;
        private String mTitle;

        public Item(int id, int position, int number, String imageFilename, String title) {
            mId = id;
            mPosition = position;
            mNumber = number;
            mImageFilename = imageFilename;
            mTitle = title;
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
    }

}
