package mesh;

import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

// A block of request bundles that are processed one after another for a device
public class nmReqMsgBlock {
    private static final Logger LOGGER = Logger.getLogger(nmReqMsgBlock.class.getName());

    public enum State
    {
        Pending, Processing, Finished, Failed
    }
    /**
     * Bundles run in insertion order. currentIndex is the one currently dispatched.
     */
    private ArrayList<nmReqMsgBundle> bundles;
    private int currentIndex;
    private nmMsgProcessorIntf msgProcessor;
    private nmMsgSenderIntf msgSender;
    private NodeNickname ownerNickname;
    private State state;
    private Date startTime;
    public nmReqMsgBlock(nmMsgProcessorIntf _msgProcessor, nmMsgSenderIntf _msgSender, NodeNickname _ownerNickname) {
        this.bundles = new ArrayList<nmReqMsgBundle>();
        this.currentIndex = 0;
        this.state = State.Pending;
        this.msgProcessor = _msgProcessor;
        this.msgSender = _msgSender;
        this.ownerNickname = _ownerNickname;
    }

    private nmReqMsgBundle bundleAt(int index)
    {
        // Throws IndexOutOfBoundsException on an empty block.
        return this.bundles.get(index);
    }
    private nmReqMsgBundle currentBundle()
    {
            return this.bundleAt(this.currentIndex);
    }
    public void AddBundle(nmReqMsgBundle bundle)
    {
        // The parent is set before adding, so the bundle can reach the sender and processor
        // through this block.
        bundle.SetParent(this);
        this.bundles.add(bundle);
    }
    public nmMsgSenderIntf GetMsgSender()
    {
        return this.msgSender;
    }
    public nmMsgProcessorIntf GetMsgProcessor()
    {
        return this.msgProcessor;
    }
    public NodeNickname GetOwnerNickname()
    {
        return this.ownerNickname;
    }
    public boolean IsBroadcast()
    {
        // True for an empty block.
        for (int i=0; i<bundles.size(); i++)
        {
            if (bundleAt(i).IsBroadcast()==false)
                return false;
        }
        return true;
    }
    public boolean IsPending(){
        if (this.state==State.Pending)
        {
            return true;
        }
        return false;
    }
    public boolean IsProcessing()
    {
        if (this.state == State.Processing)
        {
            return true;
        }
        return false;
    }
    public boolean IsFinished()
    {
        if (this.state==State.Finished)
        {
            return true;
        }
        return false;
    }

    public boolean IsFailed()
    {
        if (this.state==State.Failed)
        {
            return true;
        }
        return false;
    }
    /*
     Function:
        Start to process current block from its first bundle.
    */
    public void Start(){
        // Precondition: at least one bundle. startTime is taken before dispatch, so
        // CheckProcessingTime covers the dispatch too. The state is set first, so a dispatch
        // that fails the block leaves it Failed.
        this.startTime = new Date();
        this.currentIndex = 0;
        this.state = State.Processing;    // !!!! mark the status as processing
        this.currentBundle().Dispatch();
    }
    /*
     Function:
        Go next bundle in the block. If current bundle is finished, and there are still bundles left, then dispatch it;
        If finished, then mark the state as finished.
    */
    public void GoNext(){
        // Does nothing while the current bundle is unfinished. Finishing the last bundle finishes
        // the block.
        if(this.currentBundle().IsFinished()==true)
        {
            if (this.currentIndex < this.bundles.size()-1)
            {
                this.currentIndex++;
                this.currentBundle().Dispatch();
            }
            else
            {
                this.state = State.Finished;
            }
        }

    }

    // Send all messages of all bundles immediately
    public void SendImmediately(){
        // Bypasses the device queue and bundle order. Every message is handed to the sender and
        // marked Sent.
        for (int i=0; i<bundles.size(); i++)
        {
            nmReqMsgBundle bundle = this.bundleAt(i);
            for (int j=0; j<bundle.Size(); j++)
            {
                nmReqMessage m = bundle.GetItem(j);
                m.Send();
            }
        }
    }

    /**
     * Final, so subclasses react through FailureEvent. State is set to Failed before the hook
     * runs, and ownerNickname must be non-null.
     */
    public final void DoFailure()
    {
        this.state = State.Failed;
        LOGGER.log(Level.INFO, "DoFailure of current block of Dev {0}.", this.ownerNickname.toString());
        this.FailureEvent();
    }

    //override to handle different failure cases
    public void FailureEvent(){
    }

    /**
     * Requires Start to have set startTime. nmDevice only calls this while the block is
     * Processing.
     */
    public void CheckProcessingTime(){
        Date now;
        now = new Date();
        // 3000000 ms is 3000 s, which is 50 minutes from Start.
        if (now.getTime() - this.startTime.getTime() > 3000000) // 3000s
            {
                LOGGER.log(Level.WARNING, "The processing of current block of Dev {0} is waiting too long-----------------", this.ownerNickname.toString());
                this.DoFailure();
            }
    }
}
