/*
 * Stand-in for the connection to the maker's licence server, which counts a licence's
 * installations. It always refuses: install keeps nothing and the count is 9999, the count that
 * CL_RegistryUser.verifyKEYS treats as blocked.
 */
package IP;

public class CL_IP {
	public static void install (String _sName, String _sLicence) {
	}

	public static int getCount () {
		return 9999;
	}

	public static int getMax () {
		return 0;
	}
}
