/*
 * Returns a new yyyyMMdd formatter on each call, so no instance is shared between callers.
 */
package Util;

import java.text.SimpleDateFormat;

public class CL_Dateformat {
	public static SimpleDateFormat getyyyyMMdd () {
		return new SimpleDateFormat("yyyyMMdd");
	}
}
