/*
 * Connects each bound field of a GameBroadcastViewHolder to its view in the inflated card, and
 * clears those fields later. The constructor looks up every view by id in source and casts it
 * wherever the field has a narrower type than View. unbind drops the holder reference and nulls
 * each field. One instance binds one holder once, and unbind can succeed only one time.
 */
package com.mirevio.mirevio.game.page.view.model;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.ui.text.TightTextView;

public class GameBroadcastViewHolder_ViewBinding implements Unbinder {
  private GameBroadcastViewHolder target;

  public GameBroadcastViewHolder_ViewBinding(GameBroadcastViewHolder target, View source) {
    this.target = target;

    // This is a required lookup: if the id is absent, ButterKnife throws and puts the quoted field
    // name in the message. liveTag and delimiter stay plain Views, so no cast is done for them.
    target.liveTag = Utils.findRequiredView(source, R.id.live_tag, "field 'liveTag'");
    target.delimiter = Utils.findRequiredView(source, R.id.delimiter, "field 'delimiter'");
    target.image = Utils.findRequiredViewAsType(source, R.id.broadcast_image, "field 'image'", AppCompatImageView.class);
    target.broadcastTitle = Utils.findRequiredViewAsType(source, R.id.broadcast_title, "field 'broadcastTitle'", TightTextView.class);
    target.game = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'game'", AppCompatTextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", AppCompatTextView.class);
    target.viewers = Utils.findRequiredViewAsType(source, R.id.viewers, "field 'viewers'", AppCompatTextView.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", AppCompatTextView.class);
    target.matureTag = Utils.findRequiredViewAsType(source, R.id.mature_tag, "field 'matureTag'", AppCompatTextView.class);
    target.overflow = Utils.findRequiredViewAsType(source, R.id.overflow, "field 'overflow'", AppCompatImageButton.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.broadcast_share, "field 'share'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    GameBroadcastViewHolder target = this.target;
    // The target field also serves as the bound flag, so a second unbind fails here instead of
    // passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveTag = null;
    target.delimiter = null;
    target.image = null;
    target.broadcastTitle = null;
    target.game = null;
    target.username = null;
    target.viewers = null;
    target.likes = null;
    target.matureTag = null;
    target.overflow = null;
    target.share = null;
  }
}
