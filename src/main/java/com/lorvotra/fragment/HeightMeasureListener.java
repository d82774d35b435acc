/*
 * Pre-draw listener that records a ListLayoutHolder label's height and on-screen top into measure,
 * then unregisters itself.
 */
package com.lorvotra.fragment;

/**
 * 标签监听
 */
final class HeightMeasureListener implements android.view.ViewTreeObserver.OnPreDrawListener{
	final ListLayoutHolder owner;
	
	HeightMeasureListener(ListLayoutHolder listlayoutholder)
	{
		owner = listlayoutholder;
	}

	@Override
	public final boolean onPreDraw()
	{
		//1获取当前标签的空间高度
		if(owner.measure.height <= 0)
		{
			owner.measure.height = owner.labelView.getHeight();
			//2获取当前标签在屏幕上的纵坐标
			int location[] = new int[2];
			// location[1] is the y coordinate on screen.
			owner.labelView.getLocationOnScreen(location);
			owner.measure.top = location[1];
		}
		
		// Stays registered while the height is still 0 and the section has items. Both branches
		// return false, which cancels the current draw pass.
		if(owner.measure.height <= 0 && owner.section.getItemCount() > 0) {    	
			return false;
		} else {
			owner.labelView.getViewTreeObserver().removeOnPreDrawListener(this);
			return false;
		}
		
	}
	

	
	
}
