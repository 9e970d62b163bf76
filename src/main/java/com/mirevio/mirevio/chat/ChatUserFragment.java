/*
 * Shows one list of chatroom users, chosen by a list type argument, for the chatroom of the
 * channel owner in the arguments. newInstance packs the owner and type, and onCreate restores them
 * and resolves the chatroom. onCreateView wires a ChatUserAdapter and, on the MODS list when
 * modding is allowed, an add-moderator button that opens a user picker. While resumed it listens
 * for membership, ignore and presence events, keeps those for its own list and turns them into
 * adapter notifications. A progress bar shows until that list has loaded.
 */
package com.mirevio.mirevio.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.chat.aggregation.EventType;
import com.mirevio.mirevio.chat.event.IgnoreEvent;
import com.mirevio.mirevio.chat.event.MembershipEvent;
import com.mirevio.mirevio.chat.event.PresenceEvent;
import com.mirevio.mirevio.chat.moderation.Action;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.data.model.User.ListType;
import com.mirevio.mirevio.event.MirevioNotifier;
import com.mirevio.mirevio.internal.MirevioFragment_old;
import com.mirevio.mirevio.legacy.SelectUsersActivity;
import com.mirevio.mirevio.ui.recycler.WrapContentLinearLayoutManager;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ChatUserFragment extends MirevioFragment_old {

  private static final int REQUEST_SELECT_USERS = 1;

  Preference<User> myuserPref;
  private User mUser;
  private User.ListType mListType;
  private Chatroom mChatroom;
  private ChatUserAdapter mAdapter;
  private ProgressBar mProgressView;


  /**
   * Null arguments are left out of the bundle; onCreate then leaves the matching field null and
   * onCreateView shows only the bare layout.
   */
  public static ChatUserFragment newInstance(User channelOwner, ListType type) {
    Bundle bundle = new Bundle();
    if (channelOwner != null)
      bundle.putParcelable(User.KEY, channelOwner);
    if (type != null)
      bundle.putString(User.KEY_LIST_TYPE, type.name());

    ChatUserFragment cuf = new ChatUserFragment();
    cuf.setArguments(bundle);
    return cuf;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args.containsKey(User.KEY_LIST_TYPE))
      mListType = User.ListType.valueOf(args.getString(User.KEY_LIST_TYPE));
    if (args.containsKey(User.KEY)) {
      mUser = args.getParcelable(User.KEY);
      mChatroom = Chatroom.get(mUser.primaryChannel.chatroomObjectId);
    }
  }

  


    @Override
    protected int  getFragmentLayout() {return R.layout.fragment_viewers;}
    
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_viewers, container, false);
    mProgressView = v.findViewById(R.id.progress);

    // Without an owner, chatroom or list type, no adapter or click handling is set up and the bare
    // layout is returned.
    if (mUser == null || mChatroom == null || mListType == null) {
      return v;
    }

    if (mListType == ListType.MODS && mChatroom.getEvents().isActionAvailable(Action.MOD)) {
      View addModButton = v.findViewById(R.id.add_mod);
      addModButton.setOnClickListener(view -> startActivityForResult(SelectUsersActivity.getIntent(getActivity()), REQUEST_SELECT_USERS));
      addModButton.setVisibility(View.VISIBLE);
    }

    RecyclerView recycler = v.findViewById(R.id.recycler_view);
    recycler.setLayoutManager( new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false ));
    mAdapter = new ChatUserAdapter(this, mChatroom, mListType);
    mAdapter.setOnClickListener(userId -> {
      // Tapping the chatroom's own user id does nothing; any other user opens a menu offering ban,
      // mute and mod actions in both directions, plus ignore.
      if (TextUtils.equals(userId, mChatroom.getUserId())) {
        return;
      }

      ChatUserMenu menu = new ChatUserMenu(userId, null, mChatroom, getActivity(), false, myuserPref.get());

      menu.enableAction(Action.BAN)
              .enableAction(Action.UNBAN)
              .enableAction(Action.MUTE)
              .enableAction(Action.UNMUTE)
              .enableAction(Action.MOD)
              .enableAction(Action.UNMOD)
              .enableIgnore()
              .show();
    });
    recycler.setAdapter(mAdapter);
    return v;
  }

  /**
   * The progress bar shows until the aggregator reports this list type as loaded; the check runs
   * on resume and on every list change.
   */
  private void refreshProgressView() {
    if (mChatroom == null) {
      return;
    }
    if (mChatroom.getEvents().isUserListLoaded(mListType)) {
      mProgressView.setVisibility(View.GONE);
    } else {
      mProgressView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Events arrive only while resumed, so the progress check also runs here in case the list
    // finished loading while paused.
    MirevioNotifier.subscribe(this);
    refreshProgressView();
  }

  @Override
  public void onPause() {
    super.onPause();
    MirevioNotifier.unsubscribe(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (REQUEST_SELECT_USERS == requestCode && Activity.RESULT_OK == resultCode && data != null) {
      // Each user picked in SelectUsersActivity is modded separately, with one toast per result: a
      // null event shows the error text, otherwise the success text, both formatted with the
      // username.
      for (User user : data.<User>getParcelableArrayListExtra(User.KEY_ARRAY_LIST)) {
        mChatroom.modUser(user.objevId, null, event -> {
          Context c = getContext();
          // The callback can run after the fragment has left its activity, when getContext returns
          // null, so no toast is shown then.
          if (c == null) return;
          Toast.makeText(c, c.getString(event == null ? R.string.mod_error : R.string.user_modded, user.username), Toast.LENGTH_SHORT).show();
        });
      }
    }
  }

  private void onDataSetChange(int position, EventType eventType) {
    refreshProgressView();

    // A negative position names no row, so the whole list is redrawn.
    if (position < 0) {
      mAdapter.safeNotifyDataSetChanged();
      return;
    }

    switch (eventType){
      case ADD:
          mAdapter.safeNotifyItemInserted(position );
          break;
      case REMOVE:
          mAdapter.safeNotifyItemRemoved(position);
          break;
      case REFRESH:
          mAdapter.safeNotifyDataSetChanged();
          break;
      case UPDATE:
          mAdapter.safeNotifyItemChanged(position);
          break;
    }

  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMembershipEvent(MembershipEvent event) {
    // Each fragment reacts only to membership events for its own list; the ignore and presence
    // handlers below act only on the IGNORED and RECENT lists.
    if (mListType != event.getListType()) {
      return;
    }
    onDataSetChange(event.getPosition(), event.getEventType());
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onIgnoreEvent(IgnoreEvent event) {
    if (mListType != ListType.IGNORED) {
      return;
    }
    onDataSetChange(event.getPosition(), event.getEventType());
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPresenceEvent(PresenceEvent event) {
    if (mListType != ListType.RECENT) {
      return;
    }
    onDataSetChange(event.getPosition(), event.getEventType());
  }


}
