/*
 * Wraps one HttpURLConnection, opened with 10-second connect and read timeouts, caching off and a
 * no-cache header, then lets the caller pin certificates, send, read the body and disconnect. The
 * ConnectSetup constructor either builds a query holding only platform_id for an options-supplied
 * URL, or builds one from the setup's params. It keeps that query in requestBody, and for GET also
 * appends it to the URL. send writes requestBody only for POST, treats every status other than 200
 * as failure and maps failures to ErrorCode values. setCertificates swaps the socket factory, so
 * it belongs before send opens the connection.
 */
package app.log;

import mid.flow.ConnectSetup;
import mid.flow.ConnectSetup;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.twca.mid.core.ErrorCode;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;

public final class HttpRequest{

	/**
	 * Log tag is the fully qualified name of ConnectSetup, not of this class.
	 */
	public static final String logTag = ConnectSetup.class.getName();

	public HttpURLConnection connection;
	public String requestBody = "";
	/**
	 * When true, send reports a connection failure as ENV_GEN_CONNECTION_ERR directly instead of
	 * through the combined SDK error; only the two-argument constructor sets it.
	 */
	public boolean useEnvErrors = false;


	public HttpRequest(
			final ConnectSetup runtime,
			final String method){
		final int continueTime = 10 * 1000;
		final String param;
		// This branch needs both protocolType 1 and a non-null options map; otherwise the setup's
		// own url and params are used.
		if((runtime.protocolType == 1) && (runtime.options != null)){
			Log.d(logTag, "use cht new");
			// The query built here is stored in requestBody but never appended to chtUrl, so with
			// GET it is neither in the URL nor sent as a body.
			final String chtUrl = (String)runtime.options.get("chturl");
			final Map<String, String> chtParams = new HashMap<>();
			// A missing platform_id falls back to the literal placeholder text rather than
			// failing.
			chtParams.put("platform_id", (runtime.options.get("platform_id") == null) ? "YOUR_PLATFORM_ID" : (String)runtime.options.get("platform_id"));
			param = buildQuery(chtParams);
			connection = openConnection2(continueTime, chtUrl);
		}else{
			param = buildQuery(runtime.params);
			String remoteUrl = runtime.url;
			// With GET and a non-empty query the URL becomes "url?a=1&b=2"; for POST the URL stays
			// bare and send writes the query as the body.
			if(("GET".equals(method)) && !TextUtils.isEmpty(param)){
				remoteUrl = runtime.url + "?" + param;
			}
			connection = openConnection2(continueTime, remoteUrl);
		}
		// If openConnection2 returned null, setMethod returns without effect and the failure
		// surfaces later in send.
		setMethod(method);
		requestBody = param;
	}

	public HttpRequest(final String url){
		final int continueTime = 10 * 1000;
		this.connection = openConnection2(continueTime, url);
	}

	/**
	 * The useEnv value itself is never read; choosing this overload is what switches send to
	 * environment error codes.
	 */
	public HttpRequest(final String url, final int useEnv){
		this(url);
		useEnvErrors = true;
	}

	/**
	 * Encodes keys and values as UTF-8 form data joined by '&', in the map's iteration order; for
	 * example {a:"1", b:"x y"} gives "a=1&b=x+y". An empty map gives "". A null map or a
	 * non-String value throws inside the try, is logged, and whatever was built so far is
	 * returned.
	 */
	public static String buildQuery(final Map params){
		final StringBuilder resultBuffer = new StringBuilder();
		try{
			if(params.isEmpty()){
				return "";
			}
			final Set<String> keySet = params.keySet();
			for(final String key : keySet){
				resultBuffer.append(URLEncoder.encode(key, "UTF-8"));
				resultBuffer.append("=");
				resultBuffer.append(URLEncoder.encode((String)params.get(key), "UTF-8"));
				resultBuffer.append("&");
			}
			// Drops the trailing '&'; safe because the empty-map case returned earlier, so at
			// least one pair was appended.
			resultBuffer.setLength(resultBuffer.length() - 1);
		} catch (final Exception e){
			final String str = "convert map failed: " + e.toString();
			// Level 6 is the error level in Logger2, so this entry is kept whenever errors are
			// kept, under a "[WTF]" caption.
			if(6 >= Logger2.logLevel){
				if(Logger2.debugEnabled){
					Log.e("b", str);
				}
				Logger2.addEntry("[WTF]", str);
			}
		}
		return resultBuffer.toString();
	}

	/**
	 * Returns null when the URL is malformed or opening fails; the failure is only logged, so
	 * callers must tolerate a null connection.
	 */
	public static HttpURLConnection openConnection2(final int continueTime, final String url){
		HttpURLConnection newConnect = null;
		try {
			// FirebasePerfUrlConnection.instrument wraps the connection so Firebase Performance
			// Monitoring can time it.
			newConnect = (HttpURLConnection)FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
			newConnect.setReadTimeout(continueTime);
			newConnect.setConnectTimeout(continueTime);
			newConnect.setUseCaches(false);
			newConnect.setRequestProperty("Cache-Control", "no-cache");

			// Only error-report endpoints get a JSON content type; every other request leaves
			// Content-Type to the connection's default.
			if (url.contains("ClientSideSDKErrorReport")) {
				newConnect.setRequestProperty("Content-Type", "application/json; utf-8");
			}
		} catch (final Exception e) {
			final String str = "create connect object failed: " + e.toString();
			Logger2.error(str);
		}
		return newConnect;
	}

	public final ErrorCode send(){
		try{
			connection.connect();
			Logger2.debugTagged("Connection", "" + connection.getRequestMethod() + " " + connection.getURL());
			Logger2.debugTagged("Connection", "param:" + requestBody);
			// A body is written only for POST with a non-empty requestBody, encoded with the
			// platform default charset by getBytes().
			if("POST".equals(connection.getRequestMethod()) && !TextUtils.isEmpty(requestBody)){
				try(final OutputStream outputStream = new BufferedOutputStream(connection.getOutputStream())){
					outputStream.write(requestBody.getBytes());
					outputStream.flush();
				}
			}
			int stateCode = connection.getResponseCode();
			Logger2.debugTagged("Connection", "http state code:" + stateCode);
			// Any status but 200, 201 and 204 included, counts as failure; the whole error stream
			// is read using the "\Z" delimiter and folded into the exception, which the generic
			// catch below handles.
			if(stateCode != 200){
				final String content;
				final InputStream in = connection.getErrorStream();
				try(final Scanner s = new Scanner(in)){
					content = s.useDelimiter("\\Z").next();
				}
				throw new Exception("server response: " + stateCode + content);
			}
		} catch(SocketTimeoutException ex){
			final String str = "timeout";
			Logger2.debugTagged("Connection", str);
			return ErrorCode.MID_PORTAL_TIMEOUT;
		} catch(Exception e){
			String str = "connect Exception: " + e.toString();
			Log.e("TAG", str);
			Logger2.error(str);
			if(useEnvErrors){
				return ErrorCode.ENV_GEN_CONNECTION_ERR;
			}
			// The real cause is stored through setCombinedError and the caller gets only the
			// combined sentinel code.
			ErrorCode.setCombinedError(ErrorCode.ENV_GEN_CONNECTION_ERR);
			return ErrorCode.SDK_COMBINED_ERRNO;
		}
		return ErrorCode.SUCCESS;
	}


	/**
	 * Pins are compared by PinnedTrustManager against the base64 of each whole DER-encoded
	 * certificate. A null array, or a plain-HTTP connection that fails the HttpsURLConnection
	 * cast, ends in the combined ENV_SET_TLS_ERR result.
	 */
	public final ErrorCode setCertificates(String[] b64Cert){
		try{
			if(null == b64Cert){
				final String str = "cert is empty";
				Logger2.error(str);
				throw new Exception("b64Cert is null");
			}
			final JSONArray hashPins = new JSONArray(Arrays.asList(b64Cert));
			final TlsSocketFactory newFactory = new TlsSocketFactory(hashPins);
			((HttpsURLConnection)connection).setSSLSocketFactory(newFactory);
			return ErrorCode.SUCCESS;
		} catch(final Exception e){
			final String str = "setCert Exception: " + e.toString();
			Log.e("Connection", str);
			ErrorCode.setCombinedError(ErrorCode.ENV_SET_TLS_ERR);
			return ErrorCode.SDK_COMBINED_ERRNO;
		}

	}

	/**
	 * GET turns on input and POST turns on output so send can write a body; other methods keep the
	 * connection defaults, and an invalid method name is only logged.
	 */
	public final void setMethod(final String method){
		if(connection == null){
			return;
		}
		try{
			connection.setRequestMethod(method);
			final String requestMethod = connection.getRequestMethod();
			switch(requestMethod){
				case "GET":
					connection.setDoInput(true);
					break;
				case "POST":
					connection.setDoOutput(true);
					break;
				default:
					break;
			}
		} catch(ProtocolException e){
			final String str = "set method failed: " + e.toString();
			Logger2.error(str);
		}
	}

	public final void disconnect(){
		if(connection != null){
			connection.disconnect();
		}
		// After this, send fails through its generic catch and readResponse returns "", because
		// both dereference the null connection.
		connection = null;
	}

	/**
	 * Concatenates body lines with their line breaks removed, so "a\nb" comes back as "ab". Any
	 * failure also returns "", which looks the same as an empty body.
	 */
	public final String readResponse(){
		try{
			final StringBuilder buffer = new StringBuilder();
			try(final BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()))){
				String line = rd.readLine();
				while(line != null){
					buffer.append(line);
					line = rd.readLine();
				}
				return buffer.toString();
			}
		} catch(Exception e){
			final String str = "get content failed: " + e.toString();
			Logger2.error(str);
			return "";
		}
	}

}
