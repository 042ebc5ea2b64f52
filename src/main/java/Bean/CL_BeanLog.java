/*
 * Mutable holder for one log entry, with an integer id, a date kept as a string and a message; the
 * strings stay null until set and no setter checks its value.
 */
package Bean;

public class CL_BeanLog {
	private int 	m_iID 						= 0;
	private String 	m_sDate 					= null;
	private String 	m_sMessage 					= null;

	// Constructeur //	
	public CL_BeanLog () {
		super ();
	}
	
	// getteurs //
	public int 			getID 						() { return m_iID; 						}
	public String 		getDate 					() { return m_sDate; 					}
	public String 		getMessage 					() { return m_sMessage;					}
	
	// Setteurs //
	public void			setID 						(int _i) 				{ m_iID 				= _i; 				}
	public void			setDate 					(String _s) 			{ m_sDate 				= _s; 				}
	public void			setMessage 					(String _s) 			{ m_sMessage 			= _s; 				}


}
