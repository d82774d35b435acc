package com.lorvotra.fragment;

import java.util.List;

/**
 * 布局请求回调
 */
final class GridDataCallback implements com.lorvotra.listener.LayoutDataCallback {
	final GridFragment owner;

	GridDataCallback(GridFragment owner) 
	{
		this.owner = owner;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object data, int result) 
	{
		if(owner.getActivity() == null) 
		{
			return;
		}
		switch(result) {
		default:
			break;

		case 1:
			// View state 2 and hideLoading are applied on every success, even when the data is
			// null.
			owner.setViewState(2);
			GridFragment.hideLoading(owner);
			// Sections and section items are replaced only for non-null data; null keeps the
			// previous layout.
			if(data != null) 
			{
				owner.sections.clear();
				owner.sectionItems.clear();
				owner.sections.addAll((List)data);
				GridFragment.showSections(owner);
			}
			break;

		case 3:
			GridFragment.showLayoutError(owner);
			break;
		}
	}

}
