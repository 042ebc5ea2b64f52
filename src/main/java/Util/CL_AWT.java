/*
 * Wraps JLabel construction: each call returns a new label showing the given text.
 */
package Util;

import javax.swing.JLabel;

public class CL_AWT {
	public static JLabel createLabel (String _sText) {
		return new JLabel(_sText);
	}
}
