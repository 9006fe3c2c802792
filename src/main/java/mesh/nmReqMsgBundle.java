/*
 * Groups request messages that are sent and completed together, and tracks the group through
 * Pending, Dispatched and Finished. Dispatch sends each message once. RefreshState marks the
 * bundle Finished once every message reports finished, then tells the parent block to go on, so
 * SetParent must be called before that happens.
 */
package mesh;

import java.util.ArrayList;

public class nmReqMsgBundle
{
	public static enum State
	{Pending, Dispatched, Finished};
	
	private ArrayList<nmReqMessage> messages;
	private State state;
	
	private nmReqMsgBlock parent;
	
	public nmReqMsgBundle()
	{
		messages = new ArrayList<nmReqMessage>();
		state = State.Pending;
	}
	
	public nmReqMsgBundle(nmReqMessage _msg)
	{
		messages = new ArrayList<nmReqMessage>();
		state = State.Pending;
		
		AddMsg(_msg);
	}

	public nmReqMsgBundle(nmReqMessage _msg1, nmReqMessage _msg2)
	{
		messages = new ArrayList<nmReqMessage>();
		state = State.Pending;
		
		AddMsg(_msg1);
		AddMsg(_msg2);
	}

	public nmReqMsgBundle(nmReqMessage _msg1, nmReqMessage _msg2, nmReqMessage _msg3)
	{
		messages = new ArrayList<nmReqMessage>();
		state = State.Pending;
		
		AddMsg(_msg1);
		AddMsg(_msg2);
		AddMsg(_msg3);
	}

	public nmReqMsgBlock GetParent()
	{return parent;}
	
	public void SetParent(nmReqMsgBlock block)
	{parent = block;}
	
	public int Size()
	{return messages.size();}
	
	public nmReqMessage GetItem(int i)
	{return messages.get(i);}
	
	/**
	 * Links the message back to this bundle before storing it. The method is final, so a subclass
	 * override can't run while the constructors call it.
	 */
	public final void AddMsg(nmReqMessage msg)
	{
		msg.SetParent(this);
		messages.add(msg);
	}
	
	public boolean IsBroadcast()
	{
		// An empty bundle counts as broadcast, because the loop never finds a non-broadcast
		// message.
		for(int i=0; i<Size(); i++)
		{
			if(GetItem(i).IsBroadcast() == false)
				return false;
		}
		
		return true;
	}
	
	public boolean IsFinished()
	{
		if(state == State.Finished)
			return true;
		
		return false;
	}
	
	public void RefreshState()
	{
		boolean isFinished = true;
		for(int i=0; i < Size(); i++)
		{
			nmReqMessage msg = GetItem(i);
			if(msg.IsFinished() == false)
			{
				isFinished = false;
				break;
			}
		}
		
		// Also true for an empty bundle, which finishes and advances its parent at once.
		if(isFinished == true)
		{
			state = State.Finished;
			parent.GoNext();
		}
	}
	
	public void Dispatch()
	{
		// Only a Pending bundle sends; a second call returns without resending anything.
		if(state != State.Pending)
			return;
		
		for(int i=0; i < Size(); i++)
		{
			nmReqMessage msg = GetItem(i);
			msg.Dispatch();
		}
		
		state = State.Dispatched;
	}
}
