/*
 * Sends one GET per query to server_url plus query, carrying the plate, engine and VIN numbers,
 * and parses the JSON reply into a Car and a QueryResult on a new thread. The result is then
 * posted to the callback on the main thread. get is shared with UpdateChecker for plain text
 * fetches.
 */
package cn.solnero.vehicleviolationinquiry.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.solnero.vehicleviolationinquiry.R;
import cn.solnero.vehicleviolationinquiry.b.Car;
import cn.solnero.vehicleviolationinquiry.b.QueryResult;
import cn.solnero.vehicleviolationinquiry.model.ViolationHistory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 向违章查询服务器（server_url）查询车辆违章，在子线程请求，在主线程回调
 */
public class ViolationQuery {
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whichever thread created this
	 * object.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * callback为发起查询的界面，服务器地址从其资源中读取
	 */
	public void queryViolation(final String carNum, final String vin, final String engineNum,
			final ViolationQueryCallback callback) {
		// callback must also be a Context, normally the calling activity, or this cast throws on
		// the calling thread before any request is made. Each value is URL-encoded, so 沪B54321 is
		// sent percent-escaped.
		final String url = ((Context) callback).getString(R.string.server_url) + "query?carNum="
				+ URLEncoder.encode(carNum) + "&engineNum=" + URLEncoder.encode(engineNum)
				+ "&vin=" + URLEncoder.encode(vin);
		new Thread() {
			@Override
			public void run() {
				QueryResult result;
				try {
					// id is required and a missing one throws. The server's id is copied into
					// Car.id, so a refusal with id -1 still arrives with code 0 and its message.
					JSONObject json = new JSONObject(get(url));
					Car car = new Car();
					car.setId(json.getInt("id"));
					car.setCarNum(carNum);
					car.setVin(vin);
					car.setEngineNum(engineNum);
					// optString gives an empty string when message is absent.
					car.setErrorMessage(json.optString("message"));
					ArrayList violations = new ArrayList();
					// A missing violations array gives an empty list, not null. Each entry must
					// have all five fields, or the whole query fails.
					JSONArray array = json.optJSONArray("violations");
					for (int i = 0; array != null && i < array.length(); i++) {
						JSONObject v = array.getJSONObject(i);
						violations.add(new ViolationHistory(v.getString("time"), v.getString("place"),
								v.getString("info"), v.getString("money"), v.getString("score")));
					}
					car.setViolations(violations);
					result = new QueryResult(0, car);
				} catch (Exception e) {
					// Any failure, whether network, an HTTP error status or bad JSON, becomes code
					// -1 with a null car, so callers must check the code before reading the car.
					result = new QueryResult(-1, null);
				}
				// Copied into a final local because the anonymous Runnable can capture only final
				// variables.
				final QueryResult answer = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onQueryResult(answer);
					}
				});
			}
		}.start();
	}

	/**
	 * GET请求，返回UTF-8文本
	 */
	static String get(String url) throws IOException {
		// Each call opens and disconnects its own connection; the 5000 ms limits apply to
		// connecting and to each read.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try {
			// For HTTP error statuses getInputStream throws an IOException, which propagates to
			// the caller.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			// Decoding only after all bytes have arrived keeps a multibyte character that is split
			// across two reads intact.
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
