/*
 * Takes the tail of a name from its last separator on, so report.tar.gz with '.' gives .gz, dot
 * included.
 */
package com.renvenor.common;

//取得文件扩展名
public class FileGetExtName {
	//从最后一个分隔符起的部分(含分隔符)，没有分隔符时为空串
	public static String getExtName(String name, char separator) {
		int index = name.lastIndexOf(separator);
		return index < 0 ? "" : name.substring(index);
	}
}
