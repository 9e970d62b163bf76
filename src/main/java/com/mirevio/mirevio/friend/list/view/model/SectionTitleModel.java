/*
 * Holds one row inflated from list_item_friends_section_title whose only bound view is the
 * sectionTitle TextView; create inflates it with the parent's layout params but leaves attaching
 * it to the caller.
 */
package com.mirevio.mirevio.friend.list.view.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.internal.BaseViewHolder;

public class SectionTitleModel extends BaseViewHolder {

    @BindView(R.id.section_title) public TextView sectionTitle;

    public static SectionTitleModel create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_friends_section_title, parent, false);
        return new SectionTitleModel(view);
    }

    public SectionTitleModel(View itemView) {
        super(itemView);
    }
}
