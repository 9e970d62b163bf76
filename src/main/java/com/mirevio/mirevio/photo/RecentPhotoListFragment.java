/*
 * Photo list fragment for a chat room. It shows images from MediaStore's external content URI in a
 * horizontal strip and reports upload progress and sent counts to a Callback. Dagger fills chatApi
 * and photoApi in onAttach, and onCreate reads the chat room ID from the arguments. The base class
 * then calls buildPresenter, which joins a RecentPhotoRepository to a RecentPhotoListPresenter.
 * The presenter answers through the PhotoListView methods here, which forward to the callback when
 * one is set or show the empty and error states.
 */
package com.mirevio.mirevio.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.data.api.ChatApi;
import com.mirevio.mirevio.data.api.PhotoApi;

import timber.log.Timber;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

public class RecentPhotoListFragment extends AbstractPhotoListFragment {

    /**
     * Gets upload start and end events and a count bump for each sent photo; it is optional and
     * cleared on detach.
     */
    public interface Callback {
        void onPhotoUploadStart();
        void onPhotoUploadEnd();
        void incrementPhotosSent();
    }

    private static final String KEY_CHATROOM_ID = "key_chatroom_id";

    @BindView(R.id.empty_message_container)
    View mEmptyMessageContainer;
    @BindView(R.id.empty_message)
    TextView mEmptyMessageTextView;

    /**
     * Package-visible so RecentPhotoListFragment_MembersInjector can assign them; both must be set
     * before buildPresenter runs.
     */
    ChatApi chatApi;
    PhotoApi photoApi;

    private String chatroomId;

    private Callback callback;

    private RecentPhotoListPresenter mPresenter;

    public RecentPhotoListFragment() {
        // Required empty public constructor
    }

    /**
     * The chat room ID goes into the arguments, which are kept when the fragment is recreated.
     */
    public static RecentPhotoListFragment newInstance(String chatroomId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CHATROOM_ID, chatroomId);

        RecentPhotoListFragment recentPhotoListFragment = new RecentPhotoListFragment();
        recentPhotoListFragment.setArguments(bundle);
        return recentPhotoListFragment;
    }

    /**
     * Returns this so the call can be chained after newInstance; the callback is held only in a
     * field, not in the arguments.
     */
    public RecentPhotoListFragment setWorkaroundCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so both API fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this);

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // chatroomId stays null when no arguments were supplied.
            chatroomId = getArguments().getString(KEY_CHATROOM_ID);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once the callback is dropped, the progress and count methods stop forwarding, since each
        // checks it for null.
        callback = null;
    }

    @Override
    protected PhotoListPresenter buildPresenter() {
        // getContext() must be non-null here; the base class calls this from onViewCreated, while
        // the fragment is attached.
        final ContentResolver contentResolver = getContext().getContentResolver();
        RecentPhotoRepository repository = new RecentPhotoRepository(photoApi, contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mPresenter = new RecentPhotoListPresenter(this, repository, chatroomId, chatApi);
        return mPresenter;
    }

    @Override
    protected CardPhotoAdapter buildPhotoAdapter() {
        // Uses the adapter defaults: white background, the large card size and confirmation before
        // sending.
        return new CardPhotoAdapter(this);
    }

    @Override
    protected RecyclerView.LayoutManager buildLayoutManager() {
        // A horizontal list that is not reversed.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the empty message every time the fragment resumes; showPhotos shows it again only
        // when an empty list arrives.
        if (mEmptyMessageContainer.getVisibility() == View.VISIBLE) {
            mEmptyMessageContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPhotos(List<Uri> photos) {
        super.showPhotos(photos);
        // The empty list still reaches the adapter first, and only then is the empty state shown.
        if (photos.isEmpty()) {
            showEmptyState();
        }
    }

    @Override
    public void showProgress() {
        if (callback != null) {
            callback.onPhotoUploadStart();
        }
    }

    @Override
    public void hideProgress() {
        if (callback != null) {
            callback.onPhotoUploadEnd();
        }
    }

    @Override
    public void showEmptyState() {
        // Shown only while the fragment is visible, so an empty result that arrives while it is
        // hidden leaves the message off.
        if (isVisible()) {
            mEmptyMessageTextView.setText(R.string.error_image_upload_no_photos);
            mEmptyMessageContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // Skipped while detached, because a toast needs a context.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.error_image_upload_generic, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void notifyPhotoSent(final String imageUri) {
        Timber.d("notifyPhotoSent(%s)", imageUri);
        // A sent photo ends the progress callback before the sent count is bumped.
        hideProgress();
        if (callback != null) {
            callback.incrementPhotosSent();
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_photo_recycler;
    }
}
