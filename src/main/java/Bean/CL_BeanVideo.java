/*
 * Mutable holder for one video conversion job: input and output paths, status and progress text,
 * audio settings, image size, options and a start and end time. CL_Videos3.addRecord reads each
 * getter to write one XML field per value. The string fields start as empty text, or "0%" for
 * progress, so a fresh bean writes empty or default elements rather than the word null.
 */
package Bean;

public class CL_BeanVideo {
	private String 	m_sMode 					= "";
	// champs //
	private int 	m_iID 						= 0;
	private String 	m_sIN1 						= "";
	private String 	m_sIN2 						= "";
	private String 	m_sOUT 						= "";
	private int		m_iStatus 					= 0;
	/**
	 * Progress is kept as display text with its percent sign, starting at "0%", and is written to
	 * the file unchanged.
	 */
	private String 	m_sPourcent					= "0%";
	private int		m_iQuality 					= 0;
	private int		m_iSampleRate 				= 0;
	private int		m_iChannels 				= 0;
	private boolean	m_isImagesOnly 				= false;
	private int		m_iWidth 					= 0;
	private int		m_iHeight 					= 0;
	/**
	 * This is a boxed Boolean, so the setter accepts null; isTimeStampChanged then returns null
	 * and addRecord writes the text "null" for this field.
	 */
	private Boolean	m_isTimeStampChanged 		= false;
	/**
	 * Start and end times are split into separate hour, minute and second fields with no range
	 * check; for example, 1 h 5 min 30 s is stored as 1, 5 and 30.
	 */
	private int		m_iStartHH 					= 0;
	private int		m_iStartMM 					= 0;
	private int		m_iStartSS 					= 0;
	private int		m_iEndHH 					= 0;
	private int		m_iEndMM 					= 0;
	private int 	m_iEndSS 					= 0;	
	private int 	m_iNumberOfImages 			= 0;


	// Constructeur //	
	public CL_BeanVideo () {
		super ();
	}
	
	// getteurs //
	public int 			getID 						() { return m_iID; 						}
	public String 		getIN1 						() { return m_sIN1; 					}
	public String 		getIN2 						() { return m_sIN2; 					}
	public String 		getOUT 						() { return m_sOUT;						}
	public int 			getStatus 					() { return m_iStatus; 					}
	public String 		getPourcent 				() { return m_sPourcent;				}
	public int 			getQuality 					() { return m_iQuality; 				}
	public int 			getSampleRate 				() { return m_iSampleRate; 				}
	public int	 		getChannels 				() { return m_iChannels; 				}
	public boolean 		isImagesOnly 				() { return m_isImagesOnly; 			}
	public int 			getWidth 					() { return m_iWidth; 					}
	public int 			getHeight 					() { return m_iHeight; 					}
	public int 			getNumberOfImages 			() { return m_iNumberOfImages; 			}
	public Boolean 		isTimeStampChanged 			() { return m_isTimeStampChanged; 		}
	public int 			getStartHH 					() { return m_iStartHH; 				}
	public int 			getStartMM 					() { return m_iStartMM; 				}
	public int 			getStartSS 					() { return m_iStartSS; 				}
	public int 			getEndHH 					() { return m_iEndHH; 					}
	public int 			getEndMM 					() { return m_iEndMM; 					}
	public int 			getEndSS 					() { return m_iEndSS; 					}

	public String 		getMode 					() { return m_sMode; 					}

	
	// Setteurs //
	public void			setID 						(int _i) 				{ m_iID 				= _i; 				}
	public void			setIN1 						(String _s) 			{ m_sIN1 				= _s; 				}
	public void			setIN2 						(String _s) 			{ m_sIN2 				= _s; 				}
	public void			setOUT 						(String _s) 			{ m_sOUT 				= _s;				}
	public void			setStatus 					(int _i) 				{ m_iStatus 			= _i; 				}
	public void			setPourcent 				(String _s) 			{ m_sPourcent 			= _s; 				}
	public void			setQuality 					(int _i) 				{ m_iQuality 			= _i; 				}
	public void			setSampleRate 				(int _i) 				{ m_iSampleRate 		= _i; 				}
	public void			setChannels 				(int _i) 				{ m_iChannels 			= _i; 				}
	public void			setIsImagesOnly 			(boolean _b) 			{ m_isImagesOnly 		= _b; 				}
	public void			setWidth 					(int _i) 				{ m_iWidth 				= _i; 				}
	public void			setHeight 					(int _i) 				{ m_iHeight 			= _i; 				}
	public void			setNumberOfImages 			(int _i) 				{ m_iNumberOfImages		= _i; 				}
	public void			setIsTimeStampChanged 		(Boolean _b) 			{ m_isTimeStampChanged 	= _b; 				}
	public void			setStartHH 					(int _i) 				{ m_iStartHH 			= _i; 				}
	public void			setStartMM 					(int _i) 				{ m_iStartMM 			= _i; 				}
	public void			setStartSS 					(int _i) 				{ m_iStartSS 			= _i; 				}
	public void			setEndHH 					(int _i) 				{ m_iEndHH 				= _i; 				}
	public void			setEndMM 					(int _i) 				{ m_iEndMM 				= _i; 				}
	public void			setEndSS 					(int _i) 				{ m_iEndSS 				= _i; 				}

	public void			setMode 					(String _s) 			{ m_sMode 				= _s; 				}

}
