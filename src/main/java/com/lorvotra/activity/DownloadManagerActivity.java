/*
 * Lists every download task of MulitDownloadManager with its state, progress and speed, and lets
 * each row's button pause or restart its task. The activity registers as the manager's status
 * listener, and each status change posts run to the UI thread. run re-reads the task list, updates
 * the title count and the empty view, and redraws TaskAdapter's rows. A row's button tag holds its
 * position, and onClick looks the task up in the tasks list as run last loaded it. The title view
 * serves as the count label and as the anchor given to a pre-draw listener.
 */
package com.lorvotra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.download.DownloadState;
import com.lorvotra.download.DownloadStatusListener;
import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.download.MulitDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The download manager screen: every download task with its state, progress and speed, and a button to
 * pause, resume or install it.
 */
public class DownloadManagerActivity extends Activity implements DownloadStatusListener, Runnable,
        View.OnClickListener {

    /** Height and screen top of the title bar, measured before the first draw. */
    static final class AnchorInfo {
        int height;
        int top;
    }

    final AnchorInfo anchorInfo = new AnchorInfo();
    View anchorView;
    MulitDownloadManager downloadData;
    /**
     * Starts empty, so getCount is 0 before the first run; each run replaces it rather than
     * copying into it.
     */
    List<MulitDownloadBean> tasks = new ArrayList<MulitDownloadBean>();
    private TaskAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_downloadmanager);
        downloadData = MulitDownloadManager.getInstance(this);
        anchorView = findViewById(R.id.download_title);
        emptyView = (TextView) findViewById(R.id.download_empty);
        adapter = new TaskAdapter();
        ((ListView) findViewById(R.id.download_list)).setAdapter(adapter);
        // Added in onCreate, so it is in place before the title bar's first draw.
        anchorView.getViewTreeObserver().addOnPreDrawListener(new DownloadListPreDrawListener(this));
        // The listener is added before the first run, so a status change that lands between the
        // two still causes a later refresh.
        downloadData.addListener(this);
        // Fills the list at once instead of waiting for the first status change; with no tasks it
        // shows the empty view and a count of 0.
        run();
    }

    @Override
    protected void onDestroy() {
        // Undoes the addListener from onCreate, so later status changes no longer post run for
        // this destroyed screen.
        downloadData.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onStatusChanged(List<MulitDownloadBean> beans) {
        // The beans passed in are not used, because run re-reads the full list from the manager.
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so adapter
        // updates happen there.
        runOnUiThread(this);
    }

    @Override
    public boolean filter(MulitDownloadBean bean) {
        return false;
    }

    /** Shows the tasks as they are now. */
    @Override
    public void run() {
        // Replaces the list that the adapter and onClick index into; notifyDataSetChanged must
        // follow so the rows are rebound to the new list.
        tasks = downloadData.getTasks();
        ((TextView) anchorView).setText(getString(R.string.download_manager_count, tasks.size()));
        emptyView.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** A row's button: pause a running download, else start (resume, retry, install) it. */
    @Override
    public void onClick(View view) {
        // The tag is the row position set in getView; for example, a tap on the third row's button
        // has tag 2 and acts on tasks.get(2).
        MulitDownloadBean bean = tasks.get((Integer) view.getTag());
        switch (bean.getDownloadState()) {
            case STATE_WAITING:
            case STATE_PREPARE:
            case STATE_DOWNING:
                downloadData.pause(bean);
                break;
            // Failed, paused, finished and any other state go to start, matching the retry, resume
            // and install labels of actionText.
            default:
                downloadData.start(bean);
                break;
        }
    }

    String stateText(MulitDownloadBean bean) {
        switch (bean.getDownloadState()) {
            case STATE_WAITING:
                return getString(R.string.download_state_waiting);
            case STATE_PREPARE:
                return getString(R.string.download_state_prepare);
            case STATE_DOWNING:
                // Only this state shows speed, which Formatter.formatFileSize turns into a
                // file-size text.
                return getString(R.string.download_state_downing, bean.getProgress(),
                        Formatter.formatFileSize(this, bean.getSpeed()));
            case STATE_PAUSE:
                return getString(R.string.download_state_pause, bean.getProgress());
            case STATE_FAILED:
                return getString(R.string.download_state_failed);
            case STATE_FINISH:
                return getString(R.string.download_state_finish);
            default:
                return getString(R.string.download_state_init);
        }
    }

    /**
     * Returns a string resource id rather than text. Its grouping matches onClick: the three
     * running states read pause, and every other state names what start will do.
     */
    int actionText(DownloadState state) {
        switch (state) {
            case STATE_WAITING:
            case STATE_PREPARE:
            case STATE_DOWNING:
                return R.string.download_action_pause;
            case STATE_FAILED:
                return R.string.download_action_retry;
            case STATE_FINISH:
                return R.string.download_action_install;
            default:
                return R.string.download_action_resume;
        }
    }

    final class TaskAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tasks.size();
        }

        @Override
        public MulitDownloadBean getItem(int position) {
            return tasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            // Recycled rows are reused as they are, so every view below is rewritten on each call
            // and nothing from the row's earlier task stays.
            if (row == null) {
                row = getLayoutInflater().inflate(R.layout.item_download_task, parent, false);
            }
            MulitDownloadBean bean = tasks.get(position);
            ((TextView) row.findViewById(R.id.download_task_title)).setText(bean.getTitle());
            ((ProgressBar) row.findViewById(R.id.download_task_progress)).setProgress(bean.getProgress());
            ((TextView) row.findViewById(R.id.download_task_state)).setText(stateText(bean));
            Button action = (Button) row.findViewById(R.id.download_task_action);
            action.setText(actionText(bean.getDownloadState()));
            // only an APK has something to do when finished (install)
            action.setVisibility(bean.getDownloadState() == DownloadState.STATE_FINISH
                    && !MulitDownloadManager.isApk(bean) ? View.GONE : View.VISIBLE);
            // Rewritten on every bind because a recycled button still carries the position of the
            // task it showed before.
            action.setTag(position);
            action.setOnClickListener(DownloadManagerActivity.this);
            return row;
        }
    }
}
