package com.lorvotra.apps;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.download.DownloadState;
import com.lorvotra.download.DownloadStatusListener;
import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.AppBean;
import com.lorvotra.view.DownProgressBar;
import com.zenlanor.monetization.cyads.CyAds;

import java.util.List;
import java.util.Map;

/**
 * The rows of an app list: name, category ("Ad" for an ad) and an action button that follows the
 * app's download and install state. A tap on a row opens the app's detail (an ad's through the ad
 * SDK); the button downloads it (an ad's opens the ad). The context must be an Activity.
 */
public class AppListAdapter extends BaseAdapter implements DownloadStatusListener {

    /** While false, rows are not refreshed from download states. */
    static boolean enabled = true;

    final Context context;
    final List<AppBean> items;
    /** The page's stat params (currentPage, module, new_currentPage, searchKey, ...), may be null. */
    final Map<String, String> params;
    private final String downloadLabel;
    private final AppItemClickListener itemClickListener = new AppItemClickListener(this);
    private final AppActionController actionController = new AppActionController(this);
    private final WeakAdapterHandler handler;

    public AppListAdapter(Context context, List<AppBean> items, Map<String, String> params,
            String downloadLabel) {
        this.context = context;
        this.items = items;
        this.params = params;
        this.downloadLabel = downloadLabel;
        handler = new WeakAdapterHandler(Looper.getMainLooper(), this);
        MulitDownloadManager.getInstance(context).addListener(this);
    }

    public String getDownloadLabel() {
        return downloadLabel;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false);
            holder = new AppItemViewHolder(this);
            holder.layout = (RelativeLayout) convertView;
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.badgeText = (TextView) convertView.findViewById(R.id.badge_text);
            holder.infoText = (TextView) convertView.findViewById(R.id.info_text);
            holder.progressBar = (DownProgressBar) convertView.findViewById(R.id.progress_bar);
            holder.buttonLayout = (RelativeLayout) convertView.findViewById(R.id.button_layout);
            holder.buttonText = (TextView) convertView.findViewById(R.id.button_text);
            holder.layout.setOnClickListener(itemClickListener);
            // The row's own tag is its position, which the click listeners read.
            convertView.setTag(R.id.app_item_layout, holder);
        } else {
            holder = (AppItemViewHolder) convertView.getTag(R.id.app_item_layout);
        }
        AppBean bean = items.get(position);
        holder.title.setText(bean.getTitle());
        holder.infoText.setText(bean.getCategory());
        holder.badgeText.setVisibility(bean.isAds() ? View.VISIBLE : View.GONE);
        holder.layout.setTag(Integer.valueOf(position));
        holder.buttonLayout.setTag(Integer.valueOf(position));
        holder.buttonLayout.setOnClickListener(bean.isAds() ? itemClickListener : actionController);
        MulitDownloadBean task = bean.isAds() ? null : MulitDownloadManager.getInstance(context).findTask(bean);
        AppButtonState state = getButtonState(bean, task);
        holder.buttonText.setText(getButtonText(context, state, task));
        holder.progressBar.setVisibility(state == AppButtonState.DOWNING || state == AppButtonState.PAUSE
                ? View.VISIBLE : View.GONE);
        holder.progressBar.setProgress(task == null ? 0 : task.getProgress());
        if (bean.isAds()) {
            CyAds.getInstance().handleNativeAdsShow(bean.adsEntity);
        }
        return convertView;
    }

    /** The button's state for the app's download task (null: none) and install status. */
    static AppButtonState getButtonState(AppBean bean, MulitDownloadBean task) {
        switch (task == null ? DownloadState.STATE_INIT : task.getDownloadState()) {
        case STATE_WAITING:
            return AppButtonState.WAITING;
        case STATE_PREPARE:
            return AppButtonState.PREPARE;
        case STATE_DOWNING:
            return AppButtonState.DOWNING;
        case STATE_PAUSE:
            return AppButtonState.PAUSE;
        case STATE_FAILED:
            return AppButtonState.FAILED;
        case STATE_FINISH:
            if (bean.getStatus() != 0) {
                return AppButtonState.INSTALL;
            }
        default:
            return bean.getStatus() == 0 ? AppButtonState.OPEN : AppButtonState.DOWNLOAD;
        }
    }

    static String getButtonText(Context context, AppButtonState state, MulitDownloadBean task) {
        String text = context.getResources().getStringArray(R.array.app_button_states)[state.ordinal()];
        return state == AppButtonState.DOWNING ? String.format(text, task.getProgress()) : text;
    }

    /** Called on the download's thread: the rows are refreshed on the UI thread. */
    @Override
    public void onStatusChanged(List<MulitDownloadBean> beans) {
        for (MulitDownloadBean bean : beans) {
            handler.obtainMessage(1, bean).sendToTarget();
        }
    }

    /** Only apps' downloads concern the rows. */
    @Override
    public boolean filter(MulitDownloadBean bean) {
        return !(bean instanceof AppBean);
    }

    /** A download changed its state: the rows show it when the app is in the list. */
    static void handleAppBean(AppListAdapter adapter, AppBean bean) {
        if (contains(adapter.items, bean)) {
            adapter.notifyDataSetChanged();
        }
    }

    static boolean contains(List<AppBean> items, AppBean bean) {
        for (AppBean item : items) {
            if (TextUtils.equals(item.getPackageName(), bean.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
