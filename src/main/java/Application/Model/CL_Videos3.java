/*
 * Keeps video conversion jobs as RECORD elements directly under the root of an XML file, with one
 * child element per field. Every operation reads the whole file with a DOM parser, changes the
 * tree in memory and passes it to transformXml, which overwrites the file. addRecord first calls
 * maxID, so a new record gets one more than the largest VID_ID already stored. Errors appear in an
 * error dialog instead of being thrown, so callers learn of a failure only through return values.
 */
package Application.Model;

import Bean.CL_BeanVideo;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Videos3 implements CL_Constants {
	/**
	 * Resolved once when the class loads, so a later change to the default path does not move the
	 * file these methods use.
	 */
	private static String XMLFILE		= CL_Path.getDefault() + "XML/VIDEOS3.XML";
	
	// constructeur //
	public CL_Videos3() {
	}
	
	
	/**
	 * Returns the next free id as text: the largest numeric VID_ID among the root's RECORD
	 * children, plus one. With stored ids 3, 7 and 5 the result is "8"; with no records it is "1".
	 * If reading fails, a dialog is shown and the result is one more than the largest id read
	 * before the failure, so "1" when the file cannot be opened or parsed.
	 */
	public static String maxID () {
		long lMaxID = 0;
		FileInputStream fis = null ;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			Node recordNode = null;
			NodeList rootChildren = doc.getDocumentElement().getChildNodes() ;
			for (int k=0;k<rootChildren.getLength();k++) {
				if ( rootChildren.item(k).getNodeName().equals("RECORD") ) {
					recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes() ;
					for ( int l=0;l<recordChildren.getLength();l++) {
						if ( recordChildren.item(l).getNodeName().equals("VID_ID") ) {
		            		// Long.parseLong does not trim, so a VID_ID whose text is not a number
		            		// or has surrounding whitespace throws and ends the scan in the catch
		            		// block.
		            		if ( lMaxID < Long.parseLong(recordChildren.item(l).getTextContent()) )  lMaxID = Long.parseLong(recordChildren.item(l).getTextContent());
						}
					}				
				}
			}
		}
		catch (Exception e) {
			CL_OptionPane.showMessageDialog (
					(JFrame) null, 
					e.getMessage()+" ["+new File(XMLFILE).getName()+"]",
					"VideoConverter",
					JOptionPane.ERROR_MESSAGE
			);
		}
		finally { 
			if (fis != null) {
			    // Closing happens in finally so the stream is released whether or not parsing
			    // succeeded; a failure to close is ignored.
			    try {fis.close();} catch (Exception ignore) {}
			    fis = null;
			}
		}
		return ""+(lMaxID+1);
	}
	
	
	/**
	 * Appends one RECORD built from the bean, rewrites the whole file and returns the id given to
	 * the record, or 0 when it could not be stored.
	 */
	public static long addRecord (CL_BeanVideo _bm) {
		// The id is chosen before the file is opened here; maxID reads the file on its own, so the
		// file is parsed twice per insert.
		String sIndex 	= maxID();
		FileInputStream fis = null ;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc 	= prsr.getDocument();
			// Builds the new record with one child element per bean field, in a fixed order; ints
			// and booleans become text through string concatenation. The bean's own ID is not
			// used, and the record takes sIndex instead.
			Node child 		= doc.createElement("RECORD");
			Node item 		= doc.createElement("VID_ID");
			child.appendChild(item);
			Node value 		= doc.createTextNode(sIndex);
			item.appendChild(value);
			item = doc.createElement("VID_IN1");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getIN1());
			item.appendChild(value);
			item = doc.createElement("VID_IN2");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getIN2());
			item.appendChild(value);
			item = doc.createElement("VID_OUT");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getOUT());
			item.appendChild(value);
			item = doc.createElement("VID_POURCENT");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getPourcent());
			item.appendChild(value);
			item = doc.createElement("VID_STATUS");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getStatus() + "");
			item.appendChild(value);
			item = doc.createElement("VID_QUALITY");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getQuality() + "");
			item.appendChild(value);
			item = doc.createElement("VID_SAMPLERATE");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getSampleRate() + "");
			item.appendChild(value);
			item = doc.createElement("VID_CHANNELS");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getChannels() + "");
			item.appendChild(value);
			item = doc.createElement("VID_ISIMAGESONLY");
			child.appendChild(item);
			value = doc.createTextNode(_bm.isImagesOnly() + "");
			item.appendChild(value);
			item = doc.createElement("VID_WIDTH");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getWidth()+"");
			item.appendChild(value);
			item = doc.createElement("VID_HEIGHT");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getHeight()+"");
			item.appendChild(value);		
			item = doc.createElement("VID_NUMBEROFIMAGES");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getNumberOfImages()+"");
			item.appendChild(value);		
			// XML element names are case-sensitive, so code reading this field must match this
			// mixed-case name exactly.
			item = doc.createElement("VID_ISTimeStampChanged");
			child.appendChild(item);
			value = doc.createTextNode(_bm.isTimeStampChanged()+"");
			item.appendChild(value);		
			item = doc.createElement("VID_STARTHH");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getStartHH()+"");
			item.appendChild(value);
			item = doc.createElement("VID_STARTMM");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getStartMM()+"");
			item.appendChild(value);
			item = doc.createElement("VID_STARTSS");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getStartSS()+"");
			item.appendChild(value);
			item = doc.createElement("VID_ENDHH");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getEndHH()+"");
			item.appendChild(value);
			item = doc.createElement("VID_ENDMM");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getEndMM()+"");
			item.appendChild(value);
			item = doc.createElement("VID_ENDSS");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getEndSS()+"");
			item.appendChild(value);
			item = doc.createElement("VID_MODE");
			child.appendChild(item);
			value = doc.createTextNode(_bm.getMode());
			item.appendChild(value);
			// The record is appended to the document's first child, so that child must be the root
			// element; the file may not begin with a comment or processing instruction.
			Node node = doc.getFirstChild();
			node.appendChild(child);
            doc.getDocumentElement().normalize();
			if (!CL_Videos3.transformXml(doc)) return 0;
		}
		catch (Exception e) { 
			CL_OptionPane.showMessageDialog (
					(JFrame) null, 
					e.getMessage()+" ["+new File(XMLFILE).getName()+"]",
					"VideoConverter",
					JOptionPane.ERROR_MESSAGE
			);
			return 0;
		}
		finally { 
			if (fis != null) {
			    try {fis.close();} catch (Exception ignore) {}
			    fis = null;
			}
		}		
		// Reached only once the record is stored; a failed parse or write has shown a dialog and returned 0.
		return Long.parseLong(sIndex);
	}

	/**
	 * Removes every RECORD element directly under the root, keeps the root and any other children,
	 * then rewrites the file. The boolean from transformXml is ignored, so a failed write is
	 * reported only by its dialog.
	 */
	public static void deleteAll () {
		FileInputStream fis = null ;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes() ;
			// walk backwards: the child list shrinks as records are removed
			for (int k=rootChildren.getLength()-1;k>=0;k--) {
				if ( rootChildren.item(k).getNodeName().equals("RECORD") ) {
	            	// The parent is the root element, since the list holds the root's own
	            	// children.
	            	Node parentNode = rootChildren.item(k).getParentNode();
	            	parentNode.removeChild(rootChildren.item(k));		
				}
			}			
			CL_Videos3.transformXml(doc);
		}
		catch (Exception e) {
			CL_OptionPane.showMessageDialog (
					(JFrame) null, 
					e.getMessage()+" ["+new File(XMLFILE).getName()+"]",
					"VideoConverter",
					JOptionPane.ERROR_MESSAGE
			);
		}		
		finally { 
			if (fis != null) {
			    try {fis.close();} catch (Exception ignore) {}
			    fis = null;
			}
		}
	}
	
	
	/**
	 * Overwrites the file with an indented UTF-8 serialisation of the document. Errors show a
	 * dialog and are not thrown; false tells the caller that the write failed.
	 */
	public static boolean transformXml (Document _document) {
		try {
			Source source = new DOMSource( _document );
			File file = new File( XMLFILE );
			// StreamResult writes to the same path the document was read from, while the caller's
			// input stream is still open; that stream is closed only in the caller's finally
			// block.
			Result resultat = new StreamResult( file );
			TransformerFactory fabrique = TransformerFactory.newInstance( ) ;
			Transformer transformer = fabrique.newTransformer( );
		    transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
		    transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
		    transformer.transform ( source, resultat );
		}
		catch (Exception e) {
			CL_OptionPane.showMessageDialog (
					(JFrame) null, 
					e.getMessage()+" ["+new File(XMLFILE).getName()+"]",
					"VideoConverter",
					JOptionPane.ERROR_MESSAGE
			);
			return false;
		}
		return true;
	}
	
}
