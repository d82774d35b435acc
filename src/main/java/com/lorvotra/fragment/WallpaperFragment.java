/*
 * Shows a pageable list of wallpapers of one type, fetched from the API host's "/json/list" path
 * with st=wallpaper, t=top and that type. The first page is requested when the fragment becomes
 * visible with an empty list or when a retry button is pressed. Further pages are requested when
 * the list asks for more, passing the last shown id as nextid. The loading flag lets only one
 * request run at a time and is cleared by loadDataSuccess, onLoadError and the next-page result.
 * entities is the single list the adapter draws from, so rows change only by mutating it and
 * notifying the adapter.
 */
package com.lorvotra.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.apps.WallpaperAdapter;
import com.lorvotra.cache.disk.ImageLoader;
import com.lorvotra.entity.WallpaperEntity;
import com.lorvotra.entity.WallpaperPage;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.NetworkUtils;
import com.lorvotra.util.PrefKeys;
import com.lorvotra.util.PrefsHelper;
import com.lorvotra.util.StorageUtils;
import com.lorvotra.view.CustomeListView;
import com.lorvotra.view.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class WallpaperFragment extends BaseFragment implements
		OnClickListener, OnLoadMoreListener {
	/**
	 * Points at the most recently resumed instance; currentEntities reads through it.
	 */
	public static WallpaperFragment currentInstance;
	
	/**
	 * Read from the "entity" argument in onCreate and sent as the "type" request parameter.
	 */
	public int type;
	public CustomeListView listView;
	public View emptyView;

	/**
	 * Created in onCreate and handed to the adapter in onCreateView; it must be changed in place,
	 * never replaced, or the adapter would keep drawing the old list.
	 */
	protected ArrayList<WallpaperEntity> entities;
	protected WallpaperAdapter adapter;
	protected ImageLoader imageManager;
	
	View loadingView;
	
	/**
	 * Reused for every request and cleared first, so a nextid from a previous page never leaks
	 * into a first-page request.
	 */
	protected HashMap<String, String> requestParams = new HashMap<String, String>();
	protected boolean loading = false;
	
	private View reloadPanel, errorPanel;
	private TextView reloadButton, retryButton;

	
	protected OnClickListener clickListener = new WallpaperItemClickListener(this);



	private int scrollPosition;

	/**
	 * Set in onPause and cleared in onResume; LoadResultRunnable drops page results while it is
	 * true.
	 */
	boolean paused;

	public WallpaperFragment() {

	}

	/**
	 * The int type is stored under the key "entity", which is the key onCreate reads back into
	 * type.
	 */
	public static WallpaperFragment newInstance(int type,
			String categoryEntity) {
		WallpaperFragment fragment = new WallpaperFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("entity", type);
		bundle.putString("type", categoryEntity);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Returns the resumed fragment's own list, not a copy, or null when no instance is resumed.
	 */
	public static List<WallpaperEntity> currentEntities(){
		return currentInstance == null ? null : currentInstance.entities;
	}

	@Override
	protected final void loadFirstPage() {
		// A call made while a request is in flight does nothing, so repeated visibility changes or
		// retry taps do not stack requests.
		if (!loading) {
			loading = true;
			requestParams.clear();
			requestParams.put("st", "wallpaper");

			requestParams.put("t", "top");
			requestParams.put("type", String.valueOf(type));

			if (activity != null) {
				HttpRequest request = new HttpRequest(
						activity.getApplicationContext(),
						StorageUtils.getApiHost(activity), "/json/list",
						AdsUtils.buildParams(requestParams, null),
						new LoadFirstResponseHandler(this), true);
				RequestQueue.enqueue(request, true);
			}
		}
	}

	/**
	 * Chooses which placeholder views to show after a failed load, based on a stored display state
	 * and the response code.
	 */
	protected final void updateViewVisibility(int resultCode) {
		// a stored state of 2 hides the empty, retry and loading views
		if (PrefsHelper.getInt(activity, PrefsHelper.PREFS_FILE,
				PrefKeys.DISPLAY_STATE.key, PrefKeys.DISPLAY_STATE.defaultValue.intValue()) == 2) {
			emptyView.setVisibility(View.GONE);
			reloadPanel.setVisibility(View.GONE);
			errorPanel.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
		} else {
			// Code 65537 shows the reload panel with its button; every other code shows the
			// error panel with the retry button. The empty view is shown either way.
			switch (resultCode) {
			case HttpRequest.NO_NETWORK:
				emptyView.setVisibility(View.VISIBLE);
				reloadPanel.setVisibility(View.VISIBLE);
				errorPanel.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				break;
			case HttpRequest.SERVER_ERROR:
				emptyView.setVisibility(View.VISIBLE);
				reloadPanel.setVisibility(View.GONE);
				errorPanel.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				break;
			case HttpRequest.CONNECT_ERROR:
				emptyView.setVisibility(View.VISIBLE);
				reloadPanel.setVisibility(View.GONE);
				errorPanel.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);				
				break;
			default:
				emptyView.setVisibility(View.VISIBLE);
				reloadPanel.setVisibility(View.GONE);
				errorPanel.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);				
				break;
			}
		}
	}

	/**
	 * Error views appear only when nothing is listed; once rows exist, a failed load just clears
	 * the flag.
	 */
	public final void onLoadError(int resultCode) {
		loading = false;
		if (entities == null || entities.isEmpty()) {
			updateViewVisibility(resultCode);
		}
	}

	/**
	 * Requires at least one entity, because the last one's id becomes nextid; for example, a last
	 * id of 1234 sends nextid=1234 with the same st, t and type as the first page.
	 */
	@Override
	public final void loadNextPage() {
		if (!loading) {
			loading = true;
			requestParams.clear();

			int lastId = entities.get(entities.size() - 1).getId();
			requestParams.put("st", "wallpaper");
			requestParams.put("t", "top");
			requestParams.put("type", String.valueOf(type));
			requestParams.put("nextid", String.valueOf(lastId));

			if (activity != null) {
				HttpRequest request = new HttpRequest(
						activity.getApplicationContext(),
						StorageUtils.getApiHost(activity), "/json/list",
						AdsUtils.buildParams(requestParams, null),
						new LoadMoreHandler(this), true);
				RequestQueue.enqueue(request, true);
			}
		}
	}

	@Override
	public final void loadDataSuccess(Object result) {
		// The flag and the list's loading state are reset before the null check, so a null result
		// still ends the load.
		loading = false;
		listView.finishLoading();
		if (null != result) {
			List<WallpaperEntity> wallpapers = (List<WallpaperEntity>) result;
			if (wallpapers.size() > 0) {
				// The old rows are replaced only when the new page has items; an empty page keeps
				// them and adds nothing.
				entities.clear();
			}
			if (listView.getVisibility() != View.VISIBLE) {
				listView.setVisibility(View.VISIBLE);
			}

			entities.addAll(wallpapers);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// Both the reload and the retry buttons hide the placeholder and request the first page
		// again.
		case R.id.reload_view: 
		case R.id.retry: {
			emptyView.setVisibility(View.GONE);
			loadFirstPage();
			break;
		}
		default:
			break;
		}
	}
	
	


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the type falls back to 0.
		type = getArguments() != null ? getArguments().getInt("entity") : 0;
		// Must exist before onCreateView, which passes this list to the adapter.
		entities = new ArrayList<WallpaperEntity>();
		imageManager = ImageLoader.getInstance();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_apps, container, false);
		loadingView = root.findViewById(R.id.loading_view);
		
		emptyView = root.findViewById(R.id.empty_view);
		listView = (CustomeListView) root.findViewById(R.id.listview);
		listView.setPadding(0, 0, 0, 0);
		listView.setDividerHeight(0);

		// The adapter gets the same list object as entities, and item clicks go to clickListener.
		adapter = new WallpaperAdapter(listView, getActivity(), entities,
				imageManager, clickListener);
		listView.setOnLoadMoreListener(this);
		listView.setAdapter(adapter);

		emptyView = root.findViewById(R.id.empty_view);
		reloadPanel = emptyView.findViewById(R.id.reload_retry_panel);
		errorPanel = emptyView.findViewById(R.id.error_panel);
		reloadButton = (TextView) reloadPanel.findViewById(R.id.reload_view);
		retryButton = (TextView) errorPanel.findViewById(R.id.retry);
		reloadButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);

		return root;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		if (adapter != null) {
			adapter.release();
		}
		
		// Cleared only when it still points here, so a newer resumed instance is not lost when an
		// older one is destroyed.
		if (currentInstance == this){
			currentInstance = null;
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		paused = true;
		// Pauses the shared image loader for the whole app while this fragment is off screen, and
		// saves the first visible row for onResume.
		ImageLoader.getInstance().pause();
		scrollPosition = listView.getFirstVisiblePosition();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Set on every resume, so currentEntities follows whichever instance resumed last.
		currentInstance = this;
		paused = false;
		ImageLoader.getInstance().resume();
		// Restores the row that was first visible when the fragment paused.
		listView.setSelection(scrollPosition);
		if (adapter != null) {
			if (entities != null && entities.size() > 0) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Turns a response body into the list of wallpapers under "data". It returns null for an empty
	 * body or JSON that fails to parse, and the JSONException is swallowed.
	 */
	@Override
	public final Object parseJson(String result) {
		WallpaperPage page = null;
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject = new JSONObject(result);
				page = new WallpaperPage(activity, jsonObject, "data");
			}
		} catch (JSONException e) {
		}
		return page != null ? page.wallpapers : null;
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (activity != null) {
				// An empty list is loaded on becoming visible. The placeholder is hidden first
				// only when a network is available, and loadFirstPage is called either way.
				if (entities == null || entities.isEmpty()) {
					if (emptyView != null
							&& emptyView.getVisibility() == View.VISIBLE) {
						if (NetworkUtils.isNetworkAvailable(activity)) {
							emptyView.setVisibility(View.GONE);
						}
					}
					loadFirstPage();
				}
				if (adapter != null) {
					if (entities != null && entities.size() > 0) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

}
