/*
 * Mutable holder for the properties of a video stream together with its audio track: Xuggler codec
 * ids for video and audio, frame width and height, quality, channel count, sample rate and
 * duration. Getters and setters store values with no checks. Both ids start as null and the
 * numbers as zero.
 */
package Bean;

import com.xuggle.xuggler.ICodec;

public class CL_BeanVideoCodec {
	private ICodec.ID 	m_ID 						= null;
	/**
	 * Kept apart from m_ID so one bean carries the audio codec id next to the video one.
	 */
	private ICodec.ID 	m_AudioID 					= null;
	private int 		m_iWidth 					= 0;
	private int 		m_iHeight 					= 0;
	private int 		m_iQuality 					= 0;
	private int 		m_iChannels 				= 0;
	private int 		m_iSampleRate				= 0;
	private long 		m_lDuration					= 0;

	// Constructeur //	
	public CL_BeanVideoCodec () {
		super ();
	}
	
	// getteurs //
	public ICodec.ID 	getID 						() { return m_ID; 						}
	public ICodec.ID 	getAudioID 					() { return m_AudioID; 					}
	public int 			getWidth 					() { return m_iWidth; 					}
	public int 			getHeight 					() { return m_iHeight; 					}
	public int 			getQuality 					() { return m_iQuality; 				}
	public int 			getChannels 				() { return m_iChannels; 				}
	public int 			getSampleRate 				() { return m_iSampleRate; 				}
	public long 		getDuration 				() { return m_lDuration; 				}
	
	// Setteurs //
	public void			setID 						(ICodec.ID _ID) 		{ m_ID 					= _ID; 				}
	public void			setAudioID 					(ICodec.ID _ID) 		{ m_AudioID 			= _ID; 				}
	public void			setWidth 					(int _i) 				{ m_iWidth 				= _i; 				}
	public void			setHeight 					(int _i) 				{ m_iHeight 			= _i; 				}
	public void			setQuality 					(int _i) 				{ m_iQuality 			= _i; 				}
	public void			setChannels 				(int _i) 				{ m_iChannels 			= _i; 				}
	public void			setSampleRate				(int _i) 				{ m_iSampleRate 		= _i; 				}
	public void			setDuration 				(long _l) 				{ m_lDuration 			= _l; 				}

}
