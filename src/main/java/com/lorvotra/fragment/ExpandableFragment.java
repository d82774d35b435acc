package com.lorvotra.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.LayoutEntity;
import com.lorvotra.request.SubjectCallback;
import com.lorvotra.request.SubjectRequest;

/** A subject's page (the "type" argument is its id): its title over its apps. */
public class ExpandableFragment extends ScrollListFragment implements SubjectCallback {

	TextView titleView;

	@Override
	void addHeaders(LayoutInflater inflater) {
		titleView = (TextView) inflater.inflate(R.layout.home_section_label, listView, false);
		listView.addHeaderView(titleView, null, false);
	}

	@Override
	void request() {
		new SubjectRequest(this).requestSubject(type, this);
	}

	@Override
	boolean pages() {
		return false;
	}

	@Override
	public Runnable scanTask(String packageName) {
		return new ExpandableScanTask(this, packageName);
	}

	/** The subject: its title and apps shown; none, or a failure, shows the error panel. */
	@Override
	public void onResult(Object result, int state) {
		if (getActivity() == null) {
			return;
		}
		loadingView.setVisibility(View.GONE);
		if (state == 1 && result != null) {
			LayoutEntity subject = (LayoutEntity) result;
			titleView.setText(subject.title);
			appList.clear();
			appList.addAll(subject.apps);
			adapter.notifyDataSetChanged();
		} else {
			errorView.setVisibility(View.VISIBLE);
		}
	}
}
