/*
 * Holds the arrow, icon, title and subtitle views of one category list row, together with its
 * owning CategoryListAdapter.
 */
package com.lorvotra.apps;

import android.widget.ImageView;
import android.widget.TextView;

final class SimpleViewHolder {
    ImageView arrow;
    ImageView icon;
    TextView subtitle;
    TextView title;
    final CategoryListAdapter adapter;

    SimpleViewHolder(CategoryListAdapter categoryAdapter) {
        adapter = categoryAdapter;
    }
}
