// Stand-in for android.net.http.AndroidHttpClient (gone from current Android): hands on to Apache httpclient 4.5.
package android.net.http;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

public final class AndroidHttpClient extends CloseableHttpClient {
	private final CloseableHttpClient delegate;

	private AndroidHttpClient(CloseableHttpClient delegate) { this.delegate = delegate; }

	/**
	 * A client with the user agent given and Android's 60 s timeouts. It speaks plain http (the only scheme the app's
	 * image URLs use): httpclient's default TLS setup would load org.apache.http.conn.ssl classes, which the Android
	 * runtime also carries in an older, incompatible form.
	 */
	public static AndroidHttpClient newInstance(String userAgent) {
		RequestConfig config = RequestConfig.custom().setConnectTimeout(60000).setSocketTimeout(60000).build();
		PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
		return new AndroidHttpClient(HttpClients.custom().setUserAgent(userAgent).setDefaultRequestConfig(config).setConnectionManager(connections).build());
	}

	@Override
	protected CloseableHttpResponse doExecute(HttpHost target, HttpRequest request, HttpContext context) throws IOException {
		return delegate.execute(target, request, context);
	}

	/** Releases the connections; like Android's, it throws nothing. */
	@Override
	public void close() {
		try {
			delegate.close();
		} catch (IOException e) {
			// nothing left to release
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public HttpParams getParams() { return delegate.getParams(); }

	@SuppressWarnings("deprecation")
	@Override
	public ClientConnectionManager getConnectionManager() { return delegate.getConnectionManager(); }
}
