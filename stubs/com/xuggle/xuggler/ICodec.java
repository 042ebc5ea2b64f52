/*
 * Stand-in for Xuggler's ICodec, which Maven Central does not serve: only the nested type ID that
 * the codec beans hold.
 */
package com.xuggle.xuggler;

public class ICodec {
	public enum ID {
	}
}
