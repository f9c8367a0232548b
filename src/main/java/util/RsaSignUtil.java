package util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import android.util.Base64;

/**
 * Signs a payment order text with an RSA private key (PKCS#8, Base64): SHA1withRSA, Base64.
 */
public class RsaSignUtil {

	/** The signature, or an empty one (which the payment service refuses) when the key cannot be read. */
	public static String sign(String content, String privateKey) {
		try {
			PrivateKey key = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
			Signature s = Signature.getInstance("SHA1withRSA");
			s.initSign(key);
			s.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(s.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
}
