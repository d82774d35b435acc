/*
 * Turns load error codes into panel actions. Codes 1, 4 and 5 each stop the loading state first.
 * Code 1 then hands off to onDataError, and codes 4 and 5 show an empty-data or storage message.
 */
package com.lorvotra.apps;

import com.lorvotra.R;
import com.lorvotra.interfaces.ErrorCallback;

final class LoadErrorCallback implements ErrorCallback {
	final RecommendPanel adapter;

    LoadErrorCallback(RecommendPanel adapter) {
        this.adapter = adapter;
    }

	@Override
    public final void onError(int errorCode) {
        if (adapter.fragment == null || adapter.fragment.getActivity() == null) {
            return;
        }
        switch (errorCode) {
            case 1: {
                adapter.stopLoading();
                adapter.onDataError();
                break;
            }
            case 4: {
                adapter.stopLoading();
                adapter.fragment.showMessage(R.string.txt_data_empty);
                break;
            }
            case 5: {
                adapter.stopLoading();
                adapter.fragment.showMessage(R.string.sd_card_unavailable);
                break;
            }
            // Any other code does nothing, so the loading state is left running.
            default:
                break;
        }
    }

}
