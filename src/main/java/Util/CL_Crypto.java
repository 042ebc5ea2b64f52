package Util;

/**
 * A reversible encoding keyed by a number: each character is shifted by the key plus its position
 * and written as four hex digits, so the result is plain text that XML files and preferences can hold.
 */
public class CL_Crypto {
	public static String cr (String _s, int _iKey) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _s.length(); i++)
			sb.append(String.format("%04x", (_s.charAt(i) + _iKey + i) & 0xFFFF));
		return sb.toString();
	}

	public static String decr (String _s, int _iKey) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 4 <= _s.length(); i += 4)
			sb.append((char) ((Integer.parseInt(_s.substring(i, i + 4), 16) - _iKey - i / 4) & 0xFFFF));
		return sb.toString();
	}
}
