package Util;

import java.net.NetworkInterface;
import java.util.Collections;

public class CL_Mac {
	/**
	 * The hardware address of the first network interface that has one, as upper-case hex pairs
	 * joined by "-", or "" where there is none.
	 */
	public static String getMacAddress () {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length == 0) continue;
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < mac.length; i++)
					sb.append(i == 0 ? "" : "-").append(String.format("%02X", mac[i]));
				return sb.toString();
			}
		}
		catch (Exception e) {
		}
		return "";
	}
}
