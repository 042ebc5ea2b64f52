/*
 * Stores video conversion jobs as RECORD elements in one XML file under the application's default
 * path, and reads, adds, updates and deletes them through a DOM parsed fresh from disk on each
 * call. Each reading method opens the file, walks the root's children, matches child elements by
 * name and maps their text to CL_BeanVideo fields, while each writing method edits the parsed tree
 * in memory and hands it to transformXml, which rewrites the whole file. No DOM or stream is kept
 * between calls, so the file itself is the only state the methods share. addRecord takes its new
 * ID from maxID, and makeBak validates the file and keeps a .bak copy that is offered for
 * recovery. Errors are reported in a message dialog instead of being thrown to the caller.
 */
package Application.Model;

import Bean.CL_BeanVideo;

import Constants.CL_Constants;

import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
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

public class CL_Videos implements CL_Constants
{
   /**
    * Resolved once when the class loads; every method reads and writes this same file, and makeBak
    * keeps its copy beside it under the same name with a .bak suffix.
    */
   private static String XMLFILE = CL_Path.getDefault() + "XML/VIDEOS.XML";

   /**
    * Checks that the data file parses as XML and, if it does, copies it over the .bak file; if
    * parsing or copying fails, it shows the path and asks whether to copy the backup over the data
    * file. A data file that does not exist is left alone, and no backup is made.
    */
   public static void makeBak()
   {
      if (!new File(XMLFILE).exists()) return;
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         // Parsing is done only to validate the file; the resulting document is never read.
         prsr.parse(src);
         // The stream is closed before the copy, so this method no longer holds the file open
         // while CL_File.copy reads it.
         if (fis != null)
         {
            try { fis.close(); } catch (Exception e) { }
            fis = null;
         }
         CL_File.copy(new File(XMLFILE), new File(XMLFILE + ".bak"));
      }
      catch (Exception e)
      {
         // Reached on a parse failure or a failure inside CL_File.copy, so a good file whose copy
         // fails also leads to the restore question.
         if (fis != null)
         {
            try { fis.close(); } catch (Exception e1) { }
            fis = null;
         }
         // The message names the data file path followed by [.bak], the two files involved in the
         // restore question that follows.
         CL_OptionPane.showMessageDialog((JFrame) null, "[" + (new File(XMLFILE)).getPath() + "][.bak]", "VideoConverter", JOptionPane.ERROR_MESSAGE);
         // Declining the restore from the backup quits the application
         if (JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog((JFrame) null, "[" + (new File(XMLFILE)).getName() + ".bak]>>>[" + (new File(XMLFILE)).getName() + "] ?", "VideoConverter", JOptionPane.YES_NO_OPTION))
            System.exit(0);
         else
            CL_File.copy(new File(XMLFILE + ".bak"), new File(XMLFILE));
      }
      finally
      {
         if (fis != null)
         {
            try { fis.close(); } catch (Exception e) { }
         }
      }
   }

   /**
    * Returns, as a decimal string, one more than the largest VID_ID found in any RECORD; for IDs
    * 3, 7 and 5 the result is "8", and with no records or a missing file it is "1". Because lMaxID
    * starts at 0 and only grows, the result stays at least 1 for any ID below Long.MAX_VALUE,
    * which lets addRecord use 0 as its failure value.
    */
   public static String maxID()
   {
      long lMaxID = 0;
      FileInputStream fis = null; 
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         prsr.parse(src);
         Document doc = prsr.getDocument();
         Node root = doc.getDocumentElement();
         NodeList rootChildren = root.getChildNodes();
         for (int k = 0; k < rootChildren.getLength(); k++)
         {
            // Comparing node names skips the whitespace text nodes that the indented output of
            // transformXml leaves between elements, along with any other child that is not a
            // RECORD.
            if (rootChildren.item(k).getNodeName().equals("RECORD"))
            {
               Node recordNode = rootChildren.item(k);
               NodeList recordChildren = recordNode.getChildNodes();
               for (int l = 0; l < recordChildren.getLength(); l++)
               {
                  if (recordChildren.item(l).getNodeName().equals("VID_ID"))
                  {
                     // A VID_ID whose text is not a whole number throws NumberFormatException,
                     // which ends the scan; after the dialog, the maximum found up to that point
                     // is still used.
                     if (lMaxID < Long.parseLong(recordChildren.item(l).getTextContent()))
                        lMaxID = Long.parseLong(recordChildren.item(l).getTextContent());
                  }
               }
            }
         }
      }
      catch (Exception e)
      {
         // The dialog shows the exception message and the file name only, and the method goes on
         // to return a value.
         CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + (new File(XMLFILE)).getName() + "]", "VideoConverter", JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
         if (fis != null)
         {
            try { fis.close(); } catch (Exception e) { }
            fis = null;
         }
      }
      return "" + (lMaxID + 1);
   } 

   /**
    * Builds one bean per RECORD in document order. Elements are matched by name, so their order
    * inside a record does not matter, and a field with no element keeps the value a new
    * CL_BeanVideo starts with.
    */
   public static ArrayList<CL_BeanVideo> selectAll()
   {
      ArrayList<CL_BeanVideo> al = new ArrayList<CL_BeanVideo>();
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         prsr.parse(src);
         Document doc = prsr.getDocument();
         Node root = doc.getDocumentElement();
         NodeList rootChildren = root.getChildNodes();
         for (int k = 0; k < rootChildren.getLength(); k++)
         {
            if (rootChildren.item(k).getNodeName().equals("RECORD"))
            {
               Node recordNode = rootChildren.item(k);
               NodeList recordChildren = recordNode.getChildNodes();
               CL_BeanVideo bm = new CL_BeanVideo();
               for (int l = 0; l < recordChildren.getLength(); l++)
               {
                  if (recordChildren.item(l).getNodeName().equals("VID_ID")) bm.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  // Both VID_IN and VID_IN1 fill IN1; if a record holds both, the one that comes
                  // later in the record sets the value.
                  if (recordChildren.item(l).getNodeName().equals("VID_IN")) bm.setIN1(recordChildren.item(l).getTextContent());
                  if (recordChildren.item(l).getNodeName().equals("VID_IN1")) bm.setIN1(recordChildren.item(l).getTextContent());
                  if (recordChildren.item(l).getNodeName().equals("VID_IN2")) bm.setIN2(recordChildren.item(l).getTextContent());
                  if (recordChildren.item(l).getNodeName().equals("VID_OUT")) bm.setOUT(recordChildren.item(l).getTextContent());
                  if (recordChildren.item(l).getNodeName().equals("VID_POURCENT")) bm.setPourcent(recordChildren.item(l).getTextContent());
                  // Integer fields go through Integer.parseInt, so empty or non-numeric text
                  // throws and stops the whole read.
                  if (recordChildren.item(l).getNodeName().equals("VID_STATUS")) bm.setStatus(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_QUALITY")) bm.setQuality(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_SAMPLERATE")) bm.setSampleRate(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_CHANNELS")) bm.setChannels(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  // Boolean.parseBoolean yields true only for the text true in any letter case and
                  // false for anything else, so a malformed flag reads as false instead of failing
                  // like the integer fields.
                  if (recordChildren.item(l).getNodeName().equals("VID_ISIMAGESONLY")) bm.setIsImagesOnly(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_WIDTH")) bm.setWidth(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_HEIGHT")) bm.setHeight(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_NUMBEROFIMAGES")) bm.setNumberOfImages(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_ISTimeStampChanged")) bm.setIsTimeStampChanged(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_STARTHH")) bm.setStartHH(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_STARTMM")) bm.setStartMM(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_STARTSS")) bm.setStartSS(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_ENDHH")) bm.setEndHH(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_ENDMM")) bm.setEndMM(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_ENDSS")) bm.setEndSS(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_MODE")) bm.setMode(recordChildren.item(l).getTextContent());
               }
               // If a field fails to parse, the exception skips this add, so the list returned
               // after the dialog holds only the records read before the bad one.
               al.add(bm);
            }
         }
      }
      catch (Exception e)
      {
         CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + (new File(XMLFILE)).getName() + "]", "VideoConverter", JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
         if (fis != null)
         {
            try { fis.close(); } catch (Exception e) { }
            fis = null;
         }
      }
      // On a missing or unreadable file the list is empty, not null.
      return al;
   }

   /**
    * Returns the first RECORD whose VID_ID equals _iID, or null when none matches or reading
    * fails.
    */
   public static CL_BeanVideo selectByID(int _iID)
   {
      // Each record scanned is read into a fresh bean until a match is found.
      CL_BeanVideo bm = new CL_BeanVideo();
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         prsr.parse(src);
         Document doc = prsr.getDocument();
         Node root = doc.getDocumentElement();
         NodeList rootChildren = root.getChildNodes();
         for (int k = 0; k < rootChildren.getLength(); k++)
         {
            if (rootChildren.item(k).getNodeName().equals("RECORD"))
            {
               Node recordNode = rootChildren.item(k);
               NodeList recordChildren = recordNode.getChildNodes();
               // A new bean per record keeps fields of an earlier, non-matching record out of the
               // result.
               bm = new CL_BeanVideo();
               // ok turns true at a matching VID_ID, but the loop still reads every element of the
               // record, so the returned bean is complete whatever order the elements are in.
               boolean ok = false;
               for (int l = 0; l < recordChildren.getLength(); l++)
               {
                  if (recordChildren.item(l).getNodeName().equals("VID_ID")) 
                  {
                     bm.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
                     if (Integer.parseInt(recordChildren.item(l).getTextContent()) == _iID) ok = true;
                  }
                  if (recordChildren.item(l).getNodeName().equals("VID_IN")) bm.setIN1(recordChildren.item(l).getTextContent());
                  if (recordChildren.item(l).getNodeName().equals("VID_IN1")) bm.setIN1(recordChildren.item(l).getTextContent());
                  if (recordChildren.item(l).getNodeName().equals("VID_IN2")) bm.setIN2(recordChildren.item(l).getTextContent());
                  if (recordChildren.item(l).getNodeName().equals("VID_OUT")) bm.setOUT(recordChildren.item(l).getTextContent());
                  if (recordChildren.item(l).getNodeName().equals("VID_POURCENT")) bm.setPourcent(recordChildren.item(l).getTextContent());
                  if (recordChildren.item(l).getNodeName().equals("VID_STATUS")) bm.setStatus(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_QUALITY")) bm.setQuality(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_SAMPLERATE")) bm.setSampleRate(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_CHANNELS")) bm.setChannels(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_ISIMAGESONLY")) bm.setIsImagesOnly(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_WIDTH")) bm.setWidth(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_HEIGHT")) bm.setHeight(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_NUMBEROFIMAGES")) bm.setNumberOfImages(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_ISTimeStampChanged")) bm.setIsTimeStampChanged(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_STARTHH")) bm.setStartHH(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_STARTMM")) bm.setStartMM(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_STARTSS")) bm.setStartSS(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_ENDHH")) bm.setEndHH(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_ENDMM")) bm.setEndMM(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_ENDSS")) bm.setEndSS(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("VID_MODE")) bm.setMode(recordChildren.item(l).getTextContent());
               }
               if (ok)
               {
                  // The stream is closed here because this method has no finally block and this
                  // return skips the cleanup after the catch.
                  if (fis != null)
                  {
                     try { fis.close(); } catch (Exception e) { }
                     fis = null;
                  }
                  return bm;
               }
            }
         }
      }
      catch (Exception e)
      {
         CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + (new File(XMLFILE)).getName() + "]", "VideoConverter", JOptionPane.ERROR_MESSAGE);
      }
      // Reached when no record matched or after a failure was shown, so the stream is closed on
      // both paths before returning null.
      if (fis != null)
      {
         try { fis.close(); } catch (Exception e) { }
         fis = null;
      }
      return null;
   } 

   /**
    * Appends a new RECORD and returns its ID. The ID always comes from maxID, never from the bean.
    * maxID reads the file in a separate pass before this method opens it. When reading or writing
    * failed, the dialog has been shown and 0 is returned.
    */
   public static long addRecord(CL_BeanVideo _bm)
   {
      // The ID is fixed before this method opens the file; maxID has closed its own stream by the
      // time it returns.
      String sIndex = maxID();
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         prsr.parse(src);
         Document doc = prsr.getDocument();
         // The new record writes VID_IN1, not VID_IN; the readers map both names to IN1, and
         // updateRecord sets whichever one a record has.
         Node itemChild = doc.createElement("RECORD");
         Node item = doc.createElement("VID_ID");
         itemChild.appendChild(item);
         Node value = doc.createTextNode(sIndex);
         item.appendChild(value);
         item = doc.createElement("VID_IN1");
         itemChild.appendChild(item);
         // String fields are written as the bean returns them, while the numeric and boolean
         // fields below are turned into text by concatenation.
         value = doc.createTextNode(_bm.getIN1());
         item.appendChild(value);
         item = doc.createElement("VID_IN2");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getIN2());
         item.appendChild(value);
         item = doc.createElement("VID_OUT");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getOUT());
         item.appendChild(value);
         item = doc.createElement("VID_POURCENT");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getPourcent());
         item.appendChild(value);
         item = doc.createElement("VID_STATUS");
         itemChild.appendChild(item);
         // Concatenation gives text such as 2 or true, the same forms the readers parse back with
         // Integer.parseInt and Boolean.parseBoolean.
         value = doc.createTextNode(_bm.getStatus() + "");
         item.appendChild(value);
         item = doc.createElement("VID_QUALITY");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getQuality() + "");
         item.appendChild(value);
         item = doc.createElement("VID_SAMPLERATE");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getSampleRate() + "");
         item.appendChild(value);
         item = doc.createElement("VID_CHANNELS");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getChannels() + "");
         item.appendChild(value);
         item = doc.createElement("VID_ISIMAGESONLY");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.isImagesOnly() + "");
         item.appendChild(value);
         item = doc.createElement("VID_WIDTH");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getWidth() + "");
         item.appendChild(value);
         item = doc.createElement("VID_HEIGHT");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getHeight() + "");
         item.appendChild(value);
         item = doc.createElement("VID_NUMBEROFIMAGES");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getNumberOfImages() + "");
         item.appendChild(value);
         item = doc.createElement("VID_ISTimeStampChanged");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.isTimeStampChanged() + "");
         item.appendChild(value);
         item = doc.createElement("VID_STARTHH");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getStartHH() + "");
         item.appendChild(value);
         item = doc.createElement("VID_STARTMM");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getStartMM() + "");
         item.appendChild(value);
         item = doc.createElement("VID_STARTSS");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getStartSS() + "");
         item.appendChild(value);
         item = doc.createElement("VID_ENDHH");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getEndHH() + "");
         item.appendChild(value);
         item = doc.createElement("VID_ENDMM");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getEndMM() + "");
         item.appendChild(value);
         item = doc.createElement("VID_ENDSS");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getEndSS() + "");
         item.appendChild(value);
         item = doc.createElement("VID_MODE");
         itemChild.appendChild(item);
         value = doc.createTextNode(_bm.getMode());
         item.appendChild(value);
         // The first child is taken as the root, so this relies on the file beginning with its
         // root element, with no comment or processing instruction before it.
         Node root = doc.getFirstChild();
         root.appendChild(itemChild);
         // normalize merges adjacent text nodes under the root before the tree is written out.
         doc.getDocumentElement().normalize();
         // A failed write returns 0, which maxID never produces for normal IDs, so callers can
         // tell failure from a real ID.
         if (!transformXml(doc)) return 0;
      }
      catch (Exception e)
      {
         CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + (new File(XMLFILE)).getName() + "]", "VideoConverter", JOptionPane.ERROR_MESSAGE);
         return 0;
      }
      finally
      {
         if (fis != null)
         {
            try { fis.close(); } catch (Exception e) { }
            fis = null;
         }
      }
      // sIndex is the decimal string from maxID, so this parse returns the same number that was
      // written into VID_ID.
      return Long.parseLong(sIndex);
   } 

   /**
    * Overwrites the elements of the RECORD whose VID_ID equals the bean's ID with the bean's
    * values, then rewrites the file. When no record has that ID nothing changes in the tree, but
    * the file is still rewritten.
    */
   public static void updateRecord(CL_BeanVideo _bm)
   {
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         prsr.parse(src);
         Document doc = prsr.getDocument();
         Node root = doc.getDocumentElement();
         NodeList rootChildren = root.getChildNodes();
         for (int k = 0; k < rootChildren.getLength(); k++)
         {
            if (rootChildren.item(k).getNodeName().equals("RECORD"))
            {
               Node recordNode = rootChildren.item(k);
               NodeList recordChildren = recordNode.getChildNodes();
               // ok is reset for each record and turns true at its VID_ID, so only elements that
               // come after VID_ID in the matched record are updated; addRecord writes VID_ID
               // first, which places every other field after it.
               boolean ok = false;
               for (int l = 0; l < recordChildren.getLength(); l++)
               {
                  // Only elements already present are changed; a field with no element in the
                  // record is not added.
                  if (recordChildren.item(l).getNodeName().equals("VID_ID") && Long.parseLong(recordChildren.item(l).getTextContent()) == _bm.getID()) ok = true;
                  // A record may hold VID_IN or VID_IN1, and either one is set from IN1.
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_IN")) recordChildren.item(l).setTextContent(_bm.getIN1());
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_IN1")) recordChildren.item(l).setTextContent(_bm.getIN1());
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_IN2")) recordChildren.item(l).setTextContent(_bm.getIN2());
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_OUT")) recordChildren.item(l).setTextContent(_bm.getOUT());
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_POURCENT")) recordChildren.item(l).setTextContent(_bm.getPourcent());
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_STATUS")) recordChildren.item(l).setTextContent(_bm.getStatus() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_QUALITY")) recordChildren.item(l).setTextContent(_bm.getQuality() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_SAMPLERATE")) recordChildren.item(l).setTextContent(_bm.getSampleRate() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_CHANNELS")) recordChildren.item(l).setTextContent(_bm.getChannels() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_ISIMAGESONLY")) recordChildren.item(l).setTextContent(_bm.isImagesOnly() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_WIDTH")) recordChildren.item(l).setTextContent(_bm.getWidth() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_HEIGHT")) recordChildren.item(l).setTextContent(_bm.getHeight() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_NUMBEROFIMAGES")) recordChildren.item(l).setTextContent(_bm.getNumberOfImages() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_ISTimeStampChanged")) recordChildren.item(l).setTextContent(_bm.isTimeStampChanged() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_STARTHH")) recordChildren.item(l).setTextContent(_bm.getStartHH() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_STARTMM")) recordChildren.item(l).setTextContent(_bm.getStartMM() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_STARTSS")) recordChildren.item(l).setTextContent(_bm.getStartSS() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_ENDHH")) recordChildren.item(l).setTextContent(_bm.getEndHH() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_ENDMM")) recordChildren.item(l).setTextContent(_bm.getEndMM() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_ENDSS")) recordChildren.item(l).setTextContent(_bm.getEndSS() + "");
                  if (ok && recordChildren.item(l).getNodeName().equals("VID_MODE")) recordChildren.item(l).setTextContent(_bm.getMode());
               }
            }
         }
         // The result of transformXml is not checked here; a failed write has already shown its
         // own dialog.
         transformXml(doc);
      }
      catch (Exception e)
      {
         CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + (new File(XMLFILE)).getName() + "]", "VideoConverter", JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
         if (fis != null)
         {
            try { fis.close(); } catch (Exception e) { }
            fis = null;
         }
      }
   } 

   /**
    * Removes the records behind the table's selected rows: each selected row index picks an ID
    * from _iTable, and each RECORD whose VID_ID text equals that ID in decimal is removed. With
    * rows 0 and 2 selected and _iTable {5, 9, 12}, records 5 and 12 go. The file is rewritten once
    * after all removals.
    */
   public static void deleteRecord(JTable _table, int[] _iTable)
   {
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         prsr.parse(src);
         Document doc = prsr.getDocument();
         Node root = doc.getDocumentElement();
         NodeList rootChildren = root.getChildNodes();
         // The selection is read from the table at each step, and every selected row index must be
         // a valid index into _iTable, or the exception ends the method before anything is
         // written.
         for (int i = 0; i < _table.getSelectedRows().length; i++)
         {
            for (int k = 0; k < rootChildren.getLength(); k++)
            {
               if (rootChildren.item(k).getNodeName().equals("RECORD"))
               {
                  Node recordNode = rootChildren.item(k);
                  NodeList recordChildren = recordNode.getChildNodes();
                  for (int l = 0; l < recordChildren.getLength(); l++)
                  {
                     // The match is on text, so a VID_ID stored with spaces or leading zeros does
                     // not equal the formatted ID.
                     if (recordChildren.item(l).getNodeName().equals("VID_ID") && recordChildren.item(l).getTextContent().equals(_iTable[_table.getSelectedRows()[i]] + ""))
                     {
                        // The record is detached from its parent, the root; a DOM NodeList is
                        // live, so rootChildren reflects the removal at once.
                        rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
                     }
                  }
               }
            }
         }
         // Removals are written only if the whole loop finishes; an exception before this point
         // leaves the file unchanged.
         transformXml(doc);
      }
      catch (Exception e)
      {
         CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + (new File(XMLFILE)).getName() + "]", "VideoConverter", JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
         if (fis != null)
         {
            try { fis.close(); } catch (Exception e) { }
            fis = null;
         }
      }
   } 

   /**
    * Removes each RECORD whose VID_ID text equals _lID written in decimal, for example the text 42
    * for 42, and rewrites the file; an ID that matches nothing still leads to a rewrite.
    */
   public static void deleteRecord(long _lID)
   {
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         prsr.parse(src);
         Document doc = prsr.getDocument();
         Node root = doc.getDocumentElement();
         NodeList rootChildren = root.getChildNodes();
         for (int k = 0; k < rootChildren.getLength(); k++)
         {
            if (rootChildren.item(k).getNodeName().equals("RECORD"))
            {
               Node recordNode = rootChildren.item(k);
               NodeList recordChildren = recordNode.getChildNodes();
               for (int l = 0; l < recordChildren.getLength(); l++)
               {
                  // As in the table version, the comparison is on text, so spaces or leading zeros
                  // around a stored ID prevent a match.
                  if (recordChildren.item(l).getNodeName().equals("VID_ID") && recordChildren.item(l).getTextContent().equals(_lID + ""))
                  {
                     rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
                  }
               }
            }
         }

         // The boolean from transformXml is ignored; a failed write is reported only through its
         // dialog.
         transformXml(doc);
      }
      catch (Exception e)
      {
         CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + (new File(XMLFILE)).getName() + "]", "VideoConverter", JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
         if (fis != null)
         {
            try { fis.close(); } catch (Exception e) { }
            fis = null;
         }
      }
   } 

   /**
    * Replaces the whole data file with the given document, indented and encoded as UTF-8. Failures
    * are shown in a dialog, and false tells the caller that the write failed.
    */
   public static boolean transformXml(Document _document)
   {
      try
      {
         Source source = new DOMSource(_document);
         // StreamResult on a File writes straight to the data file, so its old contents are
         // replaced directly with no temporary file in between.
         File file = new File(XMLFILE);
         Result resultat = new StreamResult(file);
         TransformerFactory fabrique = TransformerFactory.newInstance();
         Transformer transformer = fabrique.newTransformer();
         // Indenting adds whitespace text nodes when the file is parsed again; the readers skip
         // them because they match by element name.
         transformer.setOutputProperty(OutputKeys.INDENT, "yes");
         transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
         transformer.transform(source, resultat);
      }
      catch (Exception e)
      {
         CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + (new File(XMLFILE)).getName() + "]", "VideoConverter", JOptionPane.ERROR_MESSAGE);
         return false;
      }
      return true;
   }

}
