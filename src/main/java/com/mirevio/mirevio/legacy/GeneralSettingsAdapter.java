package com.mirevio.mirevio.legacy;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.MirevioNetwork;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of SettingsNotificationsActivity: first the general toggles the activity inflated,
 * each switching the default SharedPreferences key kept in its toggle's tag, then the followed
 * users with a switch for the notifications of each. Binding the last followed user asks the
 * activity for the next page.
 */
public class GeneralSettingsAdapter extends SafeRecyclerViewAdapter<GeneralSettingsAdapter.SettingViewHolder> {

    /** View types 0..n-1 are the general rows, one type each, since each row is its own view. */
    private static final int TYPE_FOLLOWER = -1;

    private final SettingsNotificationsActivity mActivity;
    private final List<RelativeLayout> mGeneralNotifications = new ArrayList<>();
    private final List<User> mFollowers = new ArrayList<>();

    public GeneralSettingsAdapter(SettingsNotificationsActivity activity) {
        mActivity = activity;
    }

    /**
     * The toggle of each row (notification_checkbox) carries its preference key as its tag and
     * its value as its activated state.
     */
    public void addGeneralNotifications(RelativeLayout[] rows) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
        for (RelativeLayout row : rows) {
            if (row == null) continue;
            final View checkbox = row.findViewById(R.id.notification_checkbox);
            row.setOnClickListener(v -> {
                boolean enabled = !checkbox.isActivated();
                checkbox.setActivated(enabled);
                prefs.edit().putBoolean((String) checkbox.getTag(), enabled).apply();
            });
            mGeneralNotifications.add(row);
        }
        safeNotifyDataSetChanged();
    }

    public void addFollowers(List<User> followers) {
        int start = getItemCount();
        int added = 0;
        for (User user : followers) {
            if (user != null) {
                mFollowers.add(user);
                added++;
            }
        }
        safeNotifyItemRangeInserted(start, added);
    }

    public int getFollowerItemCount() {
        return mFollowers.size();
    }

    @Override
    public int getItemCount() {
        return mGeneralNotifications.size() + mFollowers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mGeneralNotifications.size() ? position : TYPE_FOLLOWER;
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOLLOWER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_general, parent, false);
        } else {
            view = mGeneralNotifications.get(viewType);
            ViewParent oldParent = view.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(view);
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        if (position < mGeneralNotifications.size()) {
            // General rows are bound once, by the activity and addGeneralNotifications.
            return;
        }
        final int followerPosition = position - mGeneralNotifications.size();
        final User user = mFollowers.get(followerPosition);
        holder.text.setText(user.username);
        holder.checkbox.setActivated(user.notifyEnabled);
        // Set on every bind, so a recycled row acts on the user it shows now.
        holder.itemView.setOnClickListener(v -> toggleNotifications(user));

        if (followerPosition == mFollowers.size() - 1) {
            mActivity.loadData();
        }
    }

    /**
     * The row changes once the server took the new state; a failure leaves it as it was.
     */
    private void toggleNotifications(final User user) {
        final boolean enable = !user.notifyEnabled;
        MirevioNetwork.getInstance().toggleFollowedNotifications(user.id, "user", enable, response -> {
            if (response != null && response.isSuccess()) {
                user.notifyEnabled = enable;
                int index = mFollowers.indexOf(user);
                if (index >= 0) {
                    safeNotifyItemChanged(mGeneralNotifications.size() + index);
                }
            } else if (!mActivity.isFinishing()) {
                Toast.makeText(mActivity, R.string.error_oops, Toast.LENGTH_SHORT).show();
            }
        });
    }

    static class SettingViewHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final View checkbox;

        SettingViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.notification_text);
            checkbox = itemView.findViewById(R.id.notification_checkbox);
        }
    }
}
