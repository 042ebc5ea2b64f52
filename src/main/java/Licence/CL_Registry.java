/*
 * Keeps a 30-day trial window and two block flags in the user-root Java Preferences node.
 * insertKEYS records the first-run day of year and year only when they are absent, so repeated
 * calls keep the original start. verifyKEYS computes the remaining days from those values, and
 * once none remain it writes a persistent block marker that ends later calls early. The pirate and
 * HTTP methods each write or read one string flag, and only the exact value "BLOCK" counts as
 * blocked.
 */
package Licence;

import Constants.CL_Constants;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

public class CL_Registry implements CL_Constants
{
  public static void insertKEYS()
  {
    GregorianCalendar calendar=new GregorianCalendar();
    Preferences p = Preferences.userRoot();
    if(p.get("VCKEY","").equals(""))
      p.put("VCKEY",calendar.get(Calendar.DAY_OF_YEAR)+"");
    if(p.get("VCYEARKEY","").equals(""))
      p.put("VCYEARKEY",calendar.get(Calendar.YEAR)+"");
  }

  public static int verifyKEYS()
  {
    GregorianCalendar calendar=new GregorianCalendar();
    int NowDay=calendar.get(Calendar.DAY_OF_YEAR);

    Preferences p = Preferences.userRoot();
    // After the marker is written, the stored dates are no longer read.
    if(p.get("VCOKKEY","").equals("BLOCK")) return 0;
    // Same year: start day 100, today 110 gives 30-110+100 = 20 days left.
    if(calendar.get(Calendar.YEAR)==Integer.parseInt(p.get("VCYEARKEY","")) &&
       30-NowDay+Integer.parseInt(p.get("VCKEY",""))>0) return 30-NowDay+Integer.parseInt(p.get("VCKEY",""));
    // Any later year is treated as the next year, so today gets 365 added: start day 350, today 5
    // gives 30-(5+365)+350 = 10.
    if(calendar.get(Calendar.YEAR)>Integer.parseInt(p.get("VCYEARKEY","")) &&
       30-(NowDay+365)+Integer.parseInt(p.get("VCKEY",""))>0) return 30-(NowDay+365)+Integer.parseInt(p.get("VCKEY",""));

    p.put("VCOKKEY","BLOCK");
    return 0;
  }
  
  public static boolean isPirate()
  {
    Preferences p = Preferences.userRoot();
    if(p.get("VCPIRATEKEY","").equals("BLOCK")) return true;
    return false;
  }
  
  public static void unblockPirate()
  {
    Preferences p = Preferences.userRoot();
    p.put("VCPIRATEKEY","OK");
  }
  
  public static void blockPirate()
  {
    Preferences p = Preferences.userRoot();
    p.put("VCPIRATEKEY","BLOCK");
  }  
  
  public static void blockHTTP()
  {
    Preferences p = Preferences.userRoot();
    p.put("VCHTTPKEY","BLOCK");
  }
  
  public static void unblockHTTP()
  {
    Preferences p = Preferences.userRoot();
    p.put("VCHTTPKEY","OK");
  }  
  
  public static boolean isBlockHTTP()
  {
    Preferences p = Preferences.userRoot();
    if(p.get("VCHTTPKEY","").equals("BLOCK")) return true;
    return false;
  } 
}
