/*
 * Accepts a server chain only when one of its certificates, base64-encoded from its full DER form,
 * matches a pinned string ignoring case. After a match it checks that each certificate before the
 * matched one is signed by the next one. Client certificates are never checked.
 */
package app.log;

import android.util.Base64;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;

public final class PinnedTrustManager implements X509TrustManager{

	public final JSONArray pinnedHashes;

	public PinnedTrustManager(final JSONArray hashPins){ this.pinnedHashes = hashPins; }

	@Override
	public final void checkClientTrusted(X509Certificate[] x509Certificates, String s){ } // do nothing

	@Override
	public final void checkServerTrusted(X509Certificate[] certs, String s) throws java.security.cert.CertificateException{
		// Null or empty chains raise IllegalArgumentException, not CertificateException.
		if(certs == null){
			throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
		}
		if(0 >= certs.length){
			throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
		}
		for(Certificate cert : certs){
			for(int i = 0; i < pinnedHashes.length(); i++){
				try{
					// Base64.DEFAULT breaks lines every 76 characters, so the line breaks are
					// stripped before comparing with the pin.
					final String binary64 = Base64.encodeToString(cert.getEncoded(), Base64.DEFAULT);
					if(pinnedHashes.getString(i).equalsIgnoreCase(binary64.replaceAll("(\r\n|\n)", ""))){ // pinned certificate match
						verifyChain(certs, cert);
						return;
					}
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
		}
		throw new java.security.cert.CertificateException("Not trusted");
	}

	/**
	 * Walks from the leaf toward the matched certificate. For a chain [leaf, intermediate, root]
	 * pinned at the intermediate, only the leaf is checked against the intermediate's key. The
	 * anchor comes from the same array, so the reference comparison always stops the loop.
	 */
	private static void verifyChain(final X509Certificate[] certs, final Certificate anchor) throws CertificateException{
		for(int j = 0; certs[j] != anchor; j++){
			try{
				certs[j].verify(certs[j + 1].getPublicKey());
			}catch(java.security.GeneralSecurityException e){
				throw new CertificateException("Not trusted", e);
			}
		}
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers(){
		return null;
	}

}
