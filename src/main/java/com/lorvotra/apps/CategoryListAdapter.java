/*
 * Shows a list of AppBean items as rows with a title and the category as subtitle, and handles a
 * tap on a row. Rows reuse a SimpleViewHolder kept in the view tag, so the layout lookups happen
 * only once per inflated row. A tap checks the network first. It then opens a dialog that names
 * the app, and only the positive button passes the bean and its position on to
 * MulitDownloadConfirmListener. The adapter and its dialogs share the list the host passed in.
 */
package com.lorvotra.apps;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.AppBean;
import com.lorvotra.reciver.ConnectChangeReceiver;

import java.util.List;

/**
 * The rows of the Wi-Fi update list (Apps_Featured). A tap on a row asks in a popup before the app's
 * download starts (MulitDownloadConfirmListener); with no network the connect prompt shows instead.
 * The host's callback gets the package of each download that started.
 */
public final class CategoryListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    final Context context;
    /**
     * Kept as passed, not copied. Every position handed to getItem, getView and onItemClick
     * indexes straight into this list, so the host must notify the adapter after changing it.
     */
    final List<AppBean> items;
    final StringCallback callback;

    public CategoryListAdapter(Context context, List<AppBean> items, StringCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleViewHolder holder;
        // A new row inflates the layout and stores its four views in the tag. A recycled row takes
        // its holder back from the tag, so only the text is set for each position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_app_feature_update_app_list_item,
                    parent, false);
            holder = new SimpleViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.update_icon);
            holder.title = (TextView) convertView.findViewById(R.id.update_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.update_subtitle);
            holder.arrow = (ImageView) convertView.findViewById(R.id.update_arrow);
            convertView.setTag(holder);
        } else {
            holder = (SimpleViewHolder) convertView.getTag();
        }
        AppBean bean = items.get(position);
        holder.title.setText(bean.getTitle());
        // The category text fills the subtitle line.
        holder.subtitle.setText(bean.getCategory());
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When getNetworkType reports -1, no dialog is built. InstallToastRunnable runs at once on
        // this thread and the tap ends there.
        if (ConnectChangeReceiver.getNetworkType() == -1) {
            new InstallToastRunnable(this).run();
            return;
        }
        AppBean bean = items.get(position);
        // Nothing starts here. The positive button passes the bean and its position to
        // MulitDownloadConfirmListener, and cancel goes to PopupDismissListener.
        new AlertDialog.Builder(context).setTitle(bean.getTitle()).setMessage(R.string.category_update_confirm)
                .setPositiveButton(R.string.category_update, new MulitDownloadConfirmListener(this, bean, position))
                .setNegativeButton(android.R.string.cancel, new PopupDismissListener(this)).show();
    }
}
