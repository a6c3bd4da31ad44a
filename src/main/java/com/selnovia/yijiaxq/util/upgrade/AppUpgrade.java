package com.selnovia.yijiaxq.util.upgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cj.comm.FileUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.dorrotia.www.yijiaxiaoqu.R;

/**
 * Downloads the new version's package (the url of the DownLoadInfo) to FileUtils.APK on a
 * background thread, with a progress dialog the user may cancel. The listener hears on the main
 * thread: onComplete(bytes) when the file is whole, onCancle(0) when the user cancels, onError(e)
 * when the download fails.
 */
public class AppUpgrade {

	public interface AppUpgradeListener {
		void onCancle(int code);

		void onComplete(int size);

		void onError(Object error);
	}

	private final Activity activity;
	private final Handler main = new Handler(Looper.getMainLooper());
	private AppUpgradeListener listener;
	private DownLoadInfo info;
	private ProgressDialog dialog;
	/**
	 * Written by the cancel button on the main thread and read by the download thread.
	 */
	private volatile boolean cancelled;

	public AppUpgrade(Activity activity) {
		this.activity = activity;
	}

	public void setAppUpgradeListener(AppUpgradeListener listener) {
		this.listener = listener;
	}

	public void setUpgradeAttr(DownLoadInfo info) {
		this.info = info;
	}

	/** starts the download */
	public void downLoad() {
		// Read on the calling thread before the download thread starts.
		final String url = info.getUrl();
		final long expected = info.getSize();
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(url, expected);
			}
		}, "AppUpgrade").start();
	}

	/** shows the download's progress, in KB, with a cancel button */
	public void showDialog() {
		dialog = new ProgressDialog(activity);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setTitle(R.string.is_down_please_wait);
		// Shows for example "350 KB/2048 KB".
		dialog.setProgressNumberFormat("%1d KB/%2d KB");
		// Starts from the expected size; the download replaces it with Content-Length when the
		// server sends one.
		dialog.setMax((int) (info.getSize() / 1024));
		// The back key cannot close it; only the cancel button does.
		dialog.setCancelable(false);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// The loop stops before its next read; the thread then deletes the partial
						// file and posts nothing more.
						cancelled = true;
						dismiss();
						if (listener != null) {
							listener.onCancle(0);
						}
					}
				});
		dialog.show();
	}

	private void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void download(String url, long expected) {
		File file = null;
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			// A stalled connect or read throws and reaches onError.
			c.setConnectTimeout(15000);
			c.setReadTimeout(30000);
			if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + c.getResponseCode() + " for " + url);
			}
			long length = c.getContentLengthLong();
			// 5242880 bytes gives 5120 KB. Without Content-Length (-1) the DownLoadInfo size is
			// used.
			final int totalKb = (int) ((length > 0 ? length : expected) / 1024);
			file = new File(FileUtils.APK);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			long done = 0;
			InputStream in = c.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int lastKb = -1;
				// cancelled is checked before each read, so a cancel stops the download within one
				// 8 KB buffer.
				for (int n; !cancelled && (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
					done += n;
					final int kb = (int) (done / 1024);
					// Posts only when a whole KB is crossed, at most one post per KB.
					if (kb != lastKb) {
						lastKb = kb;
						main.post(new Runnable() {
							@Override
							public void run() {
								if (dialog != null) {
									dialog.setMax(totalKb);
									dialog.setProgress(kb);
								}
							}
						});
					}
				}
			} finally {
				// Closed even when a read or write throws.
				out.close();
				in.close();
				c.disconnect();
			}
			if (cancelled) {
				file.delete();
				return;
			}
			final int size = (int) done;
			main.post(new Runnable() {
				@Override
				public void run() {
					dismiss();
					if (listener != null) {
						listener.onComplete(size);
					}
				}
			});
		} catch (final Exception e) {
			if (file != null) {
				// A partial file is never left behind.
				file.delete();
			}
			// After a cancel, onCancle has already fired, so errors stay silent.
			if (cancelled) {
				return;
			}
			main.post(new Runnable() {
				@Override
				public void run() {
					dismiss();
					if (listener != null) {
						listener.onError(e);
					}
				}
			});
		}
	}
}
