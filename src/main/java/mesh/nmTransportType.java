package mesh;

public enum nmTransportType
{
	TRANSPORT_TYPE_XMIT_REQ,	//Node Request Transport Entry (XMIT_REQ)
	TRANSPORT_TYPE_XMIT_RSP,	//Router Response Transport Entry (RSP)
	TRANSPORT_TYPE_REQ_UNICAST,	//Node Unicast message Entry (UNI_REQ)
	TRANSPORT_TYPE_RSP_UNICAST,//Node Unicast message Entry (UNI_RSP)
	TRANSPORT_TYPE_SEARCH_BCAST,//Router Bcast Search Transport Entry (BCAST)
	TRANSPORT_TYPE_PUBLISH_BCAST,//Router BCast Publish Transport Entry (BCAST)
	TRANSPORT_TYPE_REQ_BCAST,	//Node BCast Request Transport Entry (BCAST)
	TRANSPORT_TYPE_RSP_BCAST,	//Node BCast Response Transport Entry (BCAST)
	TRANSPORT_TYPE_PUBLISH_NOTIFY //Node Notification of publish message
}
