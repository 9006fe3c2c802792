/*
 * Contract nmReqMessage uses to queue requests and check device readiness.
 */
package mesh;

import mesh.interfacemsg.AppToNwkTxReqMsg;

public interface nmMsgSenderIntf
{
    public void AddReqMessage(AppToNwkTxReqMsg msg);
    public boolean ReadyToSendReqMsg(nmDevice device, boolean isJoinReq);
}
