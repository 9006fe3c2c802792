/*
 * Describes a superframe: an auto-numbered ID, a slot count, an active flag and its links. AddLink
 * keeps the links sorted by slot number, and DelLink and GetLinkAt find a link by its slot number.
 */
package mesh;

import java.util.Vector;

public class nmSuperframeEntry 
{
	private short superframeID;
	private int slotNumbers;
	private boolean active;	//active or inactive
	private Vector links = new Vector();
	
	private static short nextSuperframeID = 0;
	
	public nmSuperframeEntry(int slotnum, boolean active)
	{
		// The pre-increment draws from one static counter shared across instances, so the first
		// entry gets ID 1 and the next gets 2.
		superframeID = ++nextSuperframeID;
		slotNumbers = slotnum;
		this.active = active;
	}
	
	public short GetSuperframeID()
	{return superframeID;}
	public void SetSuperframeID(short id)
	{superframeID = id;}
	
	public int GetSlotNumbers()
	{return slotNumbers;}
	public void SetSlotNumbers(int num)
	{slotNumbers = num;}
	
	public boolean GetActiveStatus()
	{return active;}
	public void SetActive()
	{active = true;}
	public void SetNotActive()
	{active = false;}
	
	public void AddLink(nmLinkEntry entry)
	{
		for(int i=0; i<links.size(); i++)
		{
			// Inserts before the first link with a larger slot. A link with an equal slot goes
			// after the existing ones, so adding 7 to slots 3, 7 gives 3, 7, 7.
			if(entry.GetSlotNumber() < ((nmLinkEntry)links.get(i)).GetSlotNumber())
			{
				links.add(i,entry);
				return;
			}			
		}
		links.add(entry);
	}
	
	public void DelLink(nmLinkEntry entry)
	{
		for(int i=0; i<links.size(); i++)
		{
			// Removes the first link with the same slot number, whether or not it is the same
			// object.
			if(entry.GetSlotNumber() == ((nmLinkEntry)links.get(i)).GetSlotNumber())
			{
				links.removeElementAt(i);
				return;
			}			
		}
	}
	
	public nmLinkEntry GetLinkAt(int slot)
	{
		for(int i=0; i<links.size(); i++)
		{
			if(((nmLinkEntry)links.get(i)).GetSlotNumber() == slot)
				return ((nmLinkEntry)links.get(i));
		}
		return null;
	}
}
