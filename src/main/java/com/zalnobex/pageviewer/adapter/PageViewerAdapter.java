/*
 * PagerAdapter that inflates a new view for each page from the layout id its listener gives, lets
 * the listener bind data to it, and uses the view itself as the page key. Views are not reused: a
 * page that leaves the pager is removed, and each one that comes back is inflated and bound again.
 */
package com.zalnobex.pageviewer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class PageViewerAdapter extends PagerAdapter {
    private static final String TAG = "PageViewerAdapter";

    private Context mContext;
    private OnPageViewerAdapterListener mListener;

    public PageViewerAdapter(Context context, OnPageViewerAdapterListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * POSITION_NONE makes ViewPager destroy and rebuild every page on notifyDataSetChanged, so
     * changed data always shows.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        int id = mListener.getLayoutId(position);

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflating without attaching keeps the container's layout params; the view is then added
        // once, explicitly, after it has been bound.
        View view = inflater.inflate(id, container, false);

        mListener.bindData(view, position);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mListener.getCount();
    }

    public interface OnPageViewerAdapterListener {
        int getLayoutId(int position);
        void bindData(View view, int position);
        int getCount();
    }
}
