/*
 * Handles the result of a detail request for AppDetailListFragment, hiding its loading view and
 * passing the detail on. Code 1 passes the returned entity, code 3 passes null, and any other code
 * leaves the loading view showing.
 */
package com.lorvotra.fragment;

import com.lorvotra.entity.DetailEntity;
import com.lorvotra.request.DetailCallback;

final class DetailLoadCallback implements DetailCallback {
	
	final AppDetailListFragment fragment;

	DetailLoadCallback(AppDetailListFragment fragment) {
		super();
		
		this.fragment = fragment;
	}

	@Override
	public final void onLoaded(Object data, int resultCode) {
		if (fragment.getActivity() != null) {
			switch (resultCode) {
			case 3:
				fragment.hideLoading();
				
				// showDetail gets null on this path, so it must accept a missing detail.
				fragment.showDetail(null);
				break;
			case 1:
				fragment.hideLoading();
				
				fragment.showDetail((DetailEntity) data);
				break;
			}
		}
	}
	
}
