package com.lorvotra.fragment;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.apps.AppListAdapter;
import com.lorvotra.apps.AppGridAdapter;
import com.lorvotra.entity.AppBean;
import com.lorvotra.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a ScrollListFragment: each section's block, its label then its apps, then the page's
 * app list, columns app cells to a row. The cells are the rows of an app list (one column) or of an
 * app grid over all the apps shown, and keep their download state live.
 */
final class SectionListAdapter extends BaseAdapter implements PinnedSectionListView.SectionAdapter {
	final ScrollListFragment fragment;
	final int columns;
	/** The page's app list as a block with no label. */
	final ListLayoutHolder listBlock;
	final List<AppBean> apps = new ArrayList<AppBean>();
	/** A ListLayoutHolder for a label, a CellRowHolder for a row of cells. */
	final List<Object> rows = new ArrayList<Object>();
	final BaseAdapter cells;

	SectionListAdapter(ScrollListFragment fragment, int columns) {
		this.fragment = fragment;
		this.columns = columns;
		listBlock = new ListLayoutHolder(this, null, fragment.appList);
		cells = columns == 1 ? new AppListAdapter(fragment.activity, apps, null, null)
				: new AppGridAdapter(fragment.activity, apps, null, null);
		cells.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}
		});
	}

	/** Builds the rows again from the blocks. */
	@Override
	public void notifyDataSetChanged() {
		rows.clear();
		apps.clear();
		for (ListLayoutHolder block : fragment.sectionItems) {
			addBlock(block);
		}
		addBlock(listBlock);
		super.notifyDataSetChanged();
	}

	private void addBlock(ListLayoutHolder block) {
		if (block.section != null) {
			rows.add(block);
		}
		for (int i = 0; i < block.apps.size(); i += columns) {
			rows.add(new CellRowHolder(block, apps.size() + i, Math.min(columns, block.apps.size() - i)));
		}
		apps.addAll(block.apps);
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return rows.get(position) instanceof ListLayoutHolder ? 0 : 1;
	}

	@Override
	public boolean isSectionType(int viewType) {
		return viewType == 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		if (rows.get(position) instanceof ListLayoutHolder) {
			TextView label = convertView != null ? (TextView) convertView
					: (TextView) LayoutInflater.from(context).inflate(R.layout.home_section_label, parent, false);
			((ListLayoutHolder) rows.get(position)).bindLabel(label);
			return label;
		}
		CellRowHolder holder = (CellRowHolder) rows.get(position);
		LinearLayout row = new LinearLayout(context);
		for (int i = 0; i < columns; i++) {
			View cell = i < holder.count ? cells.getView(holder.start + i, null, row) : new View(context);
			row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		if (position == rows.size() - 1 && fragment.pages() && !fragment.footer.isNoMore()) {
			holder.loadMore();
		}
		return row;
	}
}
