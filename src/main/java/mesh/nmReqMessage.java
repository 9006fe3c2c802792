package mesh;

import mesh.interfacemsg.AppToNwkTxReqMsg;

/**
 * One request to one destination. The device is looked up by nickname on every use, not cached
 * once.
 */
public class nmReqMessage {
    public enum State{
        Pending,            // Has been created but not yet dispatched to the devices
                            // Dispatch: put it in the reqMessageQueue
        Dispatched,         // Has been dispatched to the devices but not yet sent to the cmd sender
                            // Send: send the message to the cmd sender
        Sent,               // Has been sent to the cmd sender
                        	// RecvResponse(): when it comes to the head of the queue, and receive the rsp from the dev
        Finished           	// Finished
    };
    /**
     * Stays Pending until Dispatch succeeds.
     */
    private State state = State.Pending;
    private nmDevice device = null;
    private  NodeNickname dstDevNickname = null;
    private AppToNwkTxReqMsg msg;
    private nmReqMsgBundle bundle;
    private boolean joinReq;
    public nmReqMessage(AppToNwkTxReqMsg _msg, NodeNickname _dstDevNickname, boolean _isJoinReq)
    {
        this.msg = _msg;
        this.dstDevNickname = _dstDevNickname;
        this.joinReq = _isJoinReq;
    }
    public AppToNwkTxReqMsg GetMsg()
    {
        return this.msg;
    }
    public void SetParent(nmReqMsgBundle parent)
    {
        this.bundle = parent;
    }
    public NodeNickname GetDstDevNickname(){
        return this.dstDevNickname;
    }

    /**
     * Requires SetParent first, and a bundle whose parent block is set; otherwise this throws
     * NullPointerException.
     */
    private void identifyDevice(){
        this.device = this.bundle.GetParent().GetMsgProcessor().IdentifyDevice(this.dstDevNickname);
    }
    public boolean IsBroadcast() {
        return msg.IsBroadcastMsg();
    }

    public boolean IsJoinReq() { return joinReq; }
    public boolean IsFinished()
    {
        if (this.state == State.Finished)
        {
            return true;
        }
        return false;
    }
    public void Send(){
        this.bundle.GetParent().GetMsgSender().AddReqMessage(msg);
        // Marked Sent once the message is handed to the sender, whether or not it came through a
        // device queue.
        this.state = State.Sent;
    }
    public void Dispatch(){

        // If the destination is unknown, the message is not queued and the whole block fails.
        identifyDevice();
        if (this.device != null) {
            device.RecvMesseage(this);
            this.state = State.Dispatched;
        } else{
            DoFailure();
        }
    }
    public void RecvResponse(){
        identifyDevice();
        if (this.device != null) {
            this.state = State.Finished;
            // Lets the bundle notice that this message completed.
            this.bundle.RefreshState();
        }else{
            DoFailure();
        }
    }

    /**
     * Not a pure query: an unknown device fails the block before returning false.
     */
    public boolean ReadyToSend(){
        identifyDevice();
        if (this.device != null) {
            return this.bundle.GetParent().GetMsgSender().ReadyToSendReqMsg(device, joinReq);
        }else{
            DoFailure();
            return false;
        }
    }
    public void DoFailure(){
        // One message's failure fails its entire block.
        this.bundle.GetParent().DoFailure();
    }

}
