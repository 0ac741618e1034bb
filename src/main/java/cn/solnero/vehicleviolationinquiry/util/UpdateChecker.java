/*
 * Fetches the latest version number from server_url plus version on a background thread and, if it
 * is greater than the given version, shows a dialog on the main thread. A single instance is
 * shared; every getInstance call replaces its context, and checkVersion captures the current one.
 */
package cn.solnero.vehicleviolationinquiry.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.solnero.vehicleviolationinquiry.R;

/**
 * 向服务器查询最新版本，有新版本时以对话框提示
 */
public class UpdateChecker {
	private static UpdateChecker instance;
	private Context context;
	private Handler handler = new Handler(Looper.getMainLooper());

	public static UpdateChecker getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateChecker();
		}
		// 对话框显示在最近请求的界面上
		instance.context = context;
		return instance;
	}

	public void checkVersion(final String version) {
		// Copied into a local, so a later getInstance with a different context does not move the
		// dialog for this check.
		final Context ctx = context;
		final String url = ctx.getString(R.string.server_url) + "version";
		new Thread() {
			@Override
			public void run() {
				try {
					final String latest = ViolationQuery.get(url).trim();
					// Both sides are parsed as integers, so server text 12 against version 11
					// shows the dialog and 11 or lower does nothing. Non-numeric text, network
					// errors and timeouts are only logged.
					if (Integer.parseInt(latest) > Integer.parseInt(version)) {
						// The dialog has to be built on the main thread, hence the post to the
						// main-looper handler.
						handler.post(new Runnable() {
							@Override
							public void run() {
								new AlertDialog.Builder(ctx).setTitle(R.string.new_version)
										.setMessage(ctx.getString(R.string.new_version_msg, latest))
										.setPositiveButton(R.string.ok, null).show();
							}
						});
					}
				} catch (Exception e) {
					Log.w("UpdateChecker", "version check failed", e);
				}
			}
		}.start();
	}
}
