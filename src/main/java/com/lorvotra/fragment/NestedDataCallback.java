package com.lorvotra.fragment;

import java.util.List;

/** 请求嵌套数据回调 */
final class NestedDataCallback implements com.lorvotra.listener.LayoutDataCallback 
{
	final ScrollListFragment owner;

	NestedDataCallback(ScrollListFragment owner) {
		this.owner = owner;
		
	}
	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object objectInfo, int result) 
	{
		if(owner.getActivity() == null) 
		{
			return;
		}
		switch(result) {
		case 1:
			// hideLoading runs on every success. Sections are replaced only for non-null data, and
			// null keeps the previous layout.
			ScrollListFragment.hideLoading(owner);
			if(objectInfo != null) {
				owner.sections.clear();
				owner.sectionItems.clear();
				owner.sections.addAll((List)objectInfo); // 添加需要显示的内容
				ScrollListFragment.showSections(owner);
				return;
			}
			break;

		case 3:
			ScrollListFragment.showLayoutError(owner);
			break;
			   
		// Code 2 and unknown codes are ignored.
		case 2:
		default:
			return;

		}
	}
}
