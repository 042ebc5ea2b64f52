/*
 * Forwards message and confirm dialogs unchanged to JOptionPane, so the error dialogs of the model
 * and file helpers pass through one place.
 */
package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

public class CL_OptionPane {
	public static void showMessageDialog (Component _parent, Object _message, String _sTitle, int _iType) {
		JOptionPane.showMessageDialog(_parent, _message, _sTitle, _iType);
	}

	/**
	 * Returns the option chosen, one of JOptionPane's option values.
	 */
	public static int showConfirmDialog (Component _parent, Object _message, String _sTitle, int _iOptions) {
		return JOptionPane.showConfirmDialog(_parent, _message, _sTitle, _iOptions);
	}
}
