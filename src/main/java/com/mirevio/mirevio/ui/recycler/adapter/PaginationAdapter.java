/*
 * Keeps a caller-supplied list of items in step with a RecyclerView: every change to the list is
 * followed by the matching notify call. Subclasses supply the item view holder and its binding,
 * while the base class shows a loading row for the last position whenever the footer flag is set.
 * The data methods find existing items with indexOf and contains, so an item equal to one already
 * present replaces or moves it instead of being added twice. addLoading appends a placeholder item
 * and sets the flag; removeLoading clears the flag and drops the last element, so the two are
 * meant to be used as a pair.
 */
package com.mirevio.mirevio.ui.recycler.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.common.UIUtils;

import java.util.List;

/**
 * T must be able to compare itself visually with another T, so that replacing an item can skip a
 * redraw when nothing visible has changed.
 */
public abstract class PaginationAdapter<T extends PaginationAdapter.VisualItemEquator<T>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int HEADER = 0;
    protected static final int ITEM = 1;
    protected static final int LOADING = 2;

    protected List<T> mData;
    protected Context mContext;
    protected RequestManager mGlide;
    /**
     * While true, the last element of mData is the loading placeholder and not a real item.
     */
    protected boolean mIsLoadingFooterAdded = false;

    public PaginationAdapter(final Context context, List<T> mData) {
        this.mContext = context;
        this.mData = mData;
        // The Glide request manager follows the lifecycle of whatever was passed in: a context
        // here, a fragment or an activity in the other constructors.
        mGlide = Glide.with(mContext);
    }

    public PaginationAdapter(Fragment fragment, List<T> mData) {
        this.mContext = fragment.getContext();
        this.mData = mData;
        mGlide = Glide.with(fragment);
    }

    public PaginationAdapter(AppCompatActivity activity, List<T> mData) {
        this.mContext = activity;
        this.mData = mData;
        mGlide = Glide.with(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Only ITEM gets a subclass holder. Any other view type, including HEADER, is given the
        // loading layout.
        return viewType == ITEM? getItemHolderInstance(parent) :
                new LoadingHolder(LayoutInflater.from(mContext).inflate(R.layout.item_loading, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM) {
            bindItemViewHolder(holder, position);
        } else {
            bindLoadingViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With five elements and the footer flag set, position 4 is LOADING and positions 0 to 3
        // are ITEM.
        return ((mIsLoadingFooterAdded) && (position == mData.size() - 1))? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void bindLoadingViewHolder(RecyclerView.ViewHolder holder, int pos) {
        holder.itemView.setVisibility(View.VISIBLE);
    }

    protected abstract RecyclerView.ViewHolder getItemHolderInstance(@NonNull ViewGroup parent);
    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public T get(int pos) {
        // An out-of-range position returns null instead of throwing.
        return pos >=0 && pos < mData.size() ? mData.get(pos): null;
    }


    // region Data manipulation ==========================================================

    private void put(T item) {
        // An equal item that is already present is first removed, with its own notification, so
        // put effectively moves it to the end.
        if (mData.contains(item)) {
            remove(item);
        }
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void putAll(List<T> data) {
        for (T item : data) {
            put(item);
        }
    }

    public void update(T item) {
        int pos = mData.indexOf(item);
        if (pos == -1) {
            put(item);
        } else {
            mData.set(pos, item);
            notifyItemChanged(pos);
        }
    }

    /**
     * Replaces an item only if an equal one is present, and never adds one. The return value tells
     * whether a replacement happened.
     */
    public boolean updateIfContains(T item) {
        int pos = mData.indexOf(item);

        if (pos >= 0) {
            T old = mData.get(pos);
            mData.set(pos, item);

            if (!item.isVisuallyEqual(old)) {
                notifyItemChanged(pos);
            }
        }

        return pos >= 0;
    }

    /**
     * If the item is absent, it is inserted at pos when pos is in range and appended otherwise. If
     * it is already at pos, it is replaced. If it sits elsewhere and pos is at or beyond the size,
     * nothing changes.
     */
    public void update(T item, int pos) {
        int itemCurrentPos = mData.indexOf(item);

        if (itemCurrentPos == -1) {
            if (pos >= 0 && pos < mData.size()) {
                insert(pos, item);
            } else {
                put(item);
            }
        } else if (itemCurrentPos == pos) {
            T old = mData.get(pos);
            mData.set(pos, item);

            if (!item.isVisuallyEqual(old)) {
                notifyItemChanged(pos);
            }
        } else if (pos < mData.size()){
            move(itemCurrentPos, pos, item);
        }
    }

    public void insert(int pos, T item) {
        int itemCurrentPos = mData.indexOf(item);

        if (itemCurrentPos != -1) {
            move(itemCurrentPos, pos, item);
            return;
        }

        // A position at or past the end falls back to appending.
        if (mData.size() <= pos) {
            put(item);
            return;
        }

        mData.add(pos, item);
        notifyItemInserted(pos);
    }

    private void move(int curPos, int desiredPos, T item) {
        if (mData.contains(item)) {
            // The item is removed before it is re-added, so desiredPos is applied to the list that
            // is one element shorter. The change notification that follows rebinds the moved row
            // with the new item's data.
            mData.remove(curPos);
            mData.add(desiredPos, item);
            notifyItemMoved(curPos, desiredPos);
            notifyItemChanged(desiredPos);
        }
    }

    /**
     * Places each item of one page at its absolute index. For example, page 2 with a page size of
     * 10 maps indexInPage 0 to position 19.
     */
    public void updateAll(List<T> items, int curPage, int defaultPageSize) {

        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            int desiredPos = calculateItemIndex(curPage, defaultPageSize, i);

            if (desiredPos == -1) {
                put(item);
                continue;
            }

            int itemCurrentPos = mData.indexOf(item);

            if (itemCurrentPos == -1) {
                insert(desiredPos, item);
            } else if (itemCurrentPos == desiredPos) {
                update(item, desiredPos);
            } else if (desiredPos >= mData.size()) {
                put(item);
            } else {
                move(itemCurrentPos, desiredPos, item);
            }
        }
    }

    public void remove(T item) {
        int pos = mData.indexOf(item);
        if (pos > -1) {
            mData.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public void clear() {
        // The flag is cleared first, and then each element is removed with its own notification.
        mIsLoadingFooterAdded = false;
        while (getItemCount() > 0) {
            remove(mData.get(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * The given item itself becomes the placeholder row at the end of the list.
     */
    public void addLoading(T video) {
        mIsLoadingFooterAdded = true;
        put(video);
    }

    public void removeLoading() {
        mIsLoadingFooterAdded = false;

        // Expects at least one element, namely the placeholder added by addLoading. Whatever sits
        // last is what gets removed.
        int position = mData.size() - 1;
        T item = mData.get(position);

        if (item != null) {
            mData.remove(position);
            notifyItemRemoved(position);
        }

    }

    // Returns -1 when the item should simply be appended
    protected int calculateItemIndex(int page, int pageSize, int indexInPage) {
        // Page 0 with page size 0 means no paging information is available, so the caller appends.
        if (pageSize == 0 && page == 0) {
            return -1;
        }

        if (page == 0) {
            return indexInPage;
        }

        // For example, page 2, size 10 and indexInPage 3 give 2*10+3-1 = 22.
        return page * pageSize + indexInPage - 1;
    }

    //endregion
    // region ViewHolders ===============================================================

    protected class LoadingHolder extends RecyclerView.ViewHolder {

        public LoadingHolder(View itemView) {
            super(itemView);
            // The root view of item_loading is cast to ContentLoadingProgressBar, so that layout's
            // root must be of that type.
            UIUtils.colorizeProgress((ContentLoadingProgressBar) itemView, ContextCompat.getColor(mContext, R.color.old_yellow));
        }
    }

    // endregion
    // region Interfaces =================================================================

    public interface Callback {
        void requestMoreData();
    }

    public interface VisualItemEquator<T> {
        /**
         * Used by the update methods to decide whether notifyItemChanged is needed after a
         * replacement.
         */
        boolean isVisuallyEqual(T other);
    }
    // endregion
}
