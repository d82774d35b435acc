package com.lorvotra.view;

/**
 * CustomImageView's updater: lays the view out again so the size set with its image takes effect.
 */
final class ResizeTask implements Runnable {
	final CustomImageView view;

	ResizeTask(CustomImageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.requestLayout();
	}
}
