/*
 * Builds and shows a bottom-sheet menu of per-user chat actions for one message, such as viewing a
 * profile, moderating, ignoring and reporting. The constructor reads the user's hydration data and
 * roles from the chatroom's events and prepares the sheet from menu_chat. Callers then chain
 * enableAction, enableIgnore and showReportAction to set which items are visible, and call show
 * last, because the dialog is only built there. A tap is routed to a Chatroom call, either
 * directly or after a mute or ban confirmation dialog. The result comes back through a listener
 * that shows a toast naming the user.
 */
package com.mirevio.mirevio.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetMenuItem;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.broadcast.BroadcastInterface;
import com.mirevio.mirevio.broadcast.BroadcastService;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.chat.dto.auth.Event;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.chat.moderation.Action;
import com.mirevio.mirevio.chat.moderation.Role;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.MobBottomSheetBuilder;
import com.mirevio.mirevio.legacy.ReportDialog;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.misc.ReportCategory;
import com.mirevio.mirevio.network.dto.misc.ReportParameters;

import timber.log.Timber;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ChatUserMenu implements BottomSheetItemClickListener {

    private static final String TAG = "ChatUserMenu";
    private final String mUserId;
    private final ChatMessage mMessage;
    /**
     * Looked up once in the constructor and null when the events hold no data for the user; title,
     * profile, report and toast text all check for that case.
     */
    private final Hydration mHydration;
    private final Context mContext;
    private final Chatroom mChatroom;
    private final MobBottomSheetBuilder mSheetBuilder;
    /**
     * Used only to build the report dialog.
     */
    private final boolean mSystemAlert;
    /**
     * Role snapshot taken at construction and read by enableAction, so role changes after that are
     * not reflected in visibility.
     */
    private Set<Role> mUserRoles;
    /**
     * Stays null unless showReportAction runs, and is passed as the channel value in a report.
     */
    private String mChannelId;


    /**
     * Every Action given to enableAction needs an entry here, because the looked-up Integer is
     * unboxed to an int.
     */
    private static final Map<Action, Integer> MODERATION_ACTIONS;

    static {
        final Map<Action, Integer> actionsMap = new HashMap<>();
        actionsMap.put(Action.HIDE, R.id.hide_message);
        actionsMap.put(Action.MUTE, R.id.mute);
        actionsMap.put(Action.UNMUTE, R.id.unmute);
        actionsMap.put(Action.BAN, R.id.ban);
        actionsMap.put(Action.UNBAN, R.id.unban);
        actionsMap.put(Action.MOD, R.id.appoint);
        actionsMap.put(Action.UNMOD, R.id.disappoint);
        MODERATION_ACTIONS = Collections.unmodifiableMap(actionsMap);
    }

    /**
     * The viewing user; when it is null or a guest, the visibility setters leave moderation,
     * ignore and report items at the menu resource's defaults.
     */
    private User me;

    public ChatUserMenu(final String userId, final ChatMessage message, final Chatroom chatroom, final Context context, final boolean systemAlert, final User user) {
        mUserId = userId;
        mMessage = message;
        mContext = context;
        mChatroom = chatroom;
        mSystemAlert = systemAlert;
        // Fetched before the sheet is set up so its name can become the sheet title.
        mHydration = mChatroom.getEvents().getHydration(mUserId);

        mSheetBuilder = new MobBottomSheetBuilder(context)
                .setMode(0)
                .setBackground(android.R.color.white)
                .setMenu(R.menu.menu_chat)
                .setItemClickListener(this);
        if (mHydration != null) {
            mSheetBuilder.setTitle(mHydration.realmGet$name());
        }
        // Used by enableAction to choose between paired items such as ban and unban.
        mUserRoles = mChatroom.getEvents().getModeration().getUserRoles(mUserId);

        Log.d(TAG, "user: " + mHydration);
        Log.d(TAG, "roles: " + mUserRoles);

        me = user;
    }

    @Override
    public void onBottomSheetItemClick(final BottomSheetMenuItem bottomSheetMenuItem) {
        switch (bottomSheetMenuItem.getId()) {
            case R.id.view_profile:
                // Opening a profile needs the mongo id, so a tap does nothing without it.
                if (mHydration == null || mHydration.realmGet$mongoId() == null) return;
                MirevioNetwork.getInstance().getUserInfo(mHydration.realmGet$mongoId(), user -> {
                    // && binds tighter than ||, so this branch runs when the user has a non-empty
                    // id or when mContext is null, and the inner check then skips the launch; a
                    // null user with a live context shows the error toast.
                    if (user != null && !TextUtils.isEmpty(user.id) || mContext == null) {
                        if (BroadcastService.isRunning()) {
                            BroadcastInterface.sendBooleanMessage("action_expand_menu", false);
                        }
                        if (mContext != null) {
                            final TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(mContext);
                            taskStackBuilder.addNextIntent(ChannelActivity2.getIntent(mContext, user, Source.USER));
                            taskStackBuilder.startActivities();
                        }
                    } else {
                        Toast.makeText(mContext, R.string.error_oops, Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.appoint:
                mChatroom.modUser(mUserId, mMessage, getEventListener(R.string.user_modded, R.string.mod_error));
                break;
            case R.id.ban:
                showBanDialog(mUserId);
                break;
            case R.id.disappoint:
                mChatroom.unmodUser(mUserId, getEventListener(R.string.user_unmodded, R.string.unmod_error));
                break;
            case R.id.hide_message:
                mChatroom.hideMessage(mMessage, getBooleanListener(null, R.string.hide_error));
                break;
            case R.id.ignore:
                mChatroom.ignoreUser(mUserId, getBooleanListener(R.string.user_ignored, R.string.ignore_error));
                break;
            case R.id.mute:
                showMuteDialog(mUserId);
                break;
            case R.id.report:
                showReportDialog();
                break;
            case R.id.unban:
                mChatroom.unbanUser(mUserId, getEventListener(R.string.user_unbanned, R.string.unban_error));
                break;
            case R.id.unignore:
                mChatroom.unignoreUser(mUserId, getBooleanListener(R.string.user_unignored, R.string.unignore_error));
                break;
            case R.id.unmute:
                mChatroom.unmuteUser(mUserId, getEventListener(R.string.user_unmuted, R.string.unmute_error));
                break;
        }
    }

    public ChatUserMenu enableAction(final Action action) {
        if (me == null || me.isGuest()) return this;
        final int itemId = MODERATION_ACTIONS.get(action);
        // Every clause must hold. Example: BAN on a non-whisper message that events allow, for a
        // user whose roles include BANNED, fails the BAN clause and is hidden, while UNBAN passes.
        // On a whisper the first clause always passes, but the second lets only HIDE through.
        final boolean shouldBeVisible = (mChatroom.isWhisper(mMessage) || mChatroom.getEvents().isActionAvailableOnUser(action, mUserId))
                && ((action == Action.HIDE) || !mChatroom.isWhisper(mMessage))
                && (action != Action.UNBAN || mUserRoles.contains(Role.BANNED))
                && (action != Action.BAN || !mUserRoles.contains(Role.BANNED))
                && (action != Action.UNMOD || mUserRoles.contains(Role.MODERATOR))
                && (action != Action.MOD || !mUserRoles.contains(Role.MODERATOR))
                && (action != Action.UNMUTE || Role.isMuted(mUserRoles))
                && (action != Action.MUTE || !Role.isMuted(mUserRoles));
        mSheetBuilder.setMenuItemVisibility(itemId, shouldBeVisible);
        return this;
    }

    /**
     * Shows exactly one of ignore or unignore, based on the chatroom's current ignore state.
     */
    public ChatUserMenu enableIgnore() {
        if (me == null || me.isGuest()) return this;
        final boolean isIgnored = mChatroom.getEvents().isIgnored(mUserId);
        mSheetBuilder.setMenuItemVisibility(R.id.ignore, !isIgnored);
        mSheetBuilder.setMenuItemVisibility(R.id.unignore, isIgnored);
        return this;
    }

    public ChatUserMenu showReportAction(final boolean show, final String channelId) {
        // The channel id is stored even for guests; only the visibility change depends on the
        // viewing user.
        if (me != null && !me.isGuest()) mSheetBuilder.setMenuItemVisibility(R.id.report, show);
        mChannelId = channelId;
        return this;
    }

    @SuppressLint({"PrivateResource", "WrongConstant"})
    public void show(final boolean fromOverlay) {
        final BottomSheetMenuDialog sheetDialog = mSheetBuilder.createDialog();
        // Without a window the type cannot be set, so the sheet is logged and not shown.
        if (sheetDialog.getWindow() == null) {
            Timber.w("No window for " + TAG);
            return;
        }
        if (fromOverlay)
            sheetDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        sheetDialog.show();
    }

    public void show() {
        show(false);
    }

    public void showFromOverlay() {
        show(true);
    }

    @SuppressLint({"PrivateResource", "WrongConstant"})
    private void showMuteDialog(final String userId) {
        final Hydration hydration = mChatroom.getEvents().getHydration(userId);
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.mute_user)
                .setMessage(Html.fromHtml(mContext.getString(R.string.MuteAllMessagesFrom_S_, hydration == null ? "" : hydration.realmGet$name())))
                .setPositiveButton(R.string.MuteFor10Minutes, (dlg, id) -> {
                    dlg.dismiss();
                    // 10 minutes is 600,000 ms.
                    mChatroom.muteUser(userId, TimeUnit.MINUTES.toMillis(10), mMessage, getEventListener(R.string.user_muted, R.string.mute_error));
                })
                .setNegativeButton(R.string.MuteFor1Day, (dlg, id) -> {
                    dlg.dismiss();
                    // 1 day is 86,400,000 ms.
                    mChatroom.muteUser(userId, TimeUnit.DAYS.toMillis(1), mMessage, getEventListener(R.string.user_muted, R.string.mute_error));
                })
                .setNeutralButton(R.string.MuteIndefinitely, (dlg, id) -> {
                    dlg.dismiss();
                    // The indefinite option is sent as a 730-day mute, which is 63,072,000,000 ms.
                    mChatroom.muteUser(userId, TimeUnit.DAYS.toMillis(730), mMessage, getEventListener(R.string.user_muted, R.string.mute_error));
                })
                .create();
        if (dialog.getWindow() == null) {
            Timber.w("No window for mute dialog");
            return;
        }
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    @SuppressLint({"PrivateResource", "WrongConstant"})
    private void showBanDialog(final String userId) {
        final Hydration hydration = mChatroom.getEvents().getHydration(userId);
        final AlertDialog banDialog = new AlertDialog.Builder(mContext).setTitle(R.string.ban_user)
                .setMessage(mContext.getString(R.string.ban_confirm_S_, hydration == null ? "" : hydration.realmGet$name()))
                .setPositiveButton(R.string.action_ban, (d, i) -> mChatroom.banUser(userId, mMessage, getEventListener(R.string.user_banned, R.string.ban_error)))
                .setNegativeButton(android.R.string.cancel, (d, i) -> d.dismiss())
                .create();
        if (banDialog.getWindow() == null) {
            Timber.w("No window for ban dialog");
            return;
        }
        banDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        banDialog.show();
    }

    private void showReportDialog() {
        // The report needs the abuser's name and mongo id, so no dialog opens without hydration
        // data.
        if (mHydration == null) return;
        // After the system-alert flag and display name, the arguments come in key/value pairs:
        // each ReportParameters key is followed by its value, so any edit must keep the pairs
        // aligned.
        final ReportDialog reportDialog = new ReportDialog.Builder(mContext)
                .fromChatMessage(mSystemAlert, mHydration.realmGet$name(), ReportParameters.ABUSER_ID.toString(), mHydration.realmGet$mongoId(),
                        ReportParameters.ORIGIN.toString(), ReportCategory.Type.CHAT.toString(), ReportParameters.MESSAGE_ID.toString(),
                        mMessage.messageId, ReportParameters.CHATROOM_ID.toString(), mMessage.chatroomId,
                        ReportParameters.CHANNEL_ID.toString(), mChannelId, ReportParameters.USERNAME.toString(),
                        mHydration.realmGet$name())
                .create();
        reportDialog.show();
    }

    /**
     * Any non-null event picks successRes and null picks errorRes. The chosen string is formatted
     * with the user's name, or an empty string, as its argument. A null or negative resource shows
     * no toast. Example: a successful unmute shows user_unmuted with the name filled in.
     */
    private Response.Listener<Event> getEventListener(Integer successRes, Integer errorRes) {
        return event -> {
            if (mContext == null) return;
            Integer messageRes = errorRes;
            if (event != null) {
                messageRes = successRes;
            }
            if (messageRes != null && messageRes >= 0) {
                final String msg = mContext.getString(messageRes, mHydration == null ? "" : mHydration.realmGet$name());
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Any non-null result, true or false, picks successRes; only null picks errorRes. Hide passes
     * a null successRes, so it toasts only when the result is null.
     */
    private Response.Listener<Boolean> getBooleanListener(Integer successRes, Integer errorRes) {
        return isSuccess -> {
            if (mContext == null) return;
            Integer messageRes = errorRes;
            if (isSuccess != null) {
                messageRes = successRes;
            }
            if (messageRes != null && messageRes >= 0) {
                final String msg = mContext.getString(messageRes, mHydration == null ? "" : mHydration.realmGet$name());
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        };
    }
}
