/*
 * Applies the result of a detail-page request to an AppItemHolder. On code 1 with data it stores
 * the page in adapter.appListResult and refills adapter.appList from its items. It then binds the
 * detail header and list, shows the divider and refreshes the views. A null result, or code 3,
 * stores an empty page with every count reset and a score of "0", binds only the header and hides
 * the divider.
 */
package com.lorvotra.apps;

import android.view.View;

import com.lorvotra.request.DataCallback;
import com.lorvotra.entity.ItemPage;

import java.util.ArrayList;

final class DetailDataCallback implements DataCallback {
	final RecommendPanel adapter;
    final AppItemHolder holder;
    
    DetailDataCallback(RecommendPanel adapter, AppItemHolder holder) {
       this.adapter = adapter;
		this.holder = holder;
	}
	@Override
	public void onLoaded(Object result, int resultCode) {
		if (adapter.fragment == null || adapter.fragment.getActivity() == null) {
			return;
		}
		switch (resultCode) {
		case 1: {
			if (result != null) {
                final ItemPage appListResult = (ItemPage) result;
                adapter.appListResult = appListResult;
                // The list is created once and then reused; it is cleared and refilled in place,
                // so every holder of this reference sees the new items.
                if (adapter.appList == null) {
                    adapter.appList = new ArrayList();
                }
                adapter.appList.clear();
				// items must be non-null. An empty page leaves appList empty, but the header and
				// list are still bound.
				if (!appListResult.items.isEmpty()) {
                    adapter.appList.addAll(appListResult.items);
				}
                // The header is bound before the list, and refreshViews runs last, after the
                // divider is shown.
                adapter.bindDetail(holder);
                adapter.bindDetailList(holder);
                RecommendPanel.showDivider(holder.divider);
                adapter.refreshViews();
			} else {
                // A missing result is shown as an empty page, so bindDetail renders zeros rather
                // than the previous app's numbers.
                adapter.appListResult = new ItemPage();
                adapter.appListResult.resetTotalCount();
                adapter.appListResult.resetFiveStarCount();
                adapter.appListResult.resetFourStarCount();
                adapter.appListResult.resetThreeStarCount();
                adapter.appListResult.resetTwoStarCount();
                adapter.appListResult.resetOneStarCount();
                adapter.appListResult.resetCommentCount();
                adapter.appListResult.setScore("0");
                adapter.bindDetail(holder);
                RecommendPanel.hideDivider(holder.divider);
			}
			break;
		}
		// Any code other than 1 or 3 leaves appListResult and the divider untouched; only the
		// loading view is hidden.
		case 3: {
            adapter.appListResult = new ItemPage();
            adapter.appListResult.resetTotalCount();
            adapter.appListResult.resetFiveStarCount();
            adapter.appListResult.resetFourStarCount();
            adapter.appListResult.resetThreeStarCount();
            adapter.appListResult.resetTwoStarCount();
            adapter.appListResult.resetOneStarCount();
            adapter.appListResult.resetCommentCount();
            adapter.appListResult.setScore("0");
            adapter.bindDetail(holder);
            RecommendPanel.hideDivider(holder.divider);
			break;
		}
		default:
			break;
		}
        holder.loadingView.setVisibility(View.GONE);
	}

}
