/*
 * Base fragment that lists photo URIs in a RecyclerView and sends a chosen photo through a
 * presenter. Subclasses supply the layout, layout manager, presenter and adapter. onViewCreated
 * builds the presenter and adapter once and asks for photos, and the presenter pushes results back
 * through showPhotos into the adapter. The instance is retained, so the presenter and adapter
 * outlive each view, while views are bound and unbound with every view lifecycle.
 */
package com.mirevio.mirevio.photo;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.chat.ChatFragment;

import java.util.List;

public abstract class AbstractPhotoListFragment extends Fragment implements CardPhotoAdapter.OnSendClickListener, PhotoListView {

    protected View rootView;
    @BindView(R.id.photo_recycler_view) RecyclerView mPhotoRecycler;
    private PhotoListPresenter mPresenter;
    private CardPhotoAdapter mAdapter;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its presenter and adapter across configuration changes;
        // otherwise the null check in onViewCreated would rebuild both and request photos again.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before the recycler setup below, which reads mPhotoRecycler.
        injectViews(view);
        // Runs once per retained instance, so photos are not requested again; each recreated
        // view gets a layout manager of its own and the retained adapter with the photos.
        if (mPresenter == null) {
            mPresenter = buildPresenter();
            mAdapter = buildPhotoAdapter();
            // The adapter reports taps to sendPhoto here, which forwards them to the presenter.
            mAdapter.setOnPhotoSendListener(this);
            mPresenter.onRequestPhotos();
        }
        RecyclerView.LayoutManager layoutManager = buildLayoutManager();
        mPhotoRecycler.setLayoutManager(layoutManager);
        mPhotoRecycler.setAdapter(mAdapter);
    }

    private void injectViews(View view) {
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter release its work for this view before the view bindings are cleared.
        if (mPresenter != null) {
            mPresenter.onReleaseView();
        }
        freeViews();
    }

    private void freeViews() {
        // Clears the fields bound in injectViews; mUnbinder is replaced on every bind, so each
        // view gets a matching unbind.
        mUnbinder.unbind();
    }

    @Override
    public void showPhotos(List<Uri> photos) {
        mAdapter.add(photos);
    }

    @Override
    public void closeView() {
        // Only a ChatFragment parent is asked to hide its photo drawer; with no parent, or any
        // other parent, nothing happens.
        if (this.getParentFragment() != null && getParentFragment() instanceof ChatFragment) {
            ((ChatFragment) getParentFragment()).hidePhotoDrawer();
        }
    }

    @Override
    public void sendPhoto(Uri photo) {
        if (mPresenter != null) {
            mPresenter.onSendPhoto(photo);
        }
    }

    protected abstract RecyclerView.LayoutManager buildLayoutManager();
    protected abstract PhotoListPresenter buildPresenter();
    protected abstract CardPhotoAdapter buildPhotoAdapter();
    protected abstract int getFragmentLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself; rootView stays reachable to subclasses.
        rootView = inflater.inflate(getFragmentLayout(), container, false);
        return rootView;
    }
}
