package mesh;

public interface nmMsgProcessorIntf {
    /**
     * May return null. nmReqMessage then fails its whole block.
     */
    public nmDevice     IdentifyDevice(NodeNickname nickname);

    // clean up left status of a device after nonce disaster failure has been processed.
    public void cleanUpDevice(NodeNickname dstDevNickname);
}
