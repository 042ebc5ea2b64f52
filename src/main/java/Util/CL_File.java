package Util;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CL_File {
	/**
	 * Copies the bytes of the first file over the second. A failure only shows a dialog.
	 */
	public static void copy (File _fSource, File _fTarget) {
		try {
			Files.copy(_fSource.toPath(), _fTarget.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + _fTarget.getName() + "]", "VideoConverter", JOptionPane.ERROR_MESSAGE);
		}
	}
}
