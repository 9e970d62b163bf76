/*
 * Looks up the chat fragment's views inside a root view and assigns them to its fields, then
 * releases them on unbind. The constructor sets all eight fields. unbind sets them back to null
 * and also clears the stored target, so a second call throws IllegalStateException.
 */
package com.mirevio.mirevio.chat2.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class ChatFragment2_ViewBinding<T extends ChatFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public ChatFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type, and names the field in the error.
    target.messageList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'messageList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.chatTextInputContainer = Utils.findRequiredView(source, R.id.edit_layout, "field 'chatTextInputContainer'");
    target.chatTextInputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'chatTextInputView'", EditText.class);
    target.donateButton = Utils.findRequiredViewAsType(source, R.id.donate_btn, "field 'donateButton'", ImageButton.class);
    target.slowModeButton = Utils.findRequiredViewAsType(source, R.id.slow_mode_btn, "field 'slowModeButton'", ImageButton.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendButton'", ImageButton.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageList = null;
    target.progressBar = null;
    target.chatTextInputContainer = null;
    target.chatTextInputView = null;
    target.donateButton = null;
    target.slowModeButton = null;
    target.sendButton = null;
    target.closeButton = null;

    // Clearing target is what lets the check at the top of unbind catch a repeated call.
    this.target = null;
  }
}
