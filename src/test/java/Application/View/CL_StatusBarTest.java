/*
 * Checks that a new status bar holds exactly one component, a label showing the fixed footer text.
 */
package Application.View;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class CL_StatusBarTest {
	@Test
	void showsItsLabel () {
		CL_StatusBar bar = new CL_StatusBar();
		assertEquals(1, bar.getComponentCount());
		assertEquals("ExampleSoft 2021", ((JLabel) bar.getComponent(0)).getText());
	}
}
