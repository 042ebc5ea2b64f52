/*
 * Tests the job list in XML/VIDEOS.XML through CL_Videos and the second list in XML/VIDEOS3.XML
 * through CL_Videos3, by writing each file by hand and checking what the static methods give back.
 * Error paths open dialogs rather than throw, so the tests use the watcher's count to tell when an
 * error path was taken.
 */
package Application.Model;

import static org.junit.jupiter.api.Assertions.*;

import Bean.CL_BeanVideo;

import java.awt.EventQueue;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs in target/app, the copy of the program's folder that the build makes. Every dialog that an
 * error path opens is answered with Yes by a watcher thread, which counts them.
 */
class CL_VideosTest {
	private static final Path VIDEOS = Path.of("XML/VIDEOS.XML");
	private static final AtomicInteger s_dialogs = new AtomicInteger();

	@BeforeAll
	static void answerDialogs () {
		// Polls every 50 ms for a showing JDialog whose first content component is a JOptionPane,
		// counts each new one and answers Yes, so error paths never block the test thread.
		Thread t = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
						JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
						// An answered dialog can still be showing on the next pass; skipping
						// dialogs whose value is already set keeps it from being counted twice.
						if (pane.getValue() != JOptionPane.UNINITIALIZED_VALUE) continue;
						s_dialogs.incrementAndGet();
						// The value is set on the event thread, where Swing state is changed, and
						// setting it closes the dialog.
						EventQueue.invokeLater(() -> pane.setValue(JOptionPane.YES_OPTION));
					}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		t.setDaemon(true);
		t.start();
	}

	@BeforeEach
	void reset () throws Exception {
		// Zeroes the count and removes any backup left by an earlier test, so makeBak starts
		// without one.
		s_dialogs.set(0);
		Files.deleteIfExists(Path.of("XML/VIDEOS.XML.bak"));
	}

	private static void write (Path _path, String _sRecords) throws Exception {
		// The root element follows the file name: VIDEOS.XML gives VIDEOS and VIDEOS3.XML gives
		// VIDEOS3.
		String sRoot = _path.getFileName().toString().replace(".XML", "");
		Files.writeString(_path, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + sRoot + ">" + _sRecords + "\n</" + sRoot + ">\n");
	}

	private static String rec (String _sID) {
		// A record with an ID, an output named after it and 0% progress: rec("2") writes out2.mp4.
		return "\n<RECORD><VID_ID>" + _sID + "</VID_ID><VID_OUT>out" + _sID + ".mp4</VID_OUT><VID_POURCENT>0%</VID_POURCENT></RECORD>";
	}

	private static ArrayList<Integer> ids () {
		ArrayList<Integer> al = new ArrayList<Integer>();
		for (CL_BeanVideo bm : CL_Videos.selectAll()) al.add(bm.getID());
		return al;
	}

	@Test
	void makeBakCopiesAGoodFileAndRestoresADamagedOneOnYes () throws Exception {
		write(VIDEOS, rec("1"));
		String sGood = Files.readString(VIDEOS);
		CL_Videos.makeBak();
		assertEquals(sGood, Files.readString(Path.of("XML/VIDEOS.XML.bak")));
		assertEquals(0, s_dialogs.get());

		// Truncated XML: expects two dialogs, both answered Yes, after which the main file again
		// equals the backup made above.
		Files.writeString(VIDEOS, "<VIDEOS><RECORD>");
		CL_Videos.makeBak();
		assertEquals(2, s_dialogs.get());
		assertEquals(sGood, Files.readString(VIDEOS));
	}

	@Test
	void addRecordStoresEveryFieldUnderTheNextFreeId () throws Exception {
		write(VIDEOS, rec("3") + rec("10") + rec("9"));
		// IDs 3, 10 and 9 give 11, one past the largest, not past the last (9) or the count (3).
		assertEquals("11", CL_Videos.maxID());
		CL_BeanVideo bm = new CL_BeanVideo();
		bm.setID(99);
		bm.setIN1("in.avi");
		bm.setIN2("in2.avi");
		bm.setOUT("out.mp4");
		bm.setStatus(2);
		bm.setQuality(5);
		bm.setIsImagesOnly(true);
		bm.setHeight(480);
		bm.setIsTimeStampChanged(true);
		bm.setEndSS(59);
		bm.setMode("MP4");
		// The ID set on the bean (99) is ignored and the record is stored under the next free ID,
		// 11.
		assertEquals(11, CL_Videos.addRecord(bm));
		CL_BeanVideo b = CL_Videos.selectByID(11);
		assertEquals(11, b.getID());
		assertEquals("in.avi in2.avi out.mp4 2 5 true 480 true 59 MP4",
				b.getIN1() + " " + b.getIN2() + " " + b.getOUT() + " " + b.getStatus() + " " + b.getQuality() + " " + b.isImagesOnly()
				+ " " + b.getHeight() + " " + b.isTimeStampChanged() + " " + b.getEndSS() + " " + b.getMode());
		assertEquals("12", CL_Videos.maxID());
	}

	@Test
	void selectAllListsTheJobsAndSelectByIdFindsOne () throws Exception {
		// Record 7 has VID_IN and VID_WIDTH but no VID_OUT; it still loads, with IN1 from VID_IN
		// and an empty output, and records come back in file order.
		write(VIDEOS, rec("4") + "\n<RECORD><VID_ID>7</VID_ID><VID_IN>old.avi</VID_IN><VID_WIDTH>640</VID_WIDTH></RECORD>" + rec("2"));
		assertEquals(java.util.List.of(4, 7, 2), ids());
		CL_BeanVideo b = CL_Videos.selectByID(7);
		assertEquals("old.avi", b.getIN1());
		assertEquals(640, b.getWidth());
		assertEquals("", b.getOUT());
		assertNull(CL_Videos.selectByID(5));
		assertEquals(0, s_dialogs.get());
	}

	@Test
	void updateRecordChangesTheStoredFieldsOfThatIdOnly () throws Exception {
		write(VIDEOS, rec("1") + rec("2"));
		CL_BeanVideo bm = CL_Videos.selectByID(2);
		bm.setOUT("new.mp4");
		bm.setPourcent("50%");
		CL_Videos.updateRecord(bm);
		assertEquals("new.mp4 50%", CL_Videos.selectByID(2).getOUT() + " " + CL_Videos.selectByID(2).getPourcent());
		assertEquals("out1.mp4 0%", CL_Videos.selectByID(1).getOUT() + " " + CL_Videos.selectByID(1).getPourcent());
		assertEquals(java.util.List.of(1, 2), ids());
	}

	@Test
	void deleteRecordRemovesTheSelectedRowsThenById () throws Exception {
		write(VIDEOS, rec("5") + rec("6") + rec("7") + rec("8"));
		JTable table = new JTable(4, 1);
		// Rows 0, 2 and 3 are selected; against the ID array 5, 6, 7, 8 they map to IDs 5, 7 and
		// 8, leaving 6.
		table.addRowSelectionInterval(0, 0);
		table.addRowSelectionInterval(2, 3);
		CL_Videos.deleteRecord(table, new int[] {5, 6, 7, 8});
		assertEquals(java.util.List.of(6), ids());
		CL_Videos.deleteRecord(6L);
		assertEquals(java.util.List.of(), ids());
		assertEquals(0, s_dialogs.get());
	}

	@Test
	void errorsShowADialogAndGiveTheDefault () throws Exception {
		// The unparsable ID x stops reading: maxID sees only 5 and gives 6 with one dialog, and
		// the list holds just 5 with a second.
		write(VIDEOS, rec("5") + rec("x") + rec("9"));
		assertEquals("6", CL_Videos.maxID());
		assertEquals(1, s_dialogs.get());
		assertEquals(java.util.List.of(5), ids());
		assertEquals(2, s_dialogs.get());

		Files.delete(VIDEOS);
		// A missing main file makes makeBak show nothing; the three calls after it show four
		// dialogs between them and fall back to 1, null and 0.
		CL_Videos.makeBak();
		assertEquals(2, s_dialogs.get());
		assertEquals("1", CL_Videos.maxID());
		assertNull(CL_Videos.selectByID(5));
		assertEquals(0, CL_Videos.addRecord(new CL_BeanVideo()));
		assertEquals(6, s_dialogs.get());
	}

	@Test
	void secondListAddsUnderTheNextIdAndClears () throws Exception {
		Path videos3 = Path.of("XML/VIDEOS3.XML");
		// Empty list: the first add gets ID 1 and the second, reusing the same bean, gets 2.
		write(videos3, "");
		CL_BeanVideo bm = new CL_BeanVideo();
		bm.setOUT("a.mp4");
		assertEquals(1, CL_Videos3.addRecord(bm));
		bm.setOUT("b.mp4");
		assertEquals(2, CL_Videos3.addRecord(bm));
		String s = Files.readString(videos3).replaceAll("\\s", "");
		// Whitespace is stripped first; unset inputs are written as empty elements ahead of
		// VID_OUT.
		assertTrue(s.contains("<VID_ID>2</VID_ID><VID_IN1/><VID_IN2/><VID_OUT>b.mp4</VID_OUT>"), s);
		assertEquals("3", CL_Videos3.maxID());
		CL_Videos3.deleteAll();
		assertFalse(Files.readString(videos3).contains("RECORD"));
		assertEquals("1", CL_Videos3.maxID());
		assertEquals(0, s_dialogs.get());

		// A damaged file makes addRecord return 0; its dialogs are answered but not counted here.
		Files.writeString(videos3, "<VIDEOS3><RECORD>");
		assertEquals(0, CL_Videos3.addRecord(bm));
	}
}
