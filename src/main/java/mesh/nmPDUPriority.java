package mesh;

/*-------------------------------------------------------------------------------
 defines the priority of the PDU that is queued in the sender output queue.
 Note that command means "set/get attribute", which is used by enocde sm.
-------------------------------------------------------------------------------*/
public enum nmPDUPriority
{
    /**
     * Declaration order fixes ordinal() and compareTo. Reordering constants changes any ordering
     * based on them.
     */
    NWK_PDU_PRIORITY_ALARM,
    NWK_PDU_PRIORITY_NORMAL,
    NWK_PDU_PRIORITY_DATA,
    NWK_PDU_PRIORITY_COMMAND
}
