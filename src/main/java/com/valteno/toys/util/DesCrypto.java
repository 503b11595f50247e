/*
 * Decrypts text-encoded DES ciphertext. decrypt decodes the input with TextDecoder and passes the
 * bytes, key and IV to desDecrypt. It builds the result String from the plaintext using the
 * platform default charset. Any exception from decoding, key setup or padding makes decrypt return
 * an empty string.
 */
package com.valteno.toys.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class DesCrypto {
	public static String decrypt(String key, String encoded, String iv) {
		String retval = "";
		try {
			byte[] decrypted;
			
			if (System.getProperty("os.name") != null && (System.getProperty("os.name").equalsIgnoreCase("sunos") || System.getProperty("os.name").equalsIgnoreCase("linux"))) {
				decrypted = desDecrypt(key, TextDecoder.decode(encoded), iv);
			} else {
				decrypted = desDecrypt(key, TextDecoder.decode(encoded), iv);
			}
			
			retval = new String(decrypted);
		} catch (Exception e) {
		}
		
		return retval;
	}
	
	private static byte[] desDecrypt(String key, byte[] data, String iv) throws Exception {
		try {
			new SecureRandom();
			// DESKeySpec uses the first 8 bytes of the key and throws if there are fewer; the IV
			// must also be 8 bytes, the DES block size, or init throws.
			DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}
}
