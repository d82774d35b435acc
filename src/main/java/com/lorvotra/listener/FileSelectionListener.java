package com.lorvotra.listener;

/**
 * The host of a file list in edit mode: told how many files of a media type (MediaType ordinal) are
 * selected, and when edit mode ends or starts.
 */
public interface FileSelectionListener {

	void onSelectionChanged(int mediaType, int count);

	void setEditMode(boolean editMode);
}
