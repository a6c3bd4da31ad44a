package org.cj;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.cj.androidexception.DecodeMessageException;
import org.cj.androidexception.SessionTimeoutException;
import org.cj.http.core.AsyncHttpResponseHandler;
import org.cj.http.protocol._IProtocol;

/**
 * Base of the app's activities. onCreate calls initView. LaunchProtocol posts a request on a
 * background thread and hands the outcome back on the main thread: with two arguments to
 * response / responseByException, with three to the handler given. A lost session leads to
 * relogin, other errors to a toast.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
	private static final String PID = "org.cj.pid";
	private static final ExecutorService REQUESTS = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "cj-request");
			t.setDaemon(true);
			return t;
		}
	});
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.get().addActivity(this);
		// "crash" restarts the app only when the state comes back after the process died
		if (savedInstanceState != null && savedInstanceState.getInt(PID) == Process.myPid()) {
			savedInstanceState.putBoolean("crash", false);
		}
		initView(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("crash", true);
		outState.putInt(PID, Process.myPid());
	}

	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		MyApplication.get().removeActivity(this);
		super.onDestroy();
	}

	public abstract void initView(Bundle savedInstanceState);

	/** sends p; the reply goes to response(p, body), an error to responseByException(p, e) */
	public void LaunchProtocol(final _IProtocol p, int progressResId) {
		LaunchProtocol(p, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) throws Exception {
				response(p, content);
			}

			@Override
			public void onFailure(Throwable error) {
				responseByException(p, error);
			}
		}, progressResId);
	}

	/**
	 * sends p; the reply goes to h.onSuccess, every error to h.onFailure. progressResId is the
	 * text of a progress dialog shown meanwhile, or -1 for none.
	 */
	@SuppressWarnings("deprecation")
	public void LaunchProtocol(final _IProtocol p, final AsyncHttpResponseHandler h, final int progressResId) {
		if (progressResId != -1) {
			buildProgressDialog(progressResId);
		}
		final Context app = getApplicationContext();
		final boolean withHeaders = isRequestHeadersAllowed();
		final Handler main = new Handler(Looper.getMainLooper());
		REQUESTS.execute(new Runnable() {
			@Override
			public void run() {
				String body = null;
				Throwable error = null;
				try {
					body = post(app, p, withHeaders);
				} catch (Throwable e) {
					error = e;
				}
				final String content = body;
				final Throwable failure = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (progressResId != -1) {
							dismissProgressDialog();
						}
						if (failure != null) {
							h.onFailure(failure);
							return;
						}
						try {
							h.onSuccess(content);
						} catch (Throwable e) {
							h.onFailure(e);
						}
					}
				});
			}
		});
	}

	/** an error of the network, shown with its message */
	private static final class NetworkException extends IOException {
		private static final long serialVersionUID = 1L;

		NetworkException(Context app, int resId, Throwable cause) {
			super(app.getString(resId), cause);
		}
	}

	/** POST of the request document (then the upload bytes) to p's URL; returns the reply body */
	private static String post(Context app, _IProtocol p, boolean withHeaders) throws Exception {
		String url = p.getUrl();
		if (url == null || !url.startsWith("http")) {
			throw new NetworkException(app, R.string.config_error, null);
		}
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		@SuppressWarnings("deprecation")
		NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
		if (cm != null && (network == null || !network.isConnected())) {
			throw new NetworkException(app, R.string.no_internet, null);
		}
		byte[] xml = p.getRequestXML().getBytes(StandardCharsets.UTF_8);
		byte[] file = p.getUploadFileData();
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			c.setConnectTimeout(CONNECT_TIMEOUT);
			c.setReadTimeout(READ_TIMEOUT);
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			String headers = withHeaders ? p.getHeaders() : null;
			if (headers != null) {
				for (String line : headers.split("\n")) {
					int i = line.indexOf('=');
					if (i > 0) {
						c.setRequestProperty(line.substring(0, i).trim(), line.substring(i + 1).trim());
					}
				}
			}
			try {
				c.connect();
			} catch (SocketTimeoutException e) {
				throw new NetworkException(app, R.string.connect_server_timeout, e);
			} catch (IOException e) {
				throw new NetworkException(app, R.string.connect_server_error, e);
			}
			try {
				OutputStream out = c.getOutputStream();
				out.write(xml);
				if (file != null) {
					out.write(file);
				}
				out.close();
				if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new NetworkException(app, R.string.server_not_response, null);
				}
				InputStream in = c.getInputStream();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					bytes.write(buf, 0, n);
				}
				in.close();
				return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
			} catch (SocketTimeoutException e) {
				throw new NetworkException(app, R.string.socket_timeout, e);
			}
		} finally {
			c.disconnect();
		}
	}

	/** a lost session goes to relogin, any other error to a toast */
	private void showError(Throwable e) {
		MyApplication.get().getLogUtil().w(e);
		if (e instanceof SessionTimeoutException) {
			relogin(e);
			return;
		}
		String text = null;
		if (e instanceof DecodeMessageException || e instanceof NetworkException) {
			text = e.getMessage();
		}
		if (text == null || text.length() == 0) {
			text = getString(R.string.oop_error);
		}
		showToast(text);
	}

	/** the handler of getResponseHandler's requests; by default it does nothing with a reply */
	public AsyncHttpResponseHandler getResponseHandler() {
		return new AsyncResponesHandler();
	}

	/** the reply of a request sent with LaunchProtocol(p, progressResId) */
	public void response(_IProtocol p, String content) throws Exception {
	}

	/** the error of a request sent with LaunchProtocol(p, progressResId); shown by default */
	public void responseByException(_IProtocol p, Throwable e) {
		showError(e);
	}

	public void response(String message, Class clazz) throws Exception {
	}

	public void responseByException(Throwable e, Class clazz) {
	}

	/** called with a SessionTimeoutException: the user must log in again */
	public void relogin(Throwable e) {
	}

	/** whether the requests' headers (the session) are sent */
	public boolean isRequestHeadersAllowed() {
		return false;
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	/** may be called from any thread */
	public void showToast(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseFragmentActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** shows the progress dialog with this text; one dialog serves every call */
	public void buildProgressDialog(int resId) {
		if (isFinishing()) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setMessage(getString(resId));
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	public void onComplete(int code) {
	}

	public void onCancle(int code) {
	}

	public void onError(Object error) {
	}

	/**
	 * Handler of LaunchProtocol(p, handler, progressResId): the reply goes to onParse (which does
	 * nothing by default), every failure to onFailure, then onException, which shows it.
	 */
	public class AsyncResponesHandler extends AsyncHttpResponseHandler {

		public AsyncResponesHandler() {
		}

		@Override
		public void onSuccess(String content) throws Exception {
			onParse(content);
		}

		public void onParse(String content) throws Exception {
		}

		@Override
		@Deprecated
		public void onFailure(Throwable error) {
			onException(error);
		}

		public void onException(Throwable e) {
			showError(e);
		}
	}
}
