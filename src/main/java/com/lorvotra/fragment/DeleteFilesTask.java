/*
 * Deletes the video fragment's selected files on a background thread, then on the UI thread
 * removes them from the list, clears the selection and leaves edit mode. doInBackground and
 * onPostExecute walk the same selectedFiles list, so it must not change between them.
 */
package com.lorvotra.fragment;

import android.os.AsyncTask;

import com.lorvotra.entity.MediaFileInfo;
import com.lorvotra.entity.MediaType;

import java.io.File;

final class DeleteFilesTask extends AsyncTask<Void, Void, Void> {

	final VideoFilesFragment fragment;

	DeleteFilesTask(VideoFilesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		fragment.showProgress(true);
	}

	@Override
	protected final void onPostExecute(Void result) {
		super.onPostExecute(result);
		fragment.dismissProgress();
		// Removes the entries whose files were just deleted; the selection may only be cleared
		// after this loop.
		for (MediaFileInfo mediaFileInfo : fragment.selectedFiles) {
			fragment.files.remove(mediaFileInfo);
		}
		fragment.adapter.notifyDataSetChanged();
		fragment.selectedFiles.clear();
		// Reports zero selected videos because the selection was cleared just above.
		fragment.selectionListener.onSelectionChanged(MediaType.Video.ordinal(), fragment.selectedFiles.size());
		fragment.selectionListener.setEditMode(false);
		fragment.updateViews();

	}

	@Override
	protected final Void doInBackground(Void... params) {
		return deleteFiles();
	}

	private Void deleteFiles() {
		// Holds the selection list's lock while the worker thread iterates it.
		synchronized (fragment.selectedFiles) {
			for (MediaFileInfo mediaFileInfo : fragment.selectedFiles) {
				File file = new File(mediaFileInfo.path);
				// Files that no longer exist are skipped; the entry is still removed from the list
				// afterwards.
				if (file.exists()) {
					file.delete();
				}
			}
		}
		return null;
	}

}
