package com.mirevio.mirevio.internal;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.legacy.MainApplication;

/**
 * Base fragment of the screens that build their own Dagger component from the app component. It
 * inflates getFragmentLayout() and binds the ButterKnife views in onViewCreated.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as in DaggerActivity, so injected fields are set
        // before the subclass reads them. The application must be a MainApplication.
        setupComponent(((MainApplication) getActivity().getApplication()).getAppComponent());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        return inflater.inflate(getFragmentLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // The views are released before super.onDestroyView, for the view that onViewCreated bound.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract @LayoutRes int getFragmentLayout();

    protected abstract void setupComponent(AppComponent appComponent);
}
