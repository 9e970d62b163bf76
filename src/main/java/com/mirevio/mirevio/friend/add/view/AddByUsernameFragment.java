/*
 * Searches users by username as the user types, showing the results in a list whose size and rows
 * the presenter owns. Each edit of the search bar goes to the presenter, which calls back through
 * the view methods to show or hide the clear button, empty the field, redraw one row or the whole
 * list, or open a user's profile. The presenter is bound only after the adapter, text watcher and
 * clear-button listener are in place, so its first callbacks find them ready.
 */
package com.mirevio.mirevio.friend.add.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.add.presenter.AddByUsernamePresenter;
import com.mirevio.mirevio.internal.MirevioFragment_old;
import com.mirevio.mirevio.legacy.SearchListFragment;

import javax.inject.Inject;

public class AddByUsernameFragment extends MirevioFragment_old implements AddByUsernameView {

    @Inject
    AddByUsernamePresenter presenter;

    @BindView(R.id.search_result_list)
    RecyclerView list;
    @BindView(R.id.search_bar)
    EditText searchBar;
    @BindView(R.id.clear_search)
    ImageButton clearSearchButton;

    /**
     * Created in onViewCreated before the presenter is bound, so the update methods rely on the
     * presenter calling them only after that point.
     */
    private SearchUserAdapter listAdapter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_friend_add_username;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listAdapter = new SearchUserAdapter(presenter, Glide.with(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        // A zero change duration makes a row refreshed through notifyItemChanged redraw at once
        // instead of cross-fading between its old and new contents.
        list.getItemAnimator().setChangeDuration(0);
        list.setAdapter(listAdapter);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including when clearSearchField sets the text to null, so
                // clearing also reaches the presenter as an empty query.
                presenter.onSearchTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchBar.requestFocus();
        clearSearchButton.setOnClickListener((v) -> {
            presenter.onSearchClearButtonClicked();
        });
        presenter.bind(this);
    }

    @Override
    public void enableSearClearButton(boolean enable) {
        // GONE rather than INVISIBLE, so the hidden button takes no room in the layout.
        clearSearchButton.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearSearchField() {
        searchBar.setText(null);
    }

    @Override
    public void updateSearchResultAt(int position) {
        listAdapter.notifyItemChanged(position);
    }

    @Override
    public void updateSearchResultList() {
        // The search event uses the field's text at the moment of the full refresh, so each call
        // counts as one logged search with the current query.
        String query = searchBar.getText().toString();
        AnalyticsHelper.getInstance(getContext()).generateSearchEvent(query, "", SearchListFragment.SearchType.FRIEND_USERNAME);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUserProfile(User user) {
        // The intent is built from the application context, while the activity is started from the
        // fragment.
        startActivity(ChannelActivity2.getIntent(getContext().getApplicationContext(), user, Source.FRIENDS));
    }
}
