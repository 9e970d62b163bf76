/*
 * RecyclerView adapter that shows games as an icon and a name, using either the card_game layout
 * or one the caller passes in. The constructor loads the font, picks the corner radius from the
 * layout and feeds the initial array through addGames. addGames appends the games and dispatches
 * DiffUtil updates, while clear empties the list with a full refresh. Each bound item gets its own
 * click listener, which forwards the game to the callback if one is set.
 */
package com.mirevio.mirevio.legacy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.network.dto.game.Game;
import com.mirevio.mirevio.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameAdapter extends SafeRecyclerViewAdapter<GameAdapter.GameViewHolder> {
  private ArrayList<Game> mDataset;
  private final int mLayoutId;
  private final RequestManager mGlide;
  private final Typeface mTypeface;
  private Context mContext;
  /**
   * Chosen once from the layout: games_corner for card_game and avatar_corner for any other
   * layout. Glide applies it on every bind.
   */
  private final Transformation<Bitmap>[] mTransformation;
  private Callback mCallback;

  public GameAdapter(Fragment fragment, Game[] itemsArr, int layoutId) {
    mContext = fragment.getContext();
    mTypeface = UIUtils.getTypeface(mContext, "fonts/RobotoCondensed-Light.ttf");

    mDataset = new ArrayList<>();
    mLayoutId = layoutId;

    mGlide = Glide.with(fragment);
    mTransformation = ImageUtil.getRoundedCornerTransformation(mContext,
        mLayoutId == R.layout.card_game ? R.dimen.games_corner : R.dimen.avatar_corner);

    // itemsArr must not be null, because Arrays.asList fails before the null check in addGames is
    // reached.
    addGames(Arrays.asList(itemsArr));
  }

  public GameAdapter(Fragment fragment, Game[] itemsArr) {
    this(fragment, itemsArr, R.layout.card_game);
  }

  @Override
  public GameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View v = LayoutInflater.from(viewGroup.getContext())
        .inflate(mLayoutId, viewGroup, false);
    return new GameViewHolder(v);
  }

  @Override
  public void onBindViewHolder(GameViewHolder holder, int position) {
    final Game game = mDataset.get(position);
    // A null entry returns early, so the recycled holder keeps whatever it last showed.
    if (game == null) return;

    // The RESULT disk cache stores the transformed bitmap. The default picture shows while loading
    // and on error.
    mGlide.load(game.icon)
        .placeholder(R.drawable.default_profile_pic)
        .error(R.drawable.default_profile_pic)
        .diskCacheStrategy(DiskCacheStrategy.RESULT)
        .dontAnimate()
        .bitmapTransform(mTransformation)
        .into(holder.gameIcon);

    // A new listener on every bind captures that game, so a recycled holder reports its current
    // item.
    holder.mCardView.setOnClickListener(new OnItemClickHelper(game));

    if (!TextUtils.isEmpty(game.name)) {
      holder.gameName.setText(game.name);
    } else {
      // Setting empty text explicitly clears a name left over from an earlier bind.
      holder.gameName.setText("");
    }

    // The condensed typeface is applied only for card_game; other layouts keep their own font.
    if (mLayoutId == R.layout.card_game) {
      holder.gameName.setTypeface(mTypeface);
    }
  }

  @Override
  public int getItemCount() {
    return mDataset.size();
  }

  public void setGameAdapterCallback(Callback callback) {
    mCallback = callback;
  }

  public void addGames(final List<Game> newGames) {
    if (null == newGames) return;

    // The old contents are copied before appending so DiffUtil has a before-list. For example, 3
    // old games plus 2 new ones normally diff as two insertions at positions 3 and 4.
    final List<Game> oldGames = new ArrayList<>(mDataset);
    mDataset.addAll(newGames);

    DiffUtil.calculateDiff(new DiffUtil.Callback() {
      @Override
      public int getOldListSize() {
        return oldGames.size();
      }

      @Override
      public int getNewListSize() {
        return mDataset.size();
      }

      @Override
      public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Both the identity check and the content check use Game.equals, so an item cannot be
        // reported as changed but still the same item.
        return oldGames.get(oldItemPosition).equals(mDataset.get(newItemPosition));
      }

      @Override
      public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldGames.get(oldItemPosition).equals(mDataset.get(newItemPosition));
      }
    }).dispatchUpdatesTo(this);
  }

  public void clear() {
    mDataset.clear();
    safeNotifyDataSetChanged();
  }

  class GameViewHolder extends RecyclerView.ViewHolder {
    View mCardView;
    AppCompatImageView gameIcon;
    AppCompatTextView gameName;

    public GameViewHolder(View cardView) {
      super(cardView);

      mCardView = cardView;
      gameIcon = (AppCompatImageView) cardView.findViewById(R.id.image);
      gameName = (AppCompatTextView) cardView.findViewById(R.id.info_text);
    }
  }

  public Game getItem(int position) {
    // Any out-of-range position returns null instead of throwing, including -1 and any index into
    // an empty list.
    if (position < 0 || position > mDataset.size()-1) return null;
    return mDataset.get(position);
  }

  private class OnItemClickHelper implements View.OnClickListener {
    private Game mGame;
    public OnItemClickHelper(Game game) {
      mGame = game;
    }

    @Override
    public void onClick(View v) {
      // Clicks made before a callback is set are ignored.
      if (null != mCallback) {
        mCallback.onGameClicked(mGame);
      }
    }
  }

  public interface Callback {
    void onGameClicked(Game game);
  }
}
