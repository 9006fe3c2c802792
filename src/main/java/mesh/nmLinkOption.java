package mesh;

/*-------------------------------------------------------------------------------
 This enum is the type of the link option.
 TT-Dedicated(forward); TT-Dedicated(backward); TT-Shared; TT-Discovery
-------------------------------------------------------------------------------*/
public enum nmLinkOption
{
    /**
     * Declaration order fixes ordinal() and compareTo. Reordering constants changes both.
     */
    TRANSMIT,
    RECEIVE,
    TRANSMIT_N_RECEIVE,
    SHARE
}
