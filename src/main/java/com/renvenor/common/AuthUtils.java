/*
 * One question about the logged-in user's rights: does the user hold this auth id.
 */
package com.renvenor.common;

//登录用户的权限
public interface AuthUtils {
	boolean hasAuth(String authid);
}
