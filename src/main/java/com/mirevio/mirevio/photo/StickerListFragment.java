/*
 * Shows the chatroom's stickers in a four-column vertical grid and sends a tapped one as a sticker
 * message. newInstance stores the chatroom id in the arguments, onCreate reads it back, and
 * onAttach has the chat API injected. buildPresenter combines both into a StickerListPresenter
 * backed by a StickerRepository. Progress and empty state are no-ops, errors show a short toast,
 * and each successful send bumps the optional callback's counter.
 */
package com.mirevio.mirevio.photo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.data.api.ChatApi;

import dagger.android.support.AndroidSupportInjection;

public class StickerListFragment extends AbstractPhotoListFragment {
    private static final String KEY_CHATROOM_ID = "key_chatroom_id";

    ChatApi chatApi;

    private Callback callback;

    private String chatroomId;

    public static StickerListFragment newInstance(String chatroomId) {
        Bundle args = new Bundle();
        args.putString(KEY_CHATROOM_ID, chatroomId);
        StickerListFragment fragment = new StickerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The callback lives only in this field, not in the arguments Bundle; the method returns this
     * so it can be chained after newInstance.
     */
    public StickerListFragment addWorkaroundCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so chatApi is already set when the base fragment's
        // attach logic runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            chatroomId = args.getString(KEY_CHATROOM_ID);
        }
    }

    @Override
    protected PhotoListPresenter buildPresenter() {
        // Reads chatroomId and chatApi, so the repository gets null values if this is called
        // before onCreate and onAttach have set them.
        return new StickerListPresenter(this, new StickerRepository(chatroomId, chatApi));
    }

    @Override
    protected CardPhotoAdapter buildPhotoAdapter() {
        return new CardPhotoAdapter(this, ContextCompat.getColor(getContext(), android.R.color.transparent), R.dimen.image_card_size_small, false);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_photo_recycler_vertical;
    }

    @Override
    protected RecyclerView.LayoutManager buildLayoutManager() {
        return new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void closeView() {
        super.closeView();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError() {
        // getContext is null once the fragment is detached, and a late error callback can arrive
        // in that state.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.sticker_send_error_generic, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void notifyPhotoSent(String photoPath) {
        if (callback != null) {
            callback.incrementStickersSent();
        }
    }

    @Override
    public void showEmptyState() {
    }

    public interface Callback {
        void incrementStickersSent();
    }
}
