// Stand-in for the JSON-RPC client library org.alexd.jsonrpc (JSONRPCClient): JSON-RPC over HTTP POST,
// {"jsonrpc":"2.0","id":n,"method":m,"params":[...]} (VERSION_1 leaves out "jsonrpc"), answer's "result" returned.
package org.alexd.jsonrpc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONRPCClient {
	private static final AtomicInteger ids = new AtomicInteger();
	private final String url;
	private final JSONRPCParams.Versions version;
	private int connectionTimeout = 15000;
	private int soTimeout = 15000;

	protected JSONRPCClient(String url, JSONRPCParams.Versions version) {
		this.url = url;
		this.version = version;
	}

	public static JSONRPCClient create(String url, JSONRPCParams.Versions version) {
		return new JSONRPCClient(url, version);
	}

	public void setConnectionTimeout(int connectionTimeout) { this.connectionTimeout = connectionTimeout; }

	public void setSoTimeout(int soTimeout) { this.soTimeout = soTimeout; }

	/** Sends the call and returns its "result" (JSONObject.NULL for a JSON null). */
	protected Object doRequest(String method, Object[] params) throws JSONRPCException {
		JSONObject request = new JSONObject();
		try {
			JSONArray jsonParams = new JSONArray();
			for (Object p : params)
				jsonParams.put(p == null ? JSONObject.NULL : p);
			if (version == JSONRPCParams.Versions.VERSION_2)
				request.put("jsonrpc", "2.0");
			request.put("id", ids.incrementAndGet());
			request.put("method", method);
			request.put("params", jsonParams);
		} catch (JSONException e) {
			throw new JSONRPCException("Invalid JSON request", e);
		}
		String body;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(connectionTimeout);
			conn.setReadTimeout(soTimeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			byte[] out = request.toString().getBytes(StandardCharsets.UTF_8);
			conn.setFixedLengthStreamingMode(out.length);
			try (OutputStream os = conn.getOutputStream()) {
				os.write(out);
			}
			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null)
				throw new JSONRPCException("HTTP error " + status);
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			try (InputStream is = in) {
				byte[] b = new byte[8192];
				for (int n; (n = is.read(b)) > 0; )
					buf.write(b, 0, n);
			}
			body = buf.toString("UTF-8");
		} catch (IOException e) {
			throw new JSONRPCException("IO error", e);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		try {
			JSONObject response = new JSONObject(body);
			if (response.has("error") && !response.isNull("error"))
				throw new JSONRPCException(response.get("error").toString());
			return response.get("result");
		} catch (JSONException e) {
			throw new JSONRPCException("Invalid JSON response", e);
		}
	}

	public Object call(String method, Object... params) throws JSONRPCException {
		Object result = doRequest(method, params);
		return result == JSONObject.NULL ? null : result;
	}

	public String callString(String method, Object... params) throws JSONRPCException {
		Object result = call(method, params);
		return result == null ? null : result.toString();
	}

	public boolean callBoolean(String method, Object... params) throws JSONRPCException {
		Object result = call(method, params);
		if (result instanceof Boolean)
			return (Boolean) result;
		throw new JSONRPCException("Cannot convert result to boolean: " + result);
	}

	public JSONArray callJSONArray(String method, Object... params) throws JSONRPCException {
		Object result = call(method, params);
		if (result instanceof JSONArray)
			return (JSONArray) result;
		throw new JSONRPCException("Cannot convert result to JSONArray: " + result);
	}
}
