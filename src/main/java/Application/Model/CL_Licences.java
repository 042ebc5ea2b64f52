package Application.Model;

import Util.CL_Path;

/**
 * Key and value store in XML/LICENCES.XML, the CRYPTO file, read and written by CL_Parameters.
 */
public class CL_Licences {
	private static String XMLFILE		= CL_Path.getDefault() + "XML/LICENCES.XML";

	public static String get (String _sKey) {
		return CL_Parameters.get(XMLFILE, _sKey);
	}

	public static void set (String _sKey, String _sValue) {
		CL_Parameters.set(XMLFILE, _sKey, _sValue);
	}
}
