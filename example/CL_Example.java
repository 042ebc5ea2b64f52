import Application.Model.CL_Videos;
import Application.View.CL_StatusBar;

import Bean.CL_BeanVideo;

import Licence.CL_Registry;
import Licence.CL_RegistryUser;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * The library's caller: starts behind the trial, backs up the video list, adds the job given on
 * the command line (input and output file), lists the jobs and shows the status bar.
 */
public class CL_Example {
	public static void main (String[] _args) {
		CL_Registry.insertKEYS();
		int iDays = CL_Registry.verifyKEYS();
		System.out.println("Trial days left: " + iDays);
		if (iDays == 0 && !CL_RegistryUser.verifyKEYS()) {
			System.out.println("Trial over and no valid licence.");
			System.exit(1);
		}
		CL_Videos.makeBak();
		CL_BeanVideo bm = new CL_BeanVideo();
		bm.setIN1(_args[0]);
		bm.setOUT(_args[1]);
		CL_Videos.addRecord(bm);
		for (CL_BeanVideo b : CL_Videos.selectAll())
			System.out.println(b.getID() + "\t" + b.getIN1() + "\t" + b.getOUT() + "\t" + b.getPourcent());
		JFrame f = new JFrame("VideoConverter");
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.add(new CL_StatusBar(), BorderLayout.SOUTH);
		f.setSize(400, 120);
		f.setVisible(true);
	}
}
