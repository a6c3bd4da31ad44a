package org.cj.comm;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/CBC/PKCS5Padding; the key's bytes are both key and IV; the result is Base64 text.
 */
public class DES {

	public static String encryptDES(String encryptString, String encryptKey) throws Exception {
		byte[] key = encryptKey.getBytes(StandardCharsets.UTF_8);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// The key's UTF-8 bytes serve as the key and as the 8-byte CBC IV. The key must be exactly
		// 8 bytes (e.g. 8 ASCII characters), or init throws.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
		// PKCS5 pads to 8-byte blocks: 5 bytes give 8 bytes (12 Base64 chars), 8 bytes give 16 (24
		// chars).
		return Base64.getEncoder().encodeToString(cipher.doFinal(encryptString.getBytes(StandardCharsets.UTF_8)));
	}
}
