package com.lorvotra.youtube;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvotra.http.RequestQueue;
import com.lorvotra.util.ErrorLogger;
import com.lorvotra.util.HostUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The YouTube extractor library, which a video download needs: a file in the app's storage, fetched
 * from the server the first time it is asked for. Fetches run one at a time, so a second request
 * finds the file the first one saved.
 */
public final class YoutubeLibDownloadUtils implements Runnable {

	public interface YoutubeLibDownloadListener {
		void downloadFailed();

		void downloadComplete();
	}

	static final String LIB_PATH = "/youtube/extractor.lib";

	private final Context context;
	private final YoutubeLibDownloadListener listener;

	private YoutubeLibDownloadUtils(Context context, YoutubeLibDownloadListener listener) {
		this.context = context;
		this.listener = listener;
	}

	static File getLibFile(Context context) {
		return new File(context.getFilesDir(), "youtube/extractor.lib");
	}

	/** Tells the listener, on the UI thread, once the library file is there or could not be fetched. */
	public static void loadLib(Context context, YoutubeLibDownloadListener listener) {
		RequestQueue.add(new YoutubeLibDownloadUtils(context.getApplicationContext(), listener), false);
	}

	@Override
	public void run() {
		File lib = getLibFile(context);
		boolean ready = lib.exists();
		if (!ready) {
			try {
				fetch(lib);
				ready = true;
			} catch (IOException e) {
				ErrorLogger.log(e);
			}
		}
		final boolean complete = ready;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (complete) {
					listener.downloadComplete();
				} else {
					listener.downloadFailed();
				}
			}
		});
	}

	private void fetch(File lib) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(HostUtils.getHost(context) + LIB_PATH)
				.openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			File part = new File(lib.getPath() + ".part");
			lib.getParentFile().mkdirs();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			if (!part.renameTo(lib)) {
				throw new IOException("cannot save " + lib);
			}
		} finally {
			connection.disconnect();
		}
	}
}
