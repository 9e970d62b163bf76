/*
 * RecyclerView adapter that shows photo URIs as square cards loaded with Glide and reports a
 * chosen photo to an OnSendClickListener. add appends photos; each card's pixel size comes from a
 * dimension resource and its background from a color. With confirmation on, a tap reveals that
 * card's send button and hides the previously revealed one, and the button fires the listener.
 * With confirmation off, a tap sends at once. Either kind of tap also scrolls the attached
 * RecyclerView to that card.
 */
package com.mirevio.mirevio.photo;

import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.internal.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CardPhotoAdapter extends RecyclerView.Adapter<CardPhotoAdapter.PhotoViewHolder> {

    interface OnSendClickListener {
        void sendPhoto(Uri image);
    }

    static class PhotoViewHolder extends BaseViewHolder {
        @BindView(R.id.send_image_btn) Button mSendImageButton;
        @BindView(R.id.photo_overlay) RelativeLayout mOverlayView;
        @BindView(R.id.photo_iv) ImageView mPhotoView;
        final View mItemView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        void setOnClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }

        void setOnSendListener(View.OnClickListener listener) {
            mSendImageButton.setOnClickListener(listener);
        }
    }

    /**
     * A weak reference does not keep the fragment from being collected; it is read in the
     * constructor and again on every bind.
     */
    private final WeakReference<Fragment> mContainer;
    private final ArrayList<Uri> mImages;
    private final int mBackgroundColor;
    private final int mHolderSize;

    private boolean mHasSendConfirmation;
    /**
     * Overlay of the card tapped last in confirmation mode; showSendButton looks up a send button
     * inside it so it can hide it.
     */
    private View mCurrentlySelected;
    /**
     * Set only while the adapter is attached; the click handler reads it to scroll.
     */
    private RecyclerView mAttachedRecycler;
    private OnSendClickListener mListener;

    public CardPhotoAdapter(Fragment context) {
        this(context, Color.WHITE);
    }

    public CardPhotoAdapter(Fragment context, int backgroundColor) {
        this(context, backgroundColor, R.dimen.image_card_size_large);
    }

    public CardPhotoAdapter(Fragment context, int backgroundColor, int holderSizeRes) {
        this(context, backgroundColor, holderSizeRes, true);
    }

    public CardPhotoAdapter(Fragment context, int backgroundColor, int holderSizeRes, boolean requireConfirmationBeforeSend) {
        mContainer = new WeakReference<>(context);
        mImages = new ArrayList<>();
        mBackgroundColor = backgroundColor;
        mHasSendConfirmation = requireConfirmationBeforeSend;
        mCurrentlySelected = null;
        // Resolves the size resource to pixels through the fragment's resources, so the fragment
        // must be non-null here. The two-argument constructor passes
        // R.dimen.image_card_size_large.
        mHolderSize = mContainer.get().getResources().getDimensionPixelSize(holderSizeRes);
    }

    public void setOnPhotoSendListener(OnSendClickListener listener) {
        mListener = listener;
    }

    public void add(List<Uri> images) {
        // Appends rather than replaces, then redraws the whole list, so adding the same URIs twice
        // shows them twice.
        mImages.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mAttachedRecycler = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mAttachedRecycler = null;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated with no parent, so the layout params set two lines below are what makes each
        // card mHolderSize by mHolderSize pixels.
        final PhotoViewHolder holder = new PhotoViewHolder(View.inflate(parent.getContext(), R.layout.list_item_photo_card, null));
        holder.mItemView.setBackgroundColor(mBackgroundColor);
        holder.mItemView.setLayoutParams(new ViewGroup.LayoutParams(mHolderSize, mHolderSize));
        final CardPhotoAdapter adapter = this;
        // Hides the button and sends the photo at the holder's position as read at click time, so
        // the choice stays correct after items shift; mListener must already be set.
        holder.setOnSendListener(view -> {
                    holder.mSendImageButton.setVisibility(View.GONE);
                    adapter.mListener.sendPhoto(adapter.mImages.get(holder.getAdapterPosition()));
                }
        );
        holder.setOnClickListener(view -> {
            // In confirmation mode the tap toggles the overlay's selected state and records it as
            // the current selection; otherwise it sends the photo directly.
            if (adapter.mHasSendConfirmation) {
                adapter.showSendButton(holder);
                holder.mOverlayView.setSelected(!holder.mOverlayView.isSelected());
                adapter.mCurrentlySelected = holder.mOverlayView;
            } else {
                adapter.mListener.sendPhoto(adapter.mImages.get(holder.getAdapterPosition()));
            }
            adapter.mAttachedRecycler.scrollToPosition(holder.getAdapterPosition());
        });
        return holder;
    }

    private void showSendButton(final PhotoViewHolder holder) {
        // Deselects the previously recorded overlay and fades its send button to transparent over
        // 85 ms, setting it GONE once the fade ends.
        if (mCurrentlySelected != null) {
            mCurrentlySelected.setSelected(false);
            final View sendView = mCurrentlySelected.findViewById(R.id.send_image_btn);
            sendView.animate()
                    .withEndAction(() -> sendView.setVisibility(View.GONE))
                    .alpha(0f)
                    .setDuration(85)
                    .start();
        }
        // The tapped card's button becomes VISIBLE as its 85 ms fade to full opacity starts.
        holder.mSendImageButton.animate()
                .withStartAction(() -> holder.mSendImageButton.setVisibility(View.VISIBLE))
                .alpha(1f)
                .setDuration(85)
                .start();
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // Requests the image at mHolderSize pixels square, matching the card size set in
        // onCreateViewHolder.
        Glide.with(mContainer.get()).load(mImages.get(position)).override(mHolderSize, mHolderSize).into(holder.mPhotoView);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }
}
