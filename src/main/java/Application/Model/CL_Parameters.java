package Application.Model;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Key and value store in XML/PARAMETERS.XML: each key is an element under the root, holding its
 * value as text. get and set on a given file also serve CL_Licences.
 */
public class CL_Parameters {
	private static String XMLFILE		= CL_Path.getDefault() + "XML/PARAMETERS.XML";

	public static void set (String _sKey, String _sValue) {
		set(XMLFILE, _sKey, _sValue);
	}

	/**
	 * Returns the value of the key in the file, or "" when the key was never set or the file
	 * cannot be read.
	 */
	static String get (String _sFile, String _sKey) {
		Document doc = parse(_sFile);
		Node node = (doc == null) ? null : find(doc, _sKey);
		return (node == null) ? "" : node.getTextContent();
	}

	/**
	 * Sets the key's value, adding the key under the root when it is new, and rewrites the file.
	 */
	static void set (String _sFile, String _sKey, String _sValue) {
		Document doc = parse(_sFile);
		if (doc == null) return;
		Node node = find(doc, _sKey);
		if (node == null) node = doc.getDocumentElement().appendChild(doc.createElement(_sKey));
		node.setTextContent(_sValue);
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(new DOMSource(doc), new StreamResult(new File(_sFile)));
		}
		catch (Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + new File(_sFile).getName() + "]", "VideoConverter", JOptionPane.ERROR_MESSAGE);
		}
	}

	private static Node find (Document _doc, String _sKey) {
		NodeList children = _doc.getDocumentElement().getChildNodes();
		for (int k = 0; k < children.getLength(); k++)
			if (children.item(k).getNodeName().equals(_sKey)) return children.item(k);
		return null;
	}

	private static Document parse (String _sFile) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(_sFile));
			DOMParser prsr = new DOMParser();
			prsr.parse(new InputSource(fis));
			return prsr.getDocument();
		}
		catch (Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + new File(_sFile).getName() + "]", "VideoConverter", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		finally {
			if (fis != null) {
				try {fis.close();} catch (Exception ignore) {}
			}
		}
	}
}
