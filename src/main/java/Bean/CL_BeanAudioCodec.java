/*
 * Mutable holder for the properties of an audio stream: a Xuggler codec id, quality, channel
 * count, sample rate and duration. Each field has a plain getter and setter with no checks. The id
 * starts as null and the numbers as zero until set.
 */
package Bean;

import com.xuggle.xuggler.ICodec;

public class CL_BeanAudioCodec {
	private ICodec.ID 	m_ID 						= null;
	private int 		m_iQuality 					= 0;
	private int 		m_iChannels 				= 0;
	private int 		m_iSampleRate				= 0;
	private long 		m_lDuration					= 0;

	// Constructeur //	
	public CL_BeanAudioCodec () {
		super ();
	}
	
	// getteurs //
	public ICodec.ID 	getID 						() { return m_ID; 						}
	public int 			getQuality 					() { return m_iQuality; 				}
	public int 			getChannels 				() { return m_iChannels; 				}
	public int 			getSampleRate 				() { return m_iSampleRate; 				}
	public long 		getDuration 				() { return m_lDuration; 				}
	
	// Setteurs //
	public void			setID 						(ICodec.ID _ID) 		{ m_ID 					= _ID; 				}
	public void			setQuality 					(int _i) 				{ m_iQuality 			= _i; 				}
	public void			setChannels 				(int _i) 				{ m_iChannels 			= _i; 				}
	public void			setSampleRate				(int _i) 				{ m_iSampleRate 		= _i; 				}
	public void			setDuration 				(long _l) 				{ m_lDuration 			= _l; 				}

}
