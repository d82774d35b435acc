/*
 * Caches the views of one app list row, including the progress and loading bars, so the row can be
 * rebound without looking each view up again. It also keeps a reference to the owning
 * AppListAdapter.
 */
package com.lorvotra.apps;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvotra.view.DownProgressBar;

final class AppItemViewHolder {
    ImageView arrow;
    ImageView badge;
    TextView badgeText;
    RelativeLayout buttonLayout;
    TextView buttonText;
    RatingBar ratingBar;
    ImageView icon;
    TextView sizeText;
    TextView statusText;
    TextView title;
    TextView extraText;
    TextView downloadText;
    TextView infoText;
    RelativeLayout layout;
    RelativeLayout progressLayout;
    DownProgressBar progressBar;
    ProgressBar loadingBar;
    final AppListAdapter adapter;

    AppItemViewHolder(AppListAdapter adapter) {
        this.adapter = adapter;
    }
}
