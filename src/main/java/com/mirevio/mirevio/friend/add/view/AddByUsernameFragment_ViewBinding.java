/*
 * Wires an AddByUsernameFragment to its search bar, clear button and result list, found under a
 * given root view. The constructor looks up each view by id and casts it, and fails if a view is
 * absent or of the wrong type. unbind clears the same fields and may run only once.
 */
package com.mirevio.mirevio.friend.add.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class AddByUsernameFragment_ViewBinding implements Unbinder {
  private AddByUsernameFragment target;

  public AddByUsernameFragment_ViewBinding(AddByUsernameFragment target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", EditText.class);
    target.clearSearchButton = Utils.findRequiredViewAsType(source, R.id.clear_search, "field 'clearSearchButton'", ImageButton.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddByUsernameFragment target = this.target;
    // A second unbind throws, because the first call nulled target right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.clearSearchButton = null;
    target.list = null;
  }
}
