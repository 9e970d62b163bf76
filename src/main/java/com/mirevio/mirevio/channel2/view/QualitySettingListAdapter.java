/*
 * Shows one row per video Format plus a final AUTO row, and reports taps as row positions through
 * an Rx stream. setVideoFormats rebuilds the labels from each Format's height or bitrate. A tapped
 * position equal to the number of formats is the AUTO row.
 */
package com.mirevio.mirevio.channel2.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.Format;
import com.mirevio.mirevio.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

class QualitySettingListAdapter extends RecyclerView.Adapter<QualitySettingListAdapter.QualitySettingItemViewHolder> {
  private List<String> labels = new ArrayList<>();
  /**
   * A PublishSubject delivers only the clicks made after a subscriber attaches.
   */
  private PublishSubject<Integer> clickPublisher = PublishSubject.create();

  @Override public QualitySettingItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_quality, parent, false);
    return new QualitySettingItemViewHolder(itemView);
  }

  @Override public void onBindViewHolder(QualitySettingItemViewHolder holder, int position) {
    String quality = labels.get(position);
    holder.qualityItem.setText(quality);
    // Publishes the position captured at bind time. notifyDataSetChanged after each rebuild
    // rebinds the rows, so that position stays in step with labels.
    holder.qualityItem.setOnClickListener(v -> clickPublisher.onNext(position));
  }

  @Override public int getItemCount() {
    return labels.size();
  }

  String getItemAt(int position) {
    return labels.get(position);
  }

  Observable<Integer> getClickObservable() {
    // asObservable hides the subject, so callers can subscribe but not emit.
    return clickPublisher.asObservable();
  }

  void setVideoFormats(List<Format> formats) {
    labels.clear();
    for (Format format : formats) {
      String qualityLabel = getQualityLabel(format);
      labels.add(qualityLabel);
    }
    // AUTO is appended after the formats: with formats giving 720p and 480p the rows are 720p,
    // 480p, AUTO, and position 2 means AUTO. An empty list still yields the single AUTO row.
    labels.add("AUTO");
    notifyDataSetChanged();
  }

  // Uses the video height when known, otherwise the bitrate
  private String getQualityLabel(Format f) {
    int height = f.height;
    int bitrate = f.bitrate;
    // A height of 720 gives "720p". With height 0 or less and a bitrate of 1500000 it gives
    // "1500kbps", while integer division turns any bitrate below 1000 into "0kbps".
    if (height > 0) {
      return height + "p";
    } else {
      return (bitrate / 1000) + "kbps";
    }
  }

  class QualitySettingItemViewHolder extends RecyclerView.ViewHolder {
    TextView qualityItem;

    QualitySettingItemViewHolder(View itemView) {
      super(itemView);
      // The item layout's root must be a TextView, or this cast throws.
      qualityItem = (TextView) itemView;
    }
  }
}
