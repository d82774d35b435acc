/*
 * Lists the finished video downloads whose files still exist, reloading them from the download
 * database on every resume. The list `files` backs the adapter. `selectedFiles` holds those same
 * objects while their selected flag is set, and each toggle reports the new count to the host. The
 * host switches edit mode through setEditMode, and leaving edit mode clears the whole selection.
 * showProgress and dismissProgress open and close the deleting dialog.
 */
package com.lorvotra.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.database.DownloadDatabase;
import com.lorvotra.database.MediaColumn;
import com.lorvotra.download.DownloadState;
import com.lorvotra.entity.MediaFileInfo;
import com.lorvotra.entity.MediaType;
import com.lorvotra.listener.FileSelectionListener;
import com.lorvotra.util.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded videos still on storage (the media table's finished video records). In edit mode a
 * tap selects or deselects a file and DeleteFilesTask deletes the selected ones; the host
 * (FileSelectionListener) shows the count and switches edit mode.
 */
public final class VideoFilesFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * The adapter reads this list directly, so each change to it must be followed by
	 * notifyDataSetChanged, which updateViews does.
	 */
	final List<MediaFileInfo> files = new ArrayList<MediaFileInfo>();
	/**
	 * Holds the same objects as `files` whose selected flag is true; loadFiles and
	 * setEditMode(false) empty it.
	 */
	final List<MediaFileInfo> selectedFiles = new ArrayList<MediaFileInfo>();
	ArrayAdapter<MediaFileInfo> adapter;
	FileSelectionListener selectionListener;
	boolean editMode;
	private ProgressDialog progressDialog;
	private View emptyView;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement FileSelectionListener, or this cast throws
		// ClassCastException on attach.
		selectionListener = (FileSelectionListener) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.layout_video_manager, container, false);
		emptyView = root.findViewById(R.id.video_files_empty);
		ListView listView = (ListView) root.findViewById(R.id.video_files_list);
		adapter = new ArrayAdapter<MediaFileInfo>(getActivity(), R.layout.item_video_file_manager, files) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are recycled, so the checkbox's visibility and tick are set on every bind,
				// not only on inflate; otherwise a reused row would show another file's tick.
				View row = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.item_video_file_manager, parent, false);
				MediaFileInfo file = getItem(position);
				CheckBox check = (CheckBox) row.findViewById(R.id.video_file_check);
				check.setVisibility(editMode ? View.VISIBLE : View.GONE);
				check.setChecked(file.selected);
				((TextView) row.findViewById(R.id.video_file_name)).setText(file.fileName);
				((TextView) row.findViewById(R.id.video_file_size))
						.setText(android.text.format.Formatter.formatFileSize(getContext(), file.size));
				return row;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here picks up new downloads and drops files deleted meanwhile, but it also
		// empties the selection.
		loadFiles();
		updateViews();
	}

	/** The finished video downloads of the media table whose files are still there, newest first. */
	private void loadFiles() {
		files.clear();
		selectedFiles.clear();
		DownloadDatabase database = new DownloadDatabase(getActivity());
		// Matches on the ordinals of MediaType.Video and DownloadState.STATE_FINISH, so reordering
		// either enum changes which rows match; ID DESC puts the newest records first.
		Cursor cursor = database.getReadableDatabase().query(DownloadDatabase.TABLE_MEDIA, MediaColumn.getColumnNames(),
				MediaColumn.FILETYPE.columnName + "=? AND " + MediaColumn.DOWNLOADSTATE.columnName + "=?",
				new String[] { String.valueOf(MediaType.Video.ordinal()), String.valueOf(DownloadState.STATE_FINISH.ordinal()) },
				null, null, MediaColumn.ID.columnName + " DESC");
		while (cursor.moveToNext()) {
			File file = new File(cursor.getString(MediaColumn.COMMON_STR_1.index));
			// A record whose file is gone is skipped here, not removed from the table.
			if (file.exists()) {
				MediaFileInfo info = new MediaFileInfo();
				info.id = cursor.getInt(MediaColumn.ID.index);
				info.path = file.getPath();
				// The parent directory with a trailing slash, e.g. "/sdcard/videos/" for
				// "/sdcard/videos/a.mp4".
				info.parentPath = file.getParent() + "/";
				info.fileName = cursor.getString(MediaColumn.YOUTUBENAME.index);
				// Size and time come from the file on storage, not from the database.
				info.size = file.length();
				info.lastModified = file.lastModified();
				info.mediaType = MediaType.Video;
				files.add(info);
			}
		}
		cursor.close();
		database.close();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// Each selected flag is cleared before the list is emptied, so the rows show no stale
		// ticks when edit mode comes back.
		if (!editMode) {
			for (MediaFileInfo file : selectedFiles) {
				file.selected = false;
			}
			selectedFiles.clear();
		}
		updateViews();
	}

	void updateViews() {
		// Needs onCreateView to have run, since emptyView and adapter are set there.
		emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Outside edit mode a tap does nothing.
		if (!editMode) {
			return;
		}
		MediaFileInfo file = files.get(position);
		file.selected = !file.selected;
		if (file.selected) {
			selectedFiles.add(file);
		} else {
			selectedFiles.remove(file);
		}
		adapter.notifyDataSetChanged();
		// The host gets the Video ordinal and the new count, e.g. 2 after ticking two files and 1
		// after unticking one of them.
		selectionListener.onSelectionChanged(MediaType.Video.ordinal(), selectedFiles.size());
	}

	public void deleteSelected() {
		new DeleteFilesTask(this).execute();
	}

	void showProgress(boolean cancelable) {
		// The dialog is kept so dismissProgress can close it; dismissProgress must come after a
		// showProgress call.
		progressDialog = DialogHelper.showProgressDialog(getActivity(), cancelable, getString(R.string.video_files_deleting), null);
	}

	void dismissProgress() {
		progressDialog.dismiss();
	}
}
