package com.lorvotra.apps;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.download.DownloadStatusListener;
import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.AppBean;
import com.zenlanor.monetization.cyads.CyAds;

import java.util.List;
import java.util.Map;

/**
 * The cells of an app grid: name ("Ad" for an ad) and an action button that follows the app's
 * download and install state. A tap on a cell opens the app's detail (an ad's through the ad SDK);
 * the button downloads the app, or opens the ad. The context must be an Activity.
 */
public class AppGridAdapter extends BaseAdapter implements DownloadStatusListener {

    /** While false, cells are not refreshed from download states. */
    boolean enabled = true;

    final Context context;
    final List<AppBean> items;
    /** The page's stat params (currentPage, module, new_currentPage, ...), may be null. */
    final Map<String, String> pageParams;
    final String moduleName;
    private final String downloadLabel;
    private final GridItemClickListener itemClickListener = new GridItemClickListener(this);
    private final GridActionController actionListener = new GridActionController(this);
    private final GridAdsActionListener adsActionListener = new GridAdsActionListener(this);
    private final InnerHandler handler;

    public AppGridAdapter(Context context, List<AppBean> items, Map<String, String> pageParams,
            String downloadLabel) {
        this.context = context;
        this.items = items;
        this.pageParams = pageParams;
        this.moduleName = pageParams == null ? null : pageParams.get("module");
        this.downloadLabel = downloadLabel;
        handler = new InnerHandler(this, Looper.getMainLooper());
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.app_grid_item, parent, false);
            convertView.setOnClickListener(itemClickListener);
        }
        AppBean bean = items.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(bean.getTitle());
        convertView.findViewById(R.id.badge_text).setVisibility(bean.isAds() ? View.VISIBLE : View.INVISIBLE);
        TextView button = (TextView) convertView.findViewById(R.id.button_text);
        MulitDownloadBean task = bean.isAds() ? null : MulitDownloadManager.getInstance(context).findTask(bean);
        AppButtonState state = AppListAdapter.getButtonState(bean, task);
        button.setText(AppListAdapter.getButtonText(context, state, task));
        convertView.setTag(Integer.valueOf(position));
        button.setTag(Integer.valueOf(position));
        button.setOnClickListener(bean.isAds() ? adsActionListener : actionListener);
        if (bean.isAds()) {
            CyAds.getInstance().handleNativeAdsShow(bean.adsEntity);
        }
        return convertView;
    }

    /** Called on the download's thread: the cells are refreshed on the UI thread. */
    @Override
    public void onStatusChanged(List<MulitDownloadBean> beans) {
        for (MulitDownloadBean bean : beans) {
            handler.obtainMessage(1, bean).sendToTarget();
        }
    }

    @Override
    public boolean filter(MulitDownloadBean bean) {
        return !(bean instanceof AppBean);
    }

    /** A download changed its state: the cells show it when the app is in the grid. */
    static void handleAppBean(AppGridAdapter owner, AppBean bean) {
        if (AppListAdapter.contains(owner.items, bean)) {
            owner.notifyDataSetChanged();
        }
    }
}
