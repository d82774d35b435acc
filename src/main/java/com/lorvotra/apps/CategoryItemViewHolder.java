package com.lorvotra.apps;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one category grid cell. The fields are set outside this class.
 */
final class CategoryItemViewHolder {
    RelativeLayout layout;
    ImageView icon;
    TextView title;
    final CategoryGridAdapter adapter;

    CategoryItemViewHolder(CategoryGridAdapter categoryAdapter) {
        adapter = categoryAdapter;
    }
}
