/*
 * Binds a SectionTitleModel's title TextView from a given item view and nulls it on unbind, which
 * can succeed only once per binding.
 */
package com.mirevio.mirevio.friend.list.view.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class SectionTitleModel_ViewBinding implements Unbinder {
  private SectionTitleModel target;

  public SectionTitleModel_ViewBinding(SectionTitleModel target, View source) {
    this.target = target;

    // Throws at bind time if the view with this id is missing or is not a TextView.
    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionTitleModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionTitle = null;
  }
}
