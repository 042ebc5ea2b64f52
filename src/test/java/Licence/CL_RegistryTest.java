/*
 * Tests the trial counter and flags of CL_Registry and the user licence of CL_RegistryUser,
 * reading trial and name keys from user preferences and encoded copies from the licence and
 * parameter files. Each test starts from empty preferences and empty XML roots.
 */
package Licence;

import static org.junit.jupiter.api.Assertions.*;

import Application.Model.CL_Licences;

import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_Path;

import java.awt.Toolkit;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs in target/app, the copy of the program's folder, with the preferences root under target/.
 */
class CL_RegistryTest {
	private static final Preferences p = Preferences.userRoot();

	@BeforeEach
	void reset () throws Exception {
		// Removes every key under the user root, so the trial and name keys start unset.
		p.clear();
		Files.writeString(Path.of("XML/LICENCES.XML"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LICENCES/>\n");
		Files.writeString(Path.of("XML/PARAMETERS.XML"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PARAMETERS/>\n");
	}

	@Test
	void trialCountsThirtyDaysThenStaysBlocked () {
		GregorianCalendar calendar = new GregorianCalendar();
		// VCKEY holds the trial's start day of year and VCYEARKEY its year; the test moves them to
		// set the elapsed days.
		int iToday = calendar.get(Calendar.DAY_OF_YEAR);
		int iYear = calendar.get(Calendar.YEAR);
		CL_Registry.insertKEYS();
		assertEquals(30, CL_Registry.verifyKEYS());
		p.put("VCKEY", (iToday - 10) + "");
		// A second insertKEYS keeps the existing start day: ten days back gives 30 - 10 = 20.
		CL_Registry.insertKEYS();
		assertEquals(20, CL_Registry.verifyKEYS());
		p.put("VCYEARKEY", (iYear - 1) + "");
		// Start year set to last year, with the start day stored as today + 365 - 5: five days
		// elapse across the year change, leaving 25.
		p.put("VCKEY", (iToday + 365 - 5) + "");
		assertEquals(25, CL_Registry.verifyKEYS());
		p.put("VCKEY", (iToday + 365 - 30) + "");
		// Thirty elapsed days leave 0.
		assertEquals(0, CL_Registry.verifyKEYS());
		p.put("VCYEARKEY", iYear + "");
		p.put("VCKEY", iToday + "");
		// Setting the keys back to a fresh start still gives 0, so an expired trial stays expired.
		assertEquals(0, CL_Registry.verifyKEYS());
	}

	@Test
	void pirateFlag () {
		assertFalse(CL_Registry.isPirate());
		CL_Registry.blockPirate();
		assertTrue(CL_Registry.isPirate());
		CL_Registry.unblockPirate();
		assertFalse(CL_Registry.isPirate());
	}

	@Test
	void httpFlag () {
		assertFalse(CL_Registry.isBlockHTTP());
		CL_Registry.blockHTTP();
		assertTrue(CL_Registry.isBlockHTTP());
		CL_Registry.unblockHTTP();
		assertFalse(CL_Registry.isBlockHTTP());
	}

	@Test
	void userLicenceIsStoredEncodedForThisMachineAndReset () throws Exception {
		CL_RegistryUser.insertKEYS("John", "12-ABCD");
		assertEquals("John", CL_RegistryUser.getName());
		assertEquals("12-ABCD", CL_RegistryUser.getLicence());
		// Stored encoded: name with key 24, licence with 25, host name with 28, and today's
		// yyyyMMdd under BASE in the parameters with 29.
		assertNotEquals("John", CL_Licences.get("CRYPTO_A"));
		assertEquals("John", CL_Crypto.decr(CL_Licences.get("CRYPTO_A"), 24));
		assertEquals("12-ABCD", CL_Crypto.decr(CL_Licences.get("CRYPTO_B"), 25));
		assertEquals(CL_RegistryUser.getLocalHostName(), CL_Crypto.decr(CL_Licences.get("CRYPTO_C"), 28));
		String s = Files.readString(Path.of("XML/PARAMETERS.XML"));
		// The 6 skips the opening <BASE> tag.
		String sBase = s.substring(s.indexOf("<BASE>") + 6, s.indexOf("</BASE>"));
		assertEquals(CL_Dateformat.getyyyyMMdd().format(new Date()), CL_Crypto.decr(sBase, 29));

		CL_RegistryUser.resetKEYS();
		assertEquals("", CL_RegistryUser.getName());
		assertEquals("", CL_RegistryUser.getLicence());
		assertEquals("", CL_Licences.get("CRYPTO_A"));
	}

	@Test
	void aLicenceStoredForAnotherMachineIsNotRead () {
		// VCNAMEKEY holds name*host encoded; the name is given only when the host part equals this
		// machine's, so a trailing X yields an empty name.
		p.put("VCNAMEKEY", CL_Crypto.cr("John*" + CL_RegistryUser.getLocalHostName() + "X", 24));
		assertEquals("", CL_RegistryUser.getName());
		p.put("VCNAMEKEY", CL_Crypto.cr("John*" + CL_RegistryUser.getLocalHostName(), 24));
		assertEquals("John", CL_RegistryUser.getName());
	}

	@Test
	void refusedLicenceGivesFalseAndShowsTheNotOkWindow () {
		assertFalse(CL_RegistryUser.verifyKEYS());
		JDialog d = null;
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && ((JDialog) w).getTitle().equals("LICENCE.XML")) d = (JDialog) w;
		ImageIcon icon = (ImageIcon) ((JLabel) d.getContentPane().getComponent(0)).getIcon();
		// assertSame holds because Toolkit.getImage caches images by file name; the window titled
		// LICENCE.XML shows the not-ok icon and is no longer visible.
		assertSame(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif"), icon.getImage());
		assertFalse(d.isVisible());
	}

	@Test
	void aStoredLicenceIsStillCheckedByTheValidation () {
		CL_RegistryUser.insertKEYS("John", "12-ABCD");
		assertTrue(CL_RegistryUser.isLicenceOK);
		// insertKEYS sets isLicenceOK, but verifyKEYS still runs the validation, which refuses the
		// pair and clears the flag.
		assertFalse(CL_RegistryUser.verifyKEYS());
		assertFalse(CL_RegistryUser.isLicenceOK);

		CL_RegistryUser.insertKEYS("John", "12-ABCD");
		// With the encoded copies emptied the check still fails.
		CL_Licences.set("CRYPTO_A", "");
		CL_Licences.set("CRYPTO_B", "");
		CL_Licences.set("CRYPTO_C", "");
		assertFalse(CL_RegistryUser.verifyKEYS());
	}
}
