/*
 * Fragment base that injects dependencies on attach and inflates the layout a subclass names. It
 * binds annotated views once the view is created and unbinds them when the view is destroyed.
 * Subclasses supply only getFragmentLayout. The bind in onViewCreated and the unbind in
 * onDestroyView must pair up.
 */
package com.mirevio.mirevio.internal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dagger.android.support.AndroidSupportInjection;

@Deprecated
public abstract class MirevioFragment_old extends Fragment {

    private Unbinder mUnbinder;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getFragmentLayout(), container, false);
        return rootView;
    }

    protected abstract int getFragmentLayout();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectViews(view);
    }

    private void injectViews(final View view) {
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        freeViews();
        super.onDestroyView();
    }

    private void freeViews() {
        // Requires onViewCreated to have run for this view, since mUnbinder is set only there.
        mUnbinder.unbind();
    }
}
