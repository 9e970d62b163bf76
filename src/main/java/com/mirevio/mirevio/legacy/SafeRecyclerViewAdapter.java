/*
 * Base RecyclerView adapter whose final safeNotify* methods forward to the standard notify calls
 * but catch any Exception and log it, so a bad position or a call made mid-layout does not crash
 * the app. The methods are final, so subclasses cannot drop the guard.
 */
package com.mirevio.mirevio.legacy;

import android.support.v7.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;

/**
 * Wraps the notify calls in try/catch and logs any failure to Crashlytics
 * instead of letting it propagate.
 */
public abstract class SafeRecyclerViewAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
  public final void safeNotifyItemChanged(int position) {
    try {
      // A failed notification is only logged; the list may then show stale rows until a later
      // notify succeeds.
      notifyItemChanged(position);
    } catch (Exception e) {
      Crashlytics.log(e.toString());
    }
  }
  
  public final void safeNotifyDataSetChanged() {
    try {
      notifyDataSetChanged();
    } catch (Exception e) {
      Crashlytics.log(e.toString());
    }
  }

  public final void safeNotifyItemRemoved(int position) {
    try {
      notifyItemRemoved(position);
    } catch (Exception e) {
      Crashlytics.log(e.toString());
    }
  }

  public final void safeNotifyItemInserted(int position) {
    try {
      notifyItemInserted(position);
    } catch (Exception e) {
      Crashlytics.log(e.toString());
    }
  }

  /**
   * Same guard for range inserts, e.g. positionStart 10 and itemCount 5 announce rows 10–14.
   */
  public final void safeNotifyItemRangeInserted(int positionStart, int itemCount) {
    try {
      notifyItemRangeInserted(positionStart, itemCount);
    } catch (Exception e) {
      Crashlytics.log(e.toString());

    }
  }
}
