package mesh;

/*
 Type (Class) of a network device. Used by nmDevice and nmNetworkTable.
 Possible devices include Gateway, Access Point, Router, Field Device, Handheld,
 and Network Manager.
*/

public enum nmDeviceType
{
    /**
     * Declaration order fixes ordinal() and compareTo. Inserting a constant shifts those after it.
     */
    ABSTRACT,
    AP,
    ROUTER,
    GATEWAY,
    FIELDDEVICE,
    HANDHELD,
    NWKMGR

}
