/*
 * Handles a video subject page load. Success replaces the fragment's items with the page's items,
 * saves the page and hands it to the fragment. Failure shows an error only when no items are on
 * screen. Results after the fragment detaches are ignored, and every other result ends by stopping
 * the refresh indicator if it is running.
 */
package com.lorvotra.fragment;

import android.view.View;

import java.util.ArrayList;

import com.lorvotra.entity.ItemPage;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.request.DataCallback;

final class VideoSubjectCallback implements DataCallback {

    final VideoSubjectFragment fragment;

    VideoSubjectCallback(VideoSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoaded(Object result, int state) {
        if (fragment.getActivity() == null) {
            return;
        }
        // Cleared before the switch, so unknown states also end the load.
        fragment.loading = false;
        switch (state) {

            case 1:
                fragment.hideLoadingView();
                if (result != null) {
                    ItemPage resBean = (ItemPage) result;
                    fragment.result = resBean;
                    if (fragment.items == null) {
                        // The item list is created on the first successful load if it does not
                        // exist yet.
                        fragment.items = new ArrayList<>();
                    }
                    fragment.items.clear();
                    if (!resBean.items.isEmpty()) {
                        fragment.items.addAll(resBean.items);
                        // The top view is hidden when the first item has type 1; nothing here
                        // makes it visible again.
                        if(fragment.items.size() > 0 && fragment.result.items.get(0).getType()== 1){
                        	fragment.topView.setVisibility(View.GONE);
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();

                    // Runs after the adapter is notified, so the fragment sees the updated list.
                    fragment.onDataLoaded(resBean);
                } else {
                    fragment.loading = false;
                    // A null success result is shown as a server error.
                    fragment.showErrorView(HttpRequest.SERVER_ERROR);
                }
                break;
            case 3:
                fragment.hideLoadingView();
                // Items already on screen are kept and no error is shown.
                if (fragment.items != null && !fragment.items.isEmpty()) {
                    break;
                }
                // Failure results carry their error code as an Integer.
                fragment.showErrorView((Integer) result);
                break;
            default:
                break;
        }
        // Stops the pull-to-refresh indicator for type 1 and type 3 results.
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }

    }

}
