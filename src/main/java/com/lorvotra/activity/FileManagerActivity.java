/*
 * Runs the top bar of the video files screen and passes edit mode and deletion to the
 * VideoFilesFragment declared in the layout. setEditMode sets the button label, shows or hides
 * delete, passes the mode to the fragment and resets the bar to a count of zero.
 * onSelectionChanged keeps the title and the delete button in step with the selected count.
 */
package com.lorvotra.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.MediaType;
import com.lorvotra.fragment.VideoFilesFragment;
import com.lorvotra.listener.FileSelectionListener;

/**
 * The video files screen: the file list (VideoFilesFragment) under a bar with the title, or in edit
 * mode the selected count, an edit/cancel button and a delete button for the selected files.
 */
public class FileManagerActivity extends FragmentActivity implements FileSelectionListener, View.OnClickListener {

	VideoFilesFragment videoFiles;
	TextView title;
	TextView editButton;
	View deleteButton;
	boolean editMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_file_manager_activity);
		videoFiles = (VideoFilesFragment) getSupportFragmentManager().findFragmentById(R.id.video_files_fragment);
		title = (TextView) findViewById(R.id.file_manager_title);
		editButton = (TextView) findViewById(R.id.file_manager_edit);
		deleteButton = findViewById(R.id.file_manager_delete);
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		// Must come after the views and the fragment are found, since it uses all of them; the
		// screen starts outside edit mode.
		setEditMode(false);
	}

	@Override
	public void onSelectionChanged(int mediaType, int count) {
		// mediaType is not read. In edit mode with 3 selected, the title is video_files_selected
		// formatted with 3; outside edit mode it is the plain title.
		title.setText(editMode ? getString(R.string.video_files_selected, count) : getString(R.string.video_files));
		deleteButton.setEnabled(count > 0);
	}

	@Override
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		editButton.setText(editMode ? R.string.video_files_cancel : R.string.video_files_edit);
		deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
		videoFiles.setEditMode(editMode);
		onSelectionChanged(MediaType.Video.ordinal(), 0);
	}

	@Override
	public void onClick(View v) {
		if (v == editButton) {
			setEditMode(!editMode);
		} else {
			videoFiles.deleteSelected();
		}
	}
}
