/*
 * Creates TLS sockets for the Apache HTTP client on Android, using key and trust managers built
 * from one key store, sending the host name for SNI and checking it with a strict verifier. The
 * constructor must build both factories before createSocket runs, because every socket takes its
 * managers from them. Server certificates go through the key store's first trust manager, wrapped
 * so that failures about validity dates are forgiven when isCertificateTimeValid accepts the chain
 * against HSSAgent's time. All other trust failures are rethrown.
 */
package com.cytavex.tools.requests.handlers;

import app.log.LogHelper;

import android.net.SSLCertificateSocketFactory;
import android.os.Build;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.params.HttpParams;

/**
 * SSL socket factory that sets the SNI host name and tolerates certificate
 * validity errors when the certificate is valid according to the agent's time.
 */
public class TlsSniSocketFactory implements LayeredSocketFactory {
	/**
	 * The anonymous subclass overrides nothing, so it verifies exactly as StrictHostnameVerifier
	 * does.
	 */
	public final HostnameVerifier hostnameVerifier = new StrictHostnameVerifier() {
	};
	
	public KeyManagerFactory keyManagerFactory = null;
	public TrustManagerFactory trustManagerFactory = null;
	
	public TlsSniSocketFactory(KeyStore ks) {
		// Failures are logged, not thrown, so either factory may stay null; createSocket reads
		// both of them.
		try {
			this.keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			this.keyManagerFactory.init(ks, "KEYSTORE_PASSWORD".toCharArray());
			this.trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			this.trustManagerFactory.init(ks);
		} catch (Exception e) {
			e.printStackTrace();
			HSSLog.e("httpclient", "could not create SSLSocketFactory");
		}
	}


	/**
	 * Static hook for the trust-manager wrapper: true lets through a chain that failed only on its
	 * validity dates.
	 */
	public static boolean allowCertificate(TlsSniSocketFactory tlsSniSocketFactory,
			X509Certificate[] chain) {
		return tlsSniSocketFactory.isCertificateTimeValid(chain);
	}
	
	@Override
	public Socket connectSocket(Socket sock, String host, int port,
			InetAddress localAddress, int localPort, HttpParams params)
			throws IOException {
		// autoClose is true, so the given socket is closed and a new connection is opened by host
		// name; localAddress, localPort and params are not used.
		return createSocket(sock, host, port, true);
	}

	@Override
	public Socket createSocket() throws IOException {
		// Unconnected socket from Apache's default SSL factory; the SNI, trust and hostname
		// handling exist only in the layered createSocket below.
		return SSLSocketFactory.getSocketFactory().createSocket();
	}

	// interface LayeredSocketFactory

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException {
		LogHelper.logMessage("create socket to host: ", host, "TlsSniSocketFactory");
		// The passed socket is never layered over; when autoClose is set it is closed, and the new
		// TLS socket connects directly to host and port.
		if (autoClose && socket != null) {
			socket.close();
		}
		
		// The argument is the handshake timeout in milliseconds, so a handshake that stalls for
		// more than 4 seconds fails.
		SSLCertificateSocketFactory sslSock = (SSLCertificateSocketFactory) SSLCertificateSocketFactory
				.getDefault(4000);
		
		sslSock.setKeyManagers(this.keyManagerFactory.getKeyManagers());
		
		TrustManager[] trustManagers = this.trustManagerFactory.getTrustManagers();
		// Only the first trust manager is wrapped; a null or empty array is handed on unchanged.
		if (trustManagers != null && trustManagers.length > 0) {
			HSSLog.d("TlsSniSocketFactory", LogHelper.newBuilder("we have ").append(trustManagers.length).append(" trust managers").toString());
			final X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
			sslSock.setTrustManagers(new TrustManager[] {
					new X509TrustManager() {
						
						@Override
						public void checkClientTrusted(X509Certificate[] chain,
								String authType) throws CertificateException {
							trustManager.checkClientTrusted(chain, authType);
						}

						@Override
								public void checkServerTrusted(X509Certificate[] chain,
										String authType) throws CertificateException {
					
									try {
										if (chain != null)
										{
											HSSLog.d("TlsSniSocketFactory", "checkServerTrusted, authType: " + authType);
											
											for (int i = 0; i < chain.length; i++)
											{
												HSSLog.d("TlsSniSocketFactory", "one cert with DN " + chain[i].getSubjectDN());
											}
										}
										// The delegate runs first; any chain it accepts passes
										// untouched, and only its exceptions are examined below.
										trustManager.checkServerTrusted(chain, authType);
									} catch (CertificateNotYetValidException e) {
										// These subclass catches must come before the general
										// CertificateException catch, or Java rejects them as
										// unreachable; a chain that failed on its dates is kept
										// only if isCertificateTimeValid agrees.
										HSSLog.d("TlsSniSocketFactory", "CertificateNotYetValidException");
										if (!allowCertificate(TlsSniSocketFactory.this, chain))
										{
											throw e;
										}
									} catch (CertificateExpiredException e) {
										HSSLog.d("TlsSniSocketFactory", "CertificateExpiredException");
										if (!allowCertificate(TlsSniSocketFactory.this, chain))
										{
											throw e;
										}
									} catch (CertificateException e) {
										HSSLog.d("TlsSniSocketFactory", LogHelper.newBuilder("CertificateException ").append(e.getMessage()).toString());
										// The exception's cause is examined: its message or its
										// class decides whether the time check may still accept
										// the chain, and a missing or different cause is rethrown.
										if ((e.getCause() != null))
										{		
											HSSLog.d("TlsSniSocketFactory", LogHelper.newBuilder("CertificateException cause: ").append(e.getCause().getMessage()).toString());

											if (("timestamp check failed".equals(e.getCause().getMessage())))
											{
												if (!allowCertificate(TlsSniSocketFactory.this, chain))
												{
													throw e;	
												}
											}
											else if (e.getCause().getClass().equals(CertificateNotYetValidException.class))
											{
												if (!allowCertificate(TlsSniSocketFactory.this, chain))
												{
													throw e;	
												}				
											}
											else if (e.getCause().getClass().equals(CertificateNotYetValidException.class))
											{
												if (!allowCertificate(TlsSniSocketFactory.this, chain))
												{
													throw e;	
												}
											}
											else
											{
												throw e;
											}
										}
										else
										{
											throw e;	
										}
									}
								}

						@Override
						public X509Certificate[] getAcceptedIssuers() {
							return trustManager.getAcceptedIssuers();
						}
					}});
		}
		else
		{
			sslSock.setTrustManagers(this.trustManagerFactory.getTrustManagers());
		}

		SSLSocket sockSsl = (SSLSocket) sslSock.createSocket(InetAddress.getByName(host), port);
		
		String[] protocols = sockSsl.getSupportedProtocols();
		
		// Every protocol the socket supports is enabled, not only the platform defaults.
		sockSsl.setEnabledProtocols(protocols);
		

		// From API 17 the factory sets SNI directly; on older releases reflection is tried, and if
		// that fails the connection goes on without SNI.
		if (Build.VERSION.SDK_INT >= 17) {
			sslSock.setHostname(sockSsl, host);
		} else {
			try {
				Method setHostname = sockSsl.getClass().getMethod(
						"setHostname", String.class);
				setHostname.invoke(sockSsl, host);
			} catch (Exception ex) {
			}
		}

		try {
			// getSession starts the handshake if none has run yet, so the trust check above takes
			// place before the host name is compared.
			SSLSession session = sockSsl.getSession();
			// Verify that the certificate matches the requested host
			if (!this.hostnameVerifier.verify(host, session)) {
				throw new SSLPeerUnverifiedException("Cannot verify hostname: "
						+ host);
			}
		} catch (IOException e) {
			// The socket is closed before rethrowing, so a failed check leaves no socket open.
			sockSsl.close();
			throw e;
		}

		return sockSsl;
	}

	@Override
	public boolean isSecure(Socket sock) throws IllegalArgumentException {
		// Only a connected SSLSocket counts as secure; any other socket gives false, and no
		// IllegalArgumentException is thrown.
		if (sock instanceof SSLSocket)
		{
			SSLSocket sockSsl = (SSLSocket)sock;
			return sockSsl.isConnected();
		}
		else
		{
			return false;
		}
	}
	
	public final boolean isCertificateTimeValid(X509Certificate[] chain)
	{
		// A positive clock state from HSSAgent accepts the chain without looking at any date.
		if (HSSAgent.getClockState() > 0)
		{
			return true;
		}
		
		if ((chain == null) || (chain.length == 0)) 
		{
			return false;
		}
		
		long timestamp = HSSAgent.getTime();
		X509Certificate certificate = chain[0];
		// Only the leaf certificate's window is checked. For example, with notBefore 1000 and
		// notAfter 5000, a timestamp of 6000 fails the first test and gives false, while 3000
		// passes both tests.
		if ((certificate.getNotAfter().getTime() < timestamp) || (certificate.getNotBefore().getTime() > timestamp))
		{
			return false;
		}
		
		return true;
	}
}
