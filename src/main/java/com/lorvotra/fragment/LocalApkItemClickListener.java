/*
 * Click listener for the local package list of a LocalApkFragment that opens the action dialog for
 * the tapped entry.
 */
package com.lorvotra.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.lorvotra.entity.LocalApkEntity;

/**
 * 本地安装包列表的点击监听
 */
final class LocalApkItemClickListener implements android.widget.AdapterView.OnItemClickListener{// 本地安装包列表的点击监听
	final LocalApkFragment owner;// 管理本地

	LocalApkItemClickListener(LocalApkFragment localapkfragment)
	{
		owner = localapkfragment;// 管理本地
	}


	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A null loadTask also blocks clicks, so taps count only after a load task exists and is
		// not in the RUNNING status.
		if(owner.adapter != null && owner.loadTask != null && owner.loadTask.getStatus() != AsyncTask.Status.RUNNING)// 适配器存在且异步任务不在执行时才处理点击
		{
			LocalApkEntity localentity = owner.adapter.getItem(position);// 本地安装包实体
			// The dialog is prepared for the entity before it is shown, and dialogListener keeps
			// the same entity for the action picked.
			LocalApkFragment.prepareDialog(owner, localentity);
			owner.dialogListener.entity = localentity;// 记录选中的安装包
			owner.actionDialog.show();
		}
	}
}
