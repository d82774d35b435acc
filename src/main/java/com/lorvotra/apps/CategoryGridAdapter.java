/*
 * Binds category cells by reusing one holder and one click listener per inflated cell. Each bind
 * writes the category's name and sets the cell's id to its position, which CategoryClickListener
 * reads.
 */
package com.lorvotra.apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.CategoryInfo;

import java.util.List;

/**
 * The cells of a category grid. Each cell's id is its category's index, which CategoryClickListener
 * reads to open that category.
 */
public final class CategoryGridAdapter extends BaseAdapter {
    final Context context;
    final List<CategoryInfo> categories;
    final String pageLabel;

    public CategoryGridAdapter(Context context, List<CategoryInfo> categories, String pageLabel) {
        this.context = context;
        this.categories = categories;
        this.pageLabel = pageLabel;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.app_category_list_item, parent, false);
            holder = new CategoryItemViewHolder(this);
            holder.layout = (RelativeLayout) convertView;
            holder.icon = (ImageView) convertView.findViewById(R.id.category_icon);
            holder.title = (TextView) convertView.findViewById(R.id.category_title);
            // One listener is made per inflated cell and kept when the cell is recycled, so it
            // must read the position from the view's id and not capture it.
            holder.layout.setOnClickListener(new CategoryClickListener(this));
            convertView.setTag(holder);
        } else {
            holder = (CategoryItemViewHolder) convertView.getTag();
        }
        holder.title.setText(categories.get(position).mainTypeName);
        // This is reset on every bind because a recycled cell moves between positions. A cell
        // first bound at 2 and reused at 7 gets id 7, so its click opens category 7.
        holder.layout.setId(position);
        return convertView;
    }
}
