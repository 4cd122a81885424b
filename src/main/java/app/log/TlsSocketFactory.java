/*
 * Acts as an SSL socket factory backed by a TLS SSLContext whose only trust manager is
 * PinnedTrustManager, so its connections pass the server check only through the pin comparison.
 * Each createSocket overload delegates to the context's factory and then passes the result to
 * enableModernTls. That method adds TLSv1.1 and TLSv1.2 to the socket's enabled protocols when
 * they are missing. Cipher suite queries pass straight through to the delegate.
 */
package app.log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONArray;

public final class TlsSocketFactory extends SSLSocketFactory {

	/**
	 * Factory from the pinned SSLContext that does the real socket creation.
	 */
	public final SSLSocketFactory delegate;

	@Override
	public final Socket createSocket(String host, int port) throws IOException{
		Socket socket = delegate.createSocket(host, port);
		TlsSocketFactory.enableModernTls(socket);
		return socket;
	}

	@Override
	public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException{
		Socket socket = delegate.createSocket(host, port, localAddress, localPort);
		TlsSocketFactory.enableModernTls(socket);
		return socket;
	}

	@Override
	public final Socket createSocket(InetAddress address, int port) throws IOException{
		Socket socket = delegate.createSocket(address, port);
		TlsSocketFactory.enableModernTls(socket);
		return socket;
	}

	@Override
	public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException{
		Socket socket = delegate.createSocket(address, port, localAddress, localPort);
		TlsSocketFactory.enableModernTls(socket);
		return socket;
	}

	/**
	 * Layers TLS over an already connected socket; autoClose is passed on unchanged.
	 */
	@Override
	public final Socket createSocket(Socket baseSocket, String host, int port, boolean autoClose) throws IOException{
		Socket socket = delegate.createSocket(baseSocket, host, port, autoClose);
		TlsSocketFactory.enableModernTls(socket);
		return socket;
	}

	/**
	 * Null key managers mean no client certificate is offered, and a null SecureRandom leaves the
	 * choice of randomness to the platform.
	 */
	public TlsSocketFactory(final JSONArray hashPins) throws java.security.KeyManagementException, java.security.NoSuchAlgorithmException{
		SSLContext sc;
		sc = SSLContext.getInstance("TLS");
		sc.init(null, new TrustManager[]{new PinnedTrustManager(hashPins)}, null);
		this.delegate = sc.getSocketFactory();
	}

	/**
	 * Keeps every protocol already enabled and only appends the missing ones, so {TLSv1} becomes
	 * {TLSv1, TLSv1.1, TLSv1.2}. Null and non-SSL sockets are left untouched.
	 */
	public static void enableModernTls(final Socket socket){
		if(socket == null || !(socket instanceof SSLSocket)){
			return;
		}
		final String[] enabledProtocols = ((SSLSocket)socket).getEnabledProtocols();
		final ArrayList<String> protocols = new ArrayList<>(Arrays.asList(enabledProtocols));
		boolean tls11_enabled = false, tls12_enabled = false;
		for(String protocol : enabledProtocols){
			if(protocol.equals("TLSv1.1")){
				tls11_enabled = true;
			}
			if(protocol.equals("TLSv1.2")){
				tls12_enabled = true;
			}
		}
		if(!tls11_enabled){
			protocols.add("TLSv1.1");
		}
		if(!tls12_enabled){
			protocols.add("TLSv1.2");
		}
		((SSLSocket)socket).setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
	}

	@Override
	public final String[] getDefaultCipherSuites(){
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public final String[] getSupportedCipherSuites(){
		return delegate.getSupportedCipherSuites();
	}

}
