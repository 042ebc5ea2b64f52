/*
 * Stand-in for the maker's licence validation, which this source does not hold.
 * It refuses every name and licence.
 */
package Licence;

import java.awt.Component;

public class CL_Licence {
	public static boolean controlLicence (Component _parent, String _sName, String _sLicence) {
		return false;
	}
}
