/*
 * Holds the state of one transport entry: active, master and broadcast flags, a sequence number,
 * the TPDU handle and length, the last TPDU, and retry state. The retry state is a counter, the
 * pending NPDU and application message, and a java.util.Timer. nmSessionEntry.GetTransportEntry
 * picks an entry by its master flag. The entry owns its retry timer: SetRetryTimer and
 * CancelRetryTimer cancel any timer it holds before dropping it.
 */
package mesh;

import java.util.Timer;

import mesh.interfacemsg.AppToNwkDataMsg;

public class nmTransportEntry 
{
	/**
	 * Fields not marked private can be read and written directly by other classes in the mesh
	 * package, without going through the setters.
	 */
	boolean active;
	boolean master;
	private boolean bcast;
	private short sequenceNumber;
	private short tpduHandle;
	private short tpduLength;
	private TPDU lastTPDU;
	short retryCounter;
	private Time responseTimer;
	AppToNwkDataMsg retryAppMsg;
	NPDU retryNPDU;
	Timer retryTimer;
	
	public nmTransportEntry(boolean a, boolean m, boolean b)
	{
		active = a;
		master = m;
		bcast = b;
		sequenceNumber = 0;
		tpduHandle = 0;
		tpduLength = 0;
		lastTPDU = null;
		retryAppMsg = null;
		retryNPDU = null;
		retryCounter = 0;
		// Each new entry gets its own response timer, built from 30000L, so GetResponseTimer
		// returns non-null until SetResponseTimer replaces it.
		responseTimer = new Time(30000L);
		retryTimer = null;
	}
	
	public void SetRetryTimer(Timer t)
	{
		// Cancels the old Timer before replacing it, so its scheduled tasks don't run alongside
		// the new one. Passing null only cancels the old timer.
		if(retryTimer != null)
		{
			retryTimer.cancel();
			retryTimer = null;
		}
		
		retryTimer = t;
	}
	
	public void CancelRetryTimer()
	{
		// When no timer is held, the call does nothing.
		if(retryTimer != null)
		{
			retryTimer.cancel();
			retryTimer = null;
		}
	}
	
	public boolean GetActiveStatus()
	{return active;}
	public void SetActive()
	{active = true;}
	public void SetNotActive()
	{active = false;}
	
	public boolean GetMasterStatus()
	{return master;}
	public void SetMaster()
	{master = true;}
	public void SetNotMaster()
	{master = false;}
	
	public boolean GetBcastStatus()
	{return bcast;}
	public void SetBcast()
	{bcast = true;}
	public void SetNotBcast()
	{bcast = false;}
	
	public void SetSequenceNumber(short number)
	{sequenceNumber = number;}
	public short GetSequenceNumber()
	{return sequenceNumber;}
	
	public void SetTPDUHandle(short handle)
	{tpduHandle = handle;}
	public short GetTPDUHandle()
	{return tpduHandle;}
	
	public void SetTPDULength(short length)
	{tpduLength = length;}
	public short GetTPDULength()
	{return tpduLength;}
	
	public void SetRetryCounter(short counter)
	{retryCounter = counter;}
	public short GetRetryCounter()
	{return retryCounter;}
	
	public void SetLastTPDU(TPDU tpdu)
	{lastTPDU = tpdu;}
	public TPDU GetLastTPDU()
	{return lastTPDU;}
	
	public void SetResponseTimer(Time timer)
	{responseTimer = timer;}
	public Time GetResponseTimer()
	{return responseTimer;}
	
	public void SetRetryNPDU(NPDU retry)
	{retryNPDU = retry;}
	public void SetRetryAppMsg(AppToNwkDataMsg msg)
	{retryAppMsg = msg;}

	public NPDU GetRetryNPDU()
	{return retryNPDU;}
	public AppToNwkDataMsg GetRetryAppMsg()
	{return retryAppMsg;}
	
}
