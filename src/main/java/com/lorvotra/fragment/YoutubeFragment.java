/*
 * Shows one video's title and description with a download button. The item comes in through the
 * fragment arguments, set by newInstance. A tap asks YoutubeLibDownloadUtils.loadLib to make the
 * extractor library ready, passing a YoutubeDownloadListener that carries the video's fields.
 * downloadVideo builds a MulitDownloadBean and starts it with the download manager, then shows a
 * toast.
 */
package com.lorvotra.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.MediaType;
import com.lorvotra.entity.VideoSubjectItem;
import com.lorvotra.util.DialogHelper;
import com.lorvotra.youtube.YoutubeLibDownloadUtils;

/**
 * One YouTube video with its download button. A download first makes the extractor library ready
 * (YoutubeLibDownloadUtils); then the download manager fetches the video as &lt;videoId&gt;.mp4 and
 * records it in its media table.
 */
public final class YoutubeFragment extends Fragment implements View.OnClickListener {

	VideoSubjectItem video;
	Context context;

	/**
	 * The item goes into the arguments, which the framework restores when it recreates the
	 * fragment, so the item must be Serializable.
	 */
	static YoutubeFragment newInstance(VideoSubjectItem video) {
		YoutubeFragment fragment = new YoutubeFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("video", video);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		video = (VideoSubjectItem) getArguments().getSerializable("video");
		// The application context is kept because the library load, the download manager and the
		// toast can outlive this fragment's activity.
		context = getActivity().getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_youtube, container, false);
		((TextView) root.findViewById(R.id.youtube_title)).setText(video.title);
		((TextView) root.findViewById(R.id.youtube_description)).setText(video.description);
		root.findViewById(R.id.youtube_download).setOnClickListener(this);
		return root;
	}

	@Override
	public void onClick(View v) {
		// Nothing downloads in this call itself; the listener gets the URL, the size, the Video
		// ordinal and the video's text fields.
		YoutubeLibDownloadUtils.loadLib(context, new YoutubeDownloadListener(this, null, video.downloadUrl, null, 0,
				video.size, MediaType.Video.ordinal(), video.title, video.iconUrl, video.description, video.category,
				video.uname, video.videoId, video.title));
	}

	void downloadVideo(String packageName, String downloadUrl, int versionCode, int fileSize, String title,
			String iconUrl, String description, String category, String videoId, String videoTitle) {
		MulitDownloadBean bean = new MulitDownloadBean();
		bean.pkgName = packageName;
		bean.downloadUrl = downloadUrl;
		bean.versionCode = versionCode;
		// The stored name is the video id plus ".mp4", e.g. "abc123" gives "abc123.mp4".
		bean.fileName = videoId + ".mp4";
		// The bean's title is taken from videoTitle, not from the title parameter.
		bean.title = videoTitle;
		// The Video ordinal marks the download as a video record, the type that VideoFilesFragment
		// later queries.
		bean.downloadType = MediaType.Video.ordinal();
		MulitDownloadManager.getInstance(context).start(bean);
		// The toast follows start at once, so it confirms the download was handed to the manager,
		// not that it finished.
		DialogHelper.showToast(context, R.string.video_download_started);
	}
}
