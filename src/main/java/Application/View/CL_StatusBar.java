/*
 * Status bar panel holding one fixed text label, centred in the single cell of a GridBagLayout at
 * its natural size plus 3 pixels of internal padding in each direction.
 */
package Application.View;

import Util.CL_AWT;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class CL_StatusBar extends JPanel {         
	private static final long serialVersionUID = -855652165993472150L;
			
	public CL_StatusBar () {
		super ();
		this.setLayout(new GridBagLayout());
		GridBagConstraints c 		= new GridBagConstraints();
		c.fill 						= GridBagConstraints.NONE;
		c.anchor 					= GridBagConstraints.CENTER;
		c.ipadx 					= 3;
		c.ipady 					= 3;
		c.gridx 					= 0;
		c.gridy 					= 0;
		this.add(CL_AWT.createLabel("ExampleSoft 2021"), c);
	}

}
