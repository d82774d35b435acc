/*
 * Builds the four fixed rows of an app detail list from one DetailEntity fetched by load(). Until
 * the detail arrives getCount is 0; bindDetail(DetailEntity) then stores it and notifies, so
 * getView inflates each row once. Each new row either binds a cached result or requests one with a
 * callback that holds the row's holder. The first info row posts run() once, which requests data
 * for rows whose holders are still null, so those results are cached before the rows appear.
 * App-wall ads from the SDK arrive through onAdsRequestSucceed and are merged into the similar
 * list.
 */
package com.lorvotra.apps;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenlanor.monetization.cyads.CyAds;
import com.zenlanor.monetization.cyads.INativeAdsLoader;
import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;
import com.zenlanor.monetization.cyads.entity.NativeAppWallAdsEntity;
import com.zenlanor.monetization.cyads.nativeads.ICyNativeAdsListener;
import com.lorvotra.R;
import com.lorvotra.cache.disk.ImageLoader;
import com.lorvotra.entity.AppBean;
import com.lorvotra.entity.AppBeanListResult;
import com.lorvotra.entity.ItemPage;
import com.lorvotra.entity.DetailEntity;
import com.lorvotra.fragment.AppDetailFragment;
import com.lorvotra.request.AdsRequester;
import com.lorvotra.request.AppDetailRequest;
import com.lorvotra.request.DeviceInfoHelper;
import com.lorvotra.statistic.ClickStatistic;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.view.ads.NativeAdsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONObject;

/**
 * The rows of an app's detail page: its info with the ad bar, ratings and comments, similar apps
 * (with the ad SDK's apps merged in) and the ad list. A row on screen loads its data into its views;
 * a row not yet shown after the first layout preloads its data.
 */
public final class RecommendPanel extends BaseAdapter implements ICyNativeAdsListener, Runnable {

	/**
	 * getItemViewType returns the position, so these constants are also the row positions 0 to 3.
	 */
	static final int TYPE_INFO = 0;
	static final int TYPE_REVIEWS = 1;
	static final int TYPE_SIMILAR = 2;
	static final int TYPE_AD_LIST = 3;

	final AppDetailFragment fragment;
	final Context context;
	final int pageType;
	final int appId;
	final String packageName;
	final String statPage;
	final HashMap<String, String> extras;
	final AppDetailRequest request;
	final AdsRequester adsRequester;
	/**
	 * Set together with detail in bindDetail. onLinkClicked and the ad merge read its ids and
	 * category.
	 */
	AppBean currentApp;
	DetailEntity detail;
	/**
	 * Cached results: null means not loaded yet. getView and run() test these to decide whether to
	 * send a request.
	 */
	ItemPage appListResult;
	/**
	 * Comment objects, read as JSONObject by bindDetailList.
	 */
	List appList;
	AppBeanListResult beanListResult;
	AppBeanListResult adListResult;
	INativeAdsLoader nativeAdsLoader;
	public NativeAdsView adsView;
	/**
	 * Non-null once the row's view exists. run() takes a null holder to mean the row has not been
	 * shown yet.
	 */
	AppItemHolder reviewsHolder;
	AdCardHolder similarHolder;
	AdRowHolder adRowHolder;
	/**
	 * Takes the result of parent.post, so run() is posted only once while posting succeeds. A
	 * failed post leaves it false, and the next info getView tries again.
	 */
	boolean preloadPosted;

	/**
	 * @param packageName
	 *            the app is looked up by it when not null (an ad app), else by appId
	 */
	public RecommendPanel(AppDetailFragment fragment, int pageType, int appId, String packageName,
			HashMap<String, String> extras, String statPage) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
		this.pageType = pageType;
		this.appId = appId;
		this.packageName = packageName;
		this.extras = extras;
		this.statPage = statPage;
		// The context is cast to Activity, so the fragment must be attached when the panel is
		// built.
		request = new AppDetailRequest((Activity) context);
		adsRequester = new AdsRequester((Activity) context);
	}

	public DetailEntity getDetail() {
		return detail;
	}

	/** The page is shown or hidden: the ad loaders refresh or pause. */
	public void onVisibleChanged(boolean visible) {
		if (adsView != null) {
			if (visible) {
				adsView.resumeAds();
			} else {
				adsView.pauseAds();
			}
		}
		if (nativeAdsLoader != null) {
			nativeAdsLoader.onVisibleChanged(visible);
		}
	}

	public void destroy() {
		if (adsView != null) {
			adsView.destroyAds();
		}
		if (nativeAdsLoader != null) {
			CyAds.getInstance().destroyNativeAdsLoader(nativeAdsLoader);
		}
	}

	public void load() {
		request.requestDetail(appId, packageName, new ResultDispatchListener(this),
				new LoadErrorCallback(this));
	}

	@Override
	public int getCount() {
		// No rows exist before the detail loads, so getView never runs with a null detail; after
		// that there are always four.
		return detail == null ? 0 : 4;
	}

	@Override
	public Object getItem(int position) {
		return detail;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		// Because the type is the position, a recycled convertView always comes from the same row,
		// which keeps the holder casts below valid.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		switch (position) {
		case TYPE_INFO: {
			// A recycled info row is returned as it is. Binding and the NativeAdsView are made
			// only on first inflation.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_app_detail_refactor_information, parent, false);
				AppInfoHolder holder = new AppInfoHolder(this, (byte) 0);
				holder.titleView = (TextView) convertView.findViewById(R.id.detail_title);
				holder.versionView = (TextView) convertView.findViewById(R.id.detail_version);
				holder.categoryView = (TextView) convertView.findViewById(R.id.detail_category);
				holder.downloadsView = (TextView) convertView.findViewById(R.id.detail_downloads);
				holder.sizeView = (TextView) convertView.findViewById(R.id.detail_size);
				holder.dateView = (TextView) convertView.findViewById(R.id.detail_date);
				holder.descView = (TextView) convertView.findViewById(R.id.detail_desc);
				holder.ratingText = (TextView) convertView.findViewById(R.id.detail_score);
				holder.descView.setMovementMethod(LinkMovementMethod.getInstance());
				convertView.setTag(holder);
				// The ads view gets a one-item list holding this app and an empty map.
				List<AppBean> shown = new ArrayList<AppBean>();
				shown.add(detail);
				adsView = new NativeAdsView(context, fragment, this,
						convertView.findViewById(R.id.detail_ads_bar), detail,
						new HashMap<String, AppBean>(), extras, shown);
				bindInfo(holder);
			}
			// The post only queues run(); the preload happens after this layout pass, once the
			// visible rows have set their holders.
			if (!preloadPosted) {
				// Runs after this layout pass, when the rows on screen have their holders.
				preloadPosted = parent.post(this);
			}
			break;
		}
		case TYPE_REVIEWS: {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_app_detail_refactor_reviews, parent, false);
				AppItemHolder holder = new AppItemHolder(this, (byte) 0);
				holder.loadingView = convertView.findViewById(R.id.reviews_loading);
				holder.titleView = (TextView) convertView.findViewById(R.id.reviews_total);
				holder.ratingText = (TextView) convertView.findViewById(R.id.reviews_score);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.reviews_rating);
				holder.fiveStarBar = (ProgressBar) convertView.findViewById(R.id.reviews_bar5);
				holder.fourStarBar = (ProgressBar) convertView.findViewById(R.id.reviews_bar4);
				holder.threeStarBar = (ProgressBar) convertView.findViewById(R.id.reviews_bar3);
				holder.twoStarBar = (ProgressBar) convertView.findViewById(R.id.reviews_bar2);
				holder.oneStarBar = (ProgressBar) convertView.findViewById(R.id.reviews_bar1);
				holder.descView = (TextView) convertView.findViewById(R.id.reviews_comments);
				holder.moreText = (TextView) convertView.findViewById(R.id.reviews_more);
				holder.divider = convertView.findViewById(R.id.reviews_divider);
				holder.moreText.setOnClickListener(fragment);
				convertView.setTag(holder);
				reviewsHolder = holder;
				// A comment result from the preload is bound at once and the spinner is hidden.
				// Otherwise the request carries this holder so its callback can fill it. The app
				// id must parse as an int, or parseInt throws.
				if (appListResult == null) {
					request.requestComments(Integer.parseInt(detail.getAppId()), 1,
							new DetailDataCallback(this, holder));
				} else {
					bindDetail(holder);
					bindDetailList(holder);
					holder.loadingView.setVisibility(View.GONE);
				}
			}
			break;
		}
		case TYPE_SIMILAR: {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_app_detail_refactor_similar, parent, false);
				AdCardHolder holder = new AdCardHolder(this, (byte) 0);
				holder.title = (TextView) convertView.findViewById(R.id.similar_title);
				holder.subtitle = (TextView) convertView.findViewById(R.id.similar_subtitle);
				holder.leftContainer = (LinearLayout) convertView.findViewById(R.id.similar_left);
				holder.rightContainer = (LinearLayout) convertView.findViewById(R.id.similar_right);
				holder.loadingView = convertView.findViewById(R.id.similar_loading);
				holder.bottomDivider = convertView.findViewById(R.id.similar_divider);
				holder.title.setText(R.string.detail_similar);
				convertView.setTag(holder);
				similarHolder = holder;
				// As with the reviews row: cached similar apps are drawn right away, else a
				// request is sent with this holder.
				if (beanListResult == null) {
					requestSimilar(new NativeAdsCallback(this, holder));
				} else {
					holder.loadingView.setVisibility(View.GONE);
					onNativeListChanged();
				}
			}
			break;
		}
		// Position 3 reuses the similar-row layout with its own title and its own request. Its
		// tiles get source type 6, while the similar row's tiles get 5.
		default: {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_app_detail_refactor_similar, parent, false);
				AdRowHolder holder = new AdRowHolder(this, (byte) 0);
				holder.title = (TextView) convertView.findViewById(R.id.similar_title);
				holder.subtitle = (TextView) convertView.findViewById(R.id.similar_subtitle);
				holder.leftContainer = (LinearLayout) convertView.findViewById(R.id.similar_left);
				holder.rightContainer = (LinearLayout) convertView.findViewById(R.id.similar_right);
				holder.loadingView = convertView.findViewById(R.id.similar_loading);
				holder.bottomDivider = convertView.findViewById(R.id.similar_divider);
				holder.title.setText(R.string.detail_ad_list);
				convertView.setTag(holder);
				adRowHolder = holder;
				if (adListResult == null) {
					adsRequester.requestAdList(detail.getPackageName(), detail.getMtypeCode(), "4",
							new AdsListCallback(this, holder));
				} else {
					holder.loadingView.setVisibility(View.GONE);
					bindAppRows(context, holder.views, holder.leftContainer, holder.rightContainer,
							holder.subtitle, adListResult, 6);
				}
			}
			break;
		}
		}
		return convertView;
	}

	/** Preloads the data of the rows that the first layout did not show. */
	@Override
	public void run() {
		// The fragment may be detached, or the detail gone, when the post runs; then nothing is
		// requested.
		if (fragment.getActivity() == null || detail == null) {
			return;
		}
		// Each request is skipped when its row already exists (its own getView requested it) or
		// its data is already cached.
		if (reviewsHolder == null && appListResult == null) {
			request.requestComments(Integer.parseInt(detail.getAppId()), 1,
					new DetailDataCallbackSimple(this));
		}
		if (similarHolder == null && beanListResult == null) {
			requestSimilar(new NativeAdsLoadCallback(this));
		}
		if (adRowHolder == null && adListResult == null) {
			adsRequester.requestAdList(detail.getPackageName(), detail.getMtypeCode(), "4",
					new AdListPreloadCallback(this));
		}
	}

	void requestSimilar(com.lorvotra.request.AdsLoadCallback callback) {
		// Sends the package, the SDK level, this app's version, the type code, the category and
		// the device's uuid from DeviceInfoHelper.
		adsRequester.requestAds(detail.getPackageName(), String.valueOf(Build.VERSION.SDK_INT),
				AdsUtils.getAppVersion(context), detail.getMtypeCode(), detail.getCategory(),
				String.valueOf(DeviceInfoHelper.getInstance(context).getDeviceInfo().get("uuid")),
				"6", "a0002", true, callback);
	}

	void bindInfo(AppInfoHolder holder) {
		holder.titleView.setText(detail.getTitle());
		holder.versionView.setText(context.getString(R.string.detail_version, detail.versionName));
		holder.categoryView.setText(detail.getCategory());
		holder.downloadsView.setText(context.getString(R.string.detail_downloads, detail.downloads));
		holder.sizeView.setText(detail.size);
		holder.dateView.setText(detail.updateTime);
		holder.ratingText.setText(detail.score);
		// Each web address in the description opens in the browser.
		SpannableString text = new SpannableString(detail.description);
		Matcher matcher = Patterns.WEB_URL.matcher(text);
		while (matcher.find()) {
			text.setSpan(new LinkSpan(this, context, matcher.group()), matcher.start(), matcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		holder.descView.setText(text);
	}

	/** The app's detail arrived; null when it could not be had. */
	void bindDetail(DetailEntity entity) {
		// A null entity reports the error through the fragment and leaves detail unchanged.
		if (entity == null) {
			onDataError();
			return;
		}
		detail = entity;
		currentApp = entity;
		// notifyDataSetChanged moves getCount from 0 to 4, which first creates the rows.
		notifyDataSetChanged();
		fragment.onDetailLoaded(entity);
	}

	/** The rating summary. */
	void bindDetail(AppItemHolder holder) {
		ItemPage result = appListResult;
		holder.titleView.setText(context.getString(R.string.detail_ratings, result.totalCount));
		holder.ratingText.setText(result.score);
		// An empty score shows zero stars; a score that is not a number makes parseFloat throw.
		holder.ratingBar.setRating(TextUtils.isEmpty(result.score) ? 0 : Float.parseFloat(result.score));
		ProgressBar[] bars = { holder.fiveStarBar, holder.fourStarBar, holder.threeStarBar,
				holder.twoStarBar, holder.oneStarBar };
		int[] counts = { result.fiveStarCount, result.fourStarCount, result.threeStarCount,
				result.twoStarCount, result.oneStarCount };
		for (int i = 0; i < bars.length; i++) {
			// Each bar's max is the total rating count, kept at least 1 so that zero ratings still
			// give a valid max. Example: 40 ratings with 10 five-star ones fill the top bar to a
			// quarter.
			bars[i].setMax(Math.max(result.totalCount, 1));
			bars[i].setProgress(counts[i]);
		}
		holder.moreText.setText(context.getString(R.string.detail_comments_more, result.commentCount));
		// The more link is hidden when there are no comments.
		holder.moreText.setVisibility(result.commentCount > 0 ? View.VISIBLE : View.GONE);
	}

	/** The first comments, one a line. */
	void bindDetailList(AppItemHolder holder) {
		StringBuilder sb = new StringBuilder();
		// Example: comments from A and B give "A: text", then a newline, then "B: text". optString
		// turns a missing key into an empty string.
		for (int i = 0; i < appList.size(); i++) {
			JSONObject comment = (JSONObject) appList.get(i);
			sb.append(i > 0 ? "\n" : "").append(comment.optString("user")).append(": ")
					.append(comment.optString("content"));
		}
		holder.descView.setText(sb);
	}

	void refreshViews() {
		notifyDataSetChanged();
	}

	/** Tiles of the apps in two columns; a tap opens the app (AppTileClickListener). */
	void bindAppRows(Context ctx, List<View> views, LinearLayout left, LinearLayout right,
			TextView subtitle, AppBeanListResult data, int sourceType) {
		// Clears old tiles first, so rebinding after an ad merge does not stack duplicates.
		views.clear();
		left.removeAllViews();
		right.removeAllViews();
		for (int i = 0; i < data.beans.size(); i++) {
			AppBean bean = data.beans.get(i);
			// Even indexes go left and odd ones right. For five apps, 0, 2 and 4 go left and 1 and
			// 3 go right. The listener gets row i/2 and column i%2, so app 3 is row 1, column 1.
			LinearLayout column = i % 2 == 0 ? left : right;
			View tile = LayoutInflater.from(ctx).inflate(R.layout.detail_app_tile, column, false);
			((TextView) tile.findViewById(R.id.tile_name)).setText(bean.getTitle());
			tile.findViewById(R.id.tile_ad).setVisibility(bean.isAdsApp() ? View.VISIBLE : View.GONE);
			ImageView icon = (ImageView) tile.findViewById(R.id.tile_icon);
			// The URL is stored in the icon's tag before the load starts, and the loader gets the
			// view through ImageLoadCallback. Tiles without an ad icon get the default drawable.
			if (bean.isAdsApp() && !TextUtils.isEmpty(bean.adsEntity.getIcon())) {
				icon.setTag(bean.adsEntity.getIcon());
				ImageLoader.getInstance().loadImage(ctx, bean.adsEntity.getIcon(),
						new ImageLoadCallback(ImageLoader.getInstance(), icon));
			} else {
				icon.setImageResource(R.drawable.icon_navigation_portrait_defaut);
			}
			tile.setOnClickListener(new AppTileClickListener(this, bean, i / 2, i % 2, sourceType));
			column.addView(tile);
			views.add(tile);
			if (bean.isAdsApp()) {
				// Each ad tile reports a show to the SDK every time the rows are bound.
				CyAds.getInstance().handleNativeAdsShow(bean.adsEntity);
			}
		}
		// The subtitle counts all tiles, ads included.
		subtitle.setText(ctx.getString(R.string.detail_apps_count, data.beans.size()));
	}

	/**
	 * Both helpers ignore a null divider.
	 */
	static void showDivider(View divider) {
		if (divider != null) {
			divider.setVisibility(View.VISIBLE);
		}
	}

	static void hideDivider(View divider) {
		if (divider != null) {
			divider.setVisibility(View.GONE);
		}
	}

	void finishLoading() {
		fragment.hideLoading();
	}

	void stopLoading() {
		finishLoading();
	}

	void onDataError() {
		fragment.showMessage(R.string.detail_load_failed);
		fragment.onDetailError();
	}

	void onLinkClicked() {
		// Reads currentApp, so it must not run before bindDetail has set it. The ad flag is sent
		// as "1" or "0".
		ClickStatistic.report(statPage, "m42", "a7", true, currentApp.getAppId(),
				currentApp.isAdsApp() ? "1" : "0", null, null, null,
				String.valueOf(currentApp.getMtypeCode()), String.valueOf(currentApp.getTypeCode()),
				null, null, null, "link", "0");
	}

	/** The similar apps changed (ads merged in): their row shows them again. */
	void onNativeListChanged() {
		// Before the similar row exists nothing is drawn; getView calls this once it creates the
		// row with beanListResult already set.
		if (similarHolder != null) {
			bindAppRows(context, similarHolder.views, similarHolder.leftContainer,
					similarHolder.rightContainer, similarHolder.subtitle, beanListResult, 5);
		}
	}

	/**
	 * The SDK's app-wall ads for this page (on a worker thread): merged into a copy of the similar
	 * apps at their positions, in place of earlier ads and of the same apps, then shown on the UI
	 * thread.
	 */
	@Override
	public void onAdsRequestSucceed(NativeAdsResultEntity result) {
		// Nothing is merged without ads, without a similar list to merge into, or after the
		// fragment has detached.
		if (result == null || result.getAppWallAdsList() == null || beanListResult == null
				|| fragment.getActivity() == null) {
			return;
		}
		// Starting from the non-ad beans alone drops ads from an earlier merge instead of doubling
		// them.
		List<AppBean> list = new ArrayList<AppBean>();
		for (AppBean bean : beanListResult.beans) {
			if (!bean.isAdsApp()) {
				list.add(bean);
			}
		}
		for (NativeAppWallAdsEntity entity : result.getAppWallAdsList()) {
			// Only ads whose group is "0" or matches this app's category are merged.
			if (!TextUtils.equals(entity.getAdGroup(), "0")
					&& !TextUtils.equals(entity.getAdGroup(), currentApp.getCategory())) {
				continue;
			}
			// Only the first regular app with the same package is removed, so the ad takes its
			// place.
			for (int j = 0; j < list.size(); j++) {
				if (TextUtils.equals(list.get(j).getPackageName(), entity.getPackageName())) {
					list.remove(j);
					break;
				}
			}
			AppBean ad = new AppBean();
			ad.initFromAdsEntity(context, entity);
			ad.setMtypeCode(currentApp.getMtypeCode());
			ad.setCategory(currentApp.getCategory());
			// The position is clamped to the range 0 to size. Example: position 9 in a list of 4
			// inserts at 4, and a negative position inserts at 0. Ads go in SDK order, so later
			// inserts shift earlier ones.
			list.add(Math.max(0, Math.min(entity.getPosition(), list.size())), ad);
		}
		((Activity) context).runOnUiThread(new RefreshListRunnable(this, list));
	}

	/**
	 * On failure the similar list stays as it was.
	 */
	@Override
	public void onAdsRequestFailed(int error) {
	}
}
