package org.cocos2dx.lua.hw;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies the signatures that the in-app purchase service puts on its payment data.
 */
public class CipherUtil {
    /**
     * The game's in-app purchase public key (Base64, X.509). Replace it with the game's own key;
     * this one belongs to the key pair of the billing stand-in in stubs/.
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5cWyl+wMQFfAneZ+o9WPnJnynHYoEQaWVoRpU8cWZ225jQpwwrSesbEtfL2luQvuWEyRESzwdOi3Ca0MCh88VX0Z1MClb9b/fHNZzViIPwWbsFbgRZ7DXC1rNgGCJv2fJDCMA5zw9RDu0NM1GojYVSTzIqCZu5vY5TLhJv4Tu2EXlMqrxoiJrAOFof9hevdLhS3k0TMzru1OI+mhxuu38BlG5du/QKKtkDKGF7WNtdF+71BmzZTbO6wmAdpWZpSUNfp6aOQCqQhnxZ0KM5AxUB1srNUkcnnIyZptawkQqlkKsqjgJlVvFZZ2+IzW1k6cW5t1vATGmIM0e92AhXdfGQIDAQAB";

    private static final String SIGN_ALGORITHMS = "SHA256WithRSA";

    /**
     * Whether sign (Base64) is a SHA256WithRSA signature of content under publicKey; false on empty
     * or bad input.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(sign) || TextUtils.isEmpty(publicKey)) {
            return false;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }
}
