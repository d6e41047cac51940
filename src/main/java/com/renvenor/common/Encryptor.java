/*
 * Hashes a string's UTF-8 bytes with MD5; the login tests store this value as the users password
 * for the plain text secret.
 */
package com.renvenor.common;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

//密码加密
public class Encryptor {
	//32位小写MD5
	public static String md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			// %032x restores the leading zeros that BigInteger drops, so a digest whose first byte
			// is zero still yields 32 characters.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
