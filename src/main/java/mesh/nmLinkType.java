package mesh;

/*-------------------------------------------------------------------------------
 This enum is the type of a link.
-------------------------------------------------------------------------------*/
public enum nmLinkType
{
    /**
     * Declaration order fixes ordinal() and compareTo. Reordering constants changes both.
     */
    NORMAL,
    DISCOVERY,
    BROADCAST,
    JOIN,
    LIMIT;
}
