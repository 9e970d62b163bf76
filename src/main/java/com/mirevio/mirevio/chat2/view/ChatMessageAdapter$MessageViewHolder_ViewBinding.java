/*
 * Attaches the six views of a standard chat message card to a MessageViewHolder and detaches them
 * again. The constructor resolves each id in the inflated card and assigns it to the matching
 * holder field. unbind can only follow construction; it nulls every assigned field and then
 * releases the holder.
 */
package com.mirevio.mirevio.chat2.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class ChatMessageAdapter$MessageViewHolder_ViewBinding<T extends ChatMessageAdapter.MessageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatMessageAdapter$MessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type, so a layout missing one of
    // these ids fails here, when the holder is created, rather than later during binding.
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'username'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitle'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'message'", TextView.class);
    target.moderatedMessage = Utils.findRequiredViewAsType(source, R.id.moderation_text, "field 'moderatedMessage'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'icon'", ImageView.class);
    target.richContentContainer = Utils.findRequiredViewAsType(source, R.id.rich_content, "field 'richContentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.username = null;
    target.subtitle = null;
    target.message = null;
    target.moderatedMessage = null;
    target.icon = null;
    target.richContentContainer = null;

    // Clearing target means a repeat unbind hits the exception above.
    this.target = null;
  }
}
