/*
 * Runs a chat screen that shows a chatroom's message list and input controls, and hands user
 * actions to a presenter that drives the screen back through the ChatView methods. setupComponent
 * fills presenter and messageAdapter before they are used. onCreate reads the chatroom and owner
 * ids, and onActivityCreated binds the presenter with them. onResume, onPause and onDestroyView
 * forward to the presenter in matching pairs. The add, update and remove callbacks only signal a
 * position to the adapter, so the adapter's data must already hold the change when they are
 * called.
 */
package com.mirevio.mirevio.chat2.view;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.chat2.ChatModule;
import com.mirevio.mirevio.chat2.DaggerChatComponent;
import com.mirevio.mirevio.chat2.presenter.ChatPresenter;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.data.model.Message;
import com.mirevio.mirevio.internal.BaseFragment;
import com.mirevio.mirevio.onboarding.OnboardingActivity;
import com.mirevio.mirevio.onboarding.VerificationRequiredDialog;

import javax.inject.Inject;

public class ChatFragment2 extends BaseFragment implements ChatView {

    /**
     * Bundle keys used both for the fragment arguments and for the saved instance state.
     */
    private static final String KEY_CHATROOM_ID = "key_chatroom_id";
    private static final String KEY_CHATROOM_OWNER_ID = "key_chatroom_owner_id";

    /**
     * Filled by ChatFragment2_ViewBinding from the layout and set back to null by its unbind.
     */
    @BindView(R.id.recycler_view) RecyclerView messageList;
    @BindView(R.id.progress) ProgressBar progressBar;
    @BindView(R.id.edit_layout) View chatTextInputContainer;
    @BindView(R.id.edit) EditText chatTextInputView;
    @BindView(R.id.donate_btn) ImageButton donateButton;
    @BindView(R.id.slow_mode_btn) ImageButton slowModeButton;
    @BindView(R.id.send_btn) ImageButton sendButton;
    @BindView(R.id.close_btn) ImageButton closeButton;

    /**
     * Set from the arguments in onCreate, may be replaced from saved state in onActivityCreated,
     * and then passed to presenter.bindView.
     */
    private String chatroomId;
    private String chatroomOwnerId;

    /**
     * Set through the DaggerChatComponent built in setupComponent.
     */
    @Inject ChatPresenter presenter;
    @Inject ChatMessageAdapter messageAdapter;

    public ChatFragment2() {
        // Required empty public constructor
    }

    /**
     * Stores the ids in the arguments Bundle rather than in fields, so the framework can hand them
     * back when it recreates the fragment with the empty constructor.
     */
    public static ChatFragment2 newInstance(@NonNull String chatroomId, @NonNull String chatroomOwnerId) {
        Bundle args = new Bundle();
        args.putString(KEY_CHATROOM_ID, chatroomId);
        args.putString(KEY_CHATROOM_OWNER_ID, chatroomOwnerId);
        ChatFragment2 fragment = new ChatFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds a chat component on top of the app component with a new ChatModule and injects
        // presenter and messageAdapter into this fragment.
        DaggerChatComponent.builder()
            .appComponent(appComponent)
            .chatModule(new ChatModule())
            .build()
            .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the fragment to have been made by newInstance; without arguments, getArguments()
        // returns null and this line throws.
        chatroomId = getArguments().getString(KEY_CHATROOM_ID);
        chatroomOwnerId = getArguments().getString(KEY_CHATROOM_OWNER_ID);
    }

    @Override
    protected @LayoutRes int getFragmentLayout() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        UIUtils.colorizeProgress(progressBar, ContextCompat.getColor(getContext(), R.color.old_yellow));

        donateButton.setOnClickListener(v -> presenter.onDonateButtonClicked());
        slowModeButton.setOnClickListener(v -> presenter.onSlowModeButtonClicked());
        sendButton.setOnClickListener(v -> presenter.onSendButtonClicked());
        closeButton.setOnClickListener(v -> presenter.onCloseButtonClicked());

        // Builds a vertical layout manager that is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setAutoMeasureEnabled(false);
        // Stacking from the end fills the list from the bottom, so a short chat sits just above
        // the input area.
        linearLayoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(linearLayoutManager);
        messageList.setAdapter(messageAdapter);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println(">> onActivityCreated()");
        // A saved state exists only when the fragment is recreated, and its ids then replace the
        // ones read from the arguments.
        if (savedInstanceState != null) {
            System.out.println(">> Restoring state...");
            chatroomId = savedInstanceState.getString(KEY_CHATROOM_ID);
            chatroomOwnerId = savedInstanceState.getString(KEY_CHATROOM_OWNER_ID);
            savedInstanceState.remove(KEY_CHATROOM_ID);
            savedInstanceState.remove(KEY_CHATROOM_OWNER_ID);
        }
        System.out.println(">> chatroomId: " + chatroomId);
        System.out.println(">> chatroomOwnerId: " + chatroomOwnerId);
        // Binding happens once the ids are settled and is undone by unbindView in onDestroyView.
        presenter.bindView(this, chatroomId, chatroomOwnerId);
    }

    @Override
    public void onResume() {
        System.out.println(">> onResume()");
        super.onResume();
        // Runs after super.onResume, while onPause tells the presenter before calling super, so
        // the presenter's active period sits inside the fragment's.
        presenter.onViewResumes();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        System.out.println(">> onSaveInstanceState()");

        // Keep the ids needed to bind the presenter again after recreation.
        outState.putString(KEY_CHATROOM_ID, chatroomId);
        outState.putString(KEY_CHATROOM_OWNER_ID, chatroomOwnerId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        System.out.println(">> onPause()");
        presenter.onViewPauses();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        System.out.println(">> onDestroyView()");
        presenter.unbindView();
        super.onDestroyView();
    }

    @Override
    public void showLoginScreen() {
        startActivity(OnboardingActivity.getIntent(getActivity()));
    }

    @Override
    public void showVerificationRequiredDialog(String userEmail) {
        VerificationRequiredDialog.newInstance(userEmail).show(getActivity());
    }

    @Override
    public void showDonationConfirmationDialog() {

    }

    @Override
    public void showMessageLoadingSpinner(boolean shouldShow) {
        // GONE also removes the spinner's space from the layout.
        progressBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDonateButton(boolean shouldShow) {
        donateButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSlowModeButton(boolean shouldShow) {
        slowModeButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void shouldShowChatOptionsButton(boolean shouldShow) {
    }

    @Override
    public void showSendMessageButton(boolean shouldShow) {
        // INVISIBLE keeps the button's space, so hiding it does not shift the input row, unlike
        // the GONE used for the other buttons.
        sendButton.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showCloseKeyboardButton(boolean shouldShow) {
        closeButton.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void scrollChatToEnd() {
        // With no items, itemCount - 1 would be -1, so scrolling happens only when the list has at
        // least one message.
        int itemCount = messageAdapter.getItemCount();
        if (itemCount > 0) {
            messageList.smoothScrollToPosition(itemCount - 1);
        }
    }

    @Override
    public void clearChatMessageBox() {
        // Empties the existing text in place instead of setting a new one.
        chatTextInputView.getText().clear();
    }

    @Override
    public void refreshMessages() {
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void addChatMessage(final int position, final Message newMessage) {
        // Only tells the adapter that a row appeared at position; the adapter must already contain
        // the message there.
        messageAdapter.notifyItemInserted(position);
    }

    @Override
    public void updateChatMessage(final int position, final Message updatedMessage) {
        messageAdapter.notifyItemChanged(position);

    }

    @Override
    public void removeChatMessage(final int position, final Message messageToRemove) {
        messageAdapter.notifyItemRemoved(position);
    }
}
