package com.mirevio.mirevio.internal;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base for the view holders whose fields are bound with ButterKnife: the constructor binds them,
 * so subclasses only declare their @BindView fields and call super.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
