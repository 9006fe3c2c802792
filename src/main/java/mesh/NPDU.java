/*
 * Models one network-layer data unit: a header whose optional fields are switched on by bits of
 * the control byte and the security-control byte, then three status bytes, then a list of command
 * objects. Parser is the entry point for received bytes: NPDUHeaderParser walks the header in wire
 * order and returns the offset just past the MIC, Parser reads the transport, device-status and
 * extended-status bytes, and PayloadParser splits the rest into ID/length/data records that become
 * commands. For sending, setters fill the same fields, SetRouteFromSession copies a graph ID or
 * source route out of a session, and toString and toByteArray emit everything back in the same
 * order. The two length methods, the header parser and toString all branch on the same flag tests,
 * so changing whether a field is present, or its size, means changing all four together.
 */
package mesh;

import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.cmd.Cmd0;
import mesh.cmd.Cmd1;
import mesh.cmd.Cmd103;
import mesh.cmd.Cmd108;
import mesh.cmd.Cmd109;
import mesh.cmd.Cmd13;
import mesh.cmd.Cmd170;
import mesh.cmd.Cmd171;
import mesh.cmd.Cmd178;
import mesh.cmd.Cmd18;
import mesh.cmd.Cmd20;
import mesh.cmd.Cmd63999;
import mesh.cmd.Cmd64004;
import mesh.cmd.Cmd64512;
import mesh.cmd.Cmd64513;
import mesh.cmd.Cmd64523;
import mesh.cmd.Cmd65508;
import mesh.cmd.Cmd65509;
import mesh.cmd.Cmd65510;
import mesh.cmd.Cmd65517;
import mesh.cmd.Cmd65518;
import mesh.cmd.Cmd65521;
import mesh.cmd.Cmd65526;
import mesh.cmd.Cmd65527;
import mesh.cmd.Cmd770;
import mesh.cmd.Cmd773;
import mesh.cmd.Cmd774;
import mesh.cmd.Cmd777;
import mesh.cmd.Cmd779;
import mesh.cmd.Cmd780;
import mesh.cmd.Cmd784;
import mesh.cmd.Cmd787;
import mesh.cmd.Cmd788;
import mesh.cmd.Cmd789;
import mesh.cmd.Cmd79;
import mesh.cmd.Cmd790;
import mesh.cmd.Cmd791;
import mesh.cmd.Cmd795;
import mesh.cmd.Cmd796;
import mesh.cmd.Cmd797;
import mesh.cmd.Cmd798;
import mesh.cmd.Cmd799;
import mesh.cmd.Cmd801;
import mesh.cmd.Cmd814;
import mesh.cmd.Cmd815;
import mesh.cmd.Cmd816;
import mesh.cmd.Cmd817;
import mesh.cmd.Cmd818;
import mesh.cmd.Cmd9;
import mesh.cmd.Cmd961;
import mesh.cmd.Cmd962;
import mesh.cmd.Cmd963;
import mesh.cmd.Cmd964;
import mesh.cmd.Cmd965;
import mesh.cmd.Cmd967;
import mesh.cmd.Cmd968;
import mesh.cmd.Cmd969;
import mesh.cmd.Cmd971;
import mesh.cmd.Cmd974;
import mesh.cmd.Cmd976;
import mesh.cmd.CmdGeneric;
import mesh.cmd.CmdInfo;
import mesh.util.Converter;

/**
 * Network Protocol Data Unit
 */
public class NPDU {
	
	/**
	 * Bit flags that decide which optional header fields exist: 0x80 long destination, 0x40 long
	 * source, 0x04 proxy route, 0x02 and 0x01 the two source-route blocks, and 0x08, whose cleared
	 * state means encrypted; parsing, serializing and the length methods all branch on it.
	 */
	private byte controlByte;
	private byte ttl;
	private char asnSnippet;
	private char graphId;
	private char destNickName;
	/**
	 * Holds the destination only while the long-destination bit is set; otherwise destNickName is
	 * the one read and written, and the same pairing holds for the source fields below.
	 */
	private NodeUniqueID destUniqueId;
	private char srcNickName;
	private NodeUniqueID srcUniqueId;
	private char proxyRoute;
	/**
	 * Fixed four-entry arrays; the setters copy values into them instead of keeping the caller's
	 * array, while the getters hand out the internal array itself.
	 */
	private char[] sourceRoute1 = new char[4];
	private char[] sourceRoute2 = new char[4];
	/**
	 * Its low nibble selects the key type, which in turn decides whether a 1-byte short counter or
	 * a 4-byte long counter is read, written and counted in the lengths.
	 */
	private byte securityControl;
	private byte shortCounter;
	private int longCounter;
	private int mic;
	/**
	 * Bit 0x80 is ACK, 0x40 response (cleared means request), 0x20 broadcast, and the low five
	 * bits hold the sequence number; PayloadParser reads the request bit to choose how each
	 * command payload is parsed.
	 */
	private byte transportByte;
	private byte devStatus;
	private byte extendedDevStatus;
	private Vector<CmdInfo> cmds;	//<T> can be CmdNN
	/**
	 * Everything after the MIC as copied by NPDUHeaderParser, so it begins with the transport byte
	 * and the two status bytes before the command records.
	 */
	private byte[] payload;
	private Logger logger = Logger.getLogger(NPDU.class.getName());
	
	/**
	 * Returns the live vector, so callers that add or remove commands change what toString,
	 * GetNPDULength, DisplayPayload and the command-based predicates see.
	 */
	public Vector<CmdInfo> GetCmds() {
		return cmds;
	}
	
	public byte[] GetPayload() {
		return payload;
	}
	
	/**
	 * The ID objects and the command vector are created up front so getters and toString have
	 * non-null values before any parse; the control byte starts at 0, meaning short addresses, no
	 * routes and the encrypted state.
	 */
	public NPDU() {
		destUniqueId = new NodeUniqueID();
		srcUniqueId = new NodeUniqueID();
		cmds = new Vector<CmdInfo>();
	}
	
	/**
	 * Lists the command IDs in decimal, separated by spaces, after a fixed label.
	 */
	public String GetCmdList() {
		String ret = "Command List : ";
		if (GetCmds() != null) {
			for (int i = 0; i < GetCmds().size(); i++) {
				String str = Converter
						.CharToHexString(GetCmds().elementAt(i).GetCmdID());
				// Parsing the converter's hex text back as base 16 yields the ID as a plain
				// decimal number, so command 961 is listed as 961.
				int ii = Integer.valueOf(str, 16);
		    	ret += ii;
		    	ret += " ";
			}
		}
		return ret;
	}
	
	/**
	 * set route from my session list
	 * 
	 * @param pSession
	 * @param priority
	 * @param transportType
	 */
	final void SetRouteFromSession(nmSessionEntry pSession, nmPDUPriority priority, nmTransportType transportType)
	{
		// Picks the first route entry of the session whose destination nickname equals the
		// session's own nickname and whose route type fits the requested priority, then copies
		// that route's graph ID or its two source-route halves into this header.
		nmRouteEntry pRoute = null;
		
	    // A session with no route entries leaves the header untouched.
	    if (pSession.routeEntries.size() == 0)
	    {
	    	return;
	    }
	    
		char targetNickName = pSession.GetNickname().GetNickName();
	    
	    // search route
	    Iterator it_r = pSession.routeEntries.iterator();
	    while (it_r.hasNext())
	    {
	        pRoute = (nmRouteEntry)it_r.next();
	        if (pRoute.destination.GetNickName() == targetNickName)
	        {
	            // Priority to route type: COMMAND takes MAINTENANCE, DATA takes PUBLISH, ALARM
	            // takes EVENT, and NORMAL takes BLOCK_XMIT for publish-notify or broadcast-request
	            // transports and MAINTENANCE for every other transport; the first fitting entry in
	            // iteration order wins.
	            if ((priority == nmPDUPriority.NWK_PDU_PRIORITY_COMMAND) && 
	                (pRoute.GetRouteType() == nmRouteType.ROUTE_TYPE_MAINTENANCE))
	            {
	                break;
	            }
	            if ((priority == nmPDUPriority.NWK_PDU_PRIORITY_DATA) && 
	                (pRoute.GetRouteType() == nmRouteType.ROUTE_TYPE_PUBLISH))
	            {
	                break;
	            }
	            if (((priority == nmPDUPriority.NWK_PDU_PRIORITY_NORMAL) && 
	                     ((transportType == nmTransportType.TRANSPORT_TYPE_PUBLISH_NOTIFY) || 
	                      (transportType == nmTransportType.TRANSPORT_TYPE_REQ_BCAST))) && 
	                (pRoute.GetRouteType() == nmRouteType.ROUTE_TYPE_BLOCK_XMIT))
	            {
	                break;
	            }
	            if (((priority == nmPDUPriority.NWK_PDU_PRIORITY_NORMAL) && 
	                     ((transportType != nmTransportType.TRANSPORT_TYPE_PUBLISH_NOTIFY) && 
	                      (transportType != nmTransportType.TRANSPORT_TYPE_REQ_BCAST))) && 
	                (pRoute.GetRouteType() == nmRouteType.ROUTE_TYPE_MAINTENANCE))
	            {
	                break;
	            }
	            if ((priority == nmPDUPriority.NWK_PDU_PRIORITY_ALARM) && 
	                (pRoute.GetRouteType() == nmRouteType.ROUTE_TYPE_EVENT))
	            {
	                break;
	            }
	        }
	        // Reached only when the entry did not fit; clearing pRoute here is what lets the check
	        // after the loop tell a break (route found) apart from running off the end of the
	        // list.
	        pRoute = null;
	    }

	    // no route to the target for this priority: leave the header's route as it is
	    if (pRoute == null)
	    {
	    	return;
	    }

	    // set graph ID or source route
	    if (null != pRoute.graph)
	    {
	        // A graph route only stores the graph ID; no control-byte flag is changed here, so any
	        // source-route flags set earlier remain as they were.
	        SetGraphID((char)pRoute.graph.GetGraphID());
	    }
	    else
	    {
	        // SetSourceRoute1 and SetSourceRoute2 set their control-byte bits only for four-entry
	        // halves, and the second half is skipped when all four entries are 0xFFFF, so a
	        // one-half route turns on just bit 0x01.
	        SetSourceRoute1(pRoute.sourceRoute.firstHalf);
	        SetSourceRoute2(pRoute.sourceRoute.secondHalf);
	    }

	    return;	
	}
	
	/**
	 * Counts header bytes up to and including the MIC, matching the offsets NPDUHeaderParser
	 * walks: the base 16 is control 1, TTL 1, ASN snippet 2, graph ID 2, short destination 2,
	 * short source 2, security control 1, short counter 1 and MIC 4.
	 */
	public int GetNPDUHeaderLength() {
		//No payload length
		int	length = 16;
		
		// A long address replaces 2 bytes by 8, hence +6; a long counter replaces 1 byte by 4,
		// hence +3. Example: both addresses long with a join-keyed counter gives 16 + 6 + 6 + 3 =
		// 31.
		if (!IsDestShortAddr())
			length += 6;
		if (!IsSrcShortAddr())
			length += 6;
		if (IsProxyRoute())
			length += 2;
		if (IsSourceRoute2())
			length += 8;
		if (IsSourceRoute1())
			length += 8;
		if (!IsShortCounter())
			length += 3;
		
		return length;
	}
	
	/**
	 * Same sum as the header length with a base of 19, the extra 3 being the transport,
	 * device-status and extended-status bytes, plus each command's GetCompleteLength.
	 */
	public int GetNPDULength() {
		int	length = 19;
		
		if (!IsDestShortAddr())
			length += 6;
		if (!IsSrcShortAddr())
			length += 6;
		if (IsProxyRoute())
			length += 2;
		if (IsSourceRoute2())
			length += 8;
		if (IsSourceRoute1())
			length += 8;
		if (!IsShortCounter())
			length += 3;
		for (int i = 0; i < cmds.size(); i++) {
			length += cmds.elementAt(i).GetCompleteLength();
		}
		
		return length;
	}
	
	/**
	 * True when the security type is not session keyed (so a long counter is used) and the source
	 * is a long address; destination and commands are not examined.
	 */
	public boolean IsJoinRequest() {
		if (!IsShortCounter() && !IsSrcShortAddr())
			return true;
		else
			return false;
	}
	
	/**
	 * Requires a long source equal to gwUID and a short destination with nickname 0xF980; the
	 * commands are not examined.
	 */
	public boolean IsGatewayInitialization() {
		if (!IsSrcShortAddr() && this.GetSrcUniqueID().equals(NPDU.gwUID)
				&& IsDestShortAddr()
				&& this.GetDestNickName() == 0xF980)
			return true;
		else
			return false;
	}
	
	/**
	 * Tests the stored nickname and unique ID without consulting the destination address-mode bit,
	 * so either field can match whatever mode the control byte holds.
	 */
	public boolean IsToGateway() {
		if (this.GetDestNickName() == 0xF981 ||
				this.GetDestUniqueID().equals(gwUID))
			return true;
		else
			return false;
	}
	
	/**
	 * Unlike IsToGateway, the nickname only counts when the destination is in short mode.
	 */
	public boolean IsToNetworkManager() {
		if (IsDestShortAddr() && this.GetDestNickName() == 0xF980)
			return true;
		else
			return false;
	}
	
	/**
	 * Mirror image of IsGatewayInitialization: short source 0xF980 sending to a long destination
	 * equal to gwUID.
	 */
	public boolean IsGatewayInitializationRsp() {
		if (IsSrcShortAddr() && this.GetSrcNickName() == 0xF980
				&& !IsDestShortAddr()
				&& GetDestUniqueID().equals(gwUID))
			return true;
		else
			return false;
	}
	
	/**
	 * A request that carries a long counter, a long destination and the proxy-route flag; the
	 * commands it carries are not examined.
	 */
	public boolean IsJoinResponse() {
		if (!IsShortCounter() && IsREQ() && !IsDestShortAddr() && IsProxyRoute())
			return true;
		else
			return false;
	}
	
	/**
	 * Needs at least three commands, in the order 961, 962, 963, and allows more after them,
	 * whereas IsConfigureRsp below demands exactly three; neither checks the transport response
	 * bit.
	 */
	public boolean IsRspToJoinResponse() {
		if (IsSrcShortAddr()
				&& cmds.size() >= 3
				&& cmds.elementAt(0).GetCmdID() == 961
				&& cmds.elementAt(1).GetCmdID() == 962
				&& cmds.elementAt(2).GetCmdID() == 963)
			return true;
		else
			return false;
	}
	
	
	public boolean IsConfigureRsp() {
		if (IsSrcShortAddr()
				&& cmds.size() == 3
				&& cmds.elementAt(0).GetCmdID() == 818
				&& cmds.elementAt(1).GetCmdID() == 795
				&& cmds.elementAt(2).GetCmdID() == 797)
			return true;
		else
			return false;
	}
	
	public byte GetControlByte() {
		return controlByte;
	}
	public void SetControlByte(byte cb) {
		controlByte = cb;
	}
	
	/**
	 * Setting a mode bit only changes the flag; the matching nickname or unique-ID field must
	 * already hold the value that toString should emit.
	 */
	public void SetDestLongAddr() {
		controlByte |= CBYTE_DST_LONG_MASK;
	}
	/**
	 * ANDing with 0x7F clears only bit 0x80 and keeps every other flag.
	 */
	public void SetDestShortAddr() {
		controlByte &= CBYTE_DST_SHORT_MASK;
	}
	public boolean IsDestShortAddr() {
		if ((controlByte & CBYTE_DST_LONG_MASK) == 0x00)
			return true;
		else
			return false;
	}
	
	/**
	 * is network broadcast address
	 * 
	 * @return
	 */
	public boolean IsNwkBCast()
	{
	    // A network broadcast is a short destination whose nickname is 0xFFFF; a long destination
	    // never counts, whatever it holds.
	    if (IsDestShortAddr() && (this.GetDestNickName() == 0xFFFF))
	        return true;
	    else
	        return false;
	}
	
	public void SetSrcLongAddr() {
		controlByte |= CBYTE_SRC_LONG_MASK;
	}
	public void SetSrcShortAddr() {
		controlByte &= CBYTE_SRC_SHORT_MASK;
	}
	public boolean IsSrcShortAddr() {
		if ((controlByte & CBYTE_SRC_LONG_MASK) == 0x00)
			return true;
		else
			return false;
	}

	/**
	 * ANDing with 0xC7 clears bits 0x08, 0x10 and 0x20 together, not only the 0x08 bit that
	 * IsNPDUEncrypted tests.
	 */
	public void SetNPDUEncrypted() {
		this.controlByte &= (byte)0xC7;
	}
	
	public void SetNPDUDecrypted() {
		this.controlByte |= (byte)0x08;
	}
	
	/**
	 * The encrypted state is the cleared 0x08 bit, so a freshly constructed unit with control byte
	 * 0 reports itself as encrypted.
	 */
	public boolean IsNPDUEncrypted() {
		if ((this.controlByte & 0x08) == 0x00)
			return true;
		return false;
	}
			
	public void SetProxyRoute() {
		controlByte |= CBYTE_PROXY_MASK;
	}
	public void SetNoProxyRoute() {
		// The inverted mask is cast back to byte because ~ on a byte operand yields an int.
		controlByte &= (byte)(~CBYTE_PROXY_MASK);
	}
	public boolean IsProxyRoute() {
		if ((controlByte & CBYTE_PROXY_MASK) != 0x00)
			return true;
		else
			return false;
	}
	
	public void SetSourceRoute1() {
		controlByte |= CBYTE_SRC_ROUTE1_MASK;
	}
	public void SetNoSourceRoute1() {
		controlByte &= (byte)(~CBYTE_SRC_ROUTE1_MASK);
	}
	public boolean IsSourceRoute1() {
		if ((controlByte & CBYTE_SRC_ROUTE1_MASK) != 0x00)
			return true;
		else
			return false;
	}
	
	public void SetSourceRoute2() {
		controlByte |= CBYTE_SRC_ROUTE2_MASK;
	}
	public void SetNoSourceRoute2() {
		controlByte &= (byte)(~CBYTE_SRC_ROUTE2_MASK);
	}
	public boolean IsSourceRoute2() {
		if ((controlByte & CBYTE_SRC_ROUTE2_MASK) != 0x00)
			return true;
		else
			return false;
	}
	
	public void SetTTL(byte t) {
		ttl = t;
	}
	public byte GetTTL() {
		return ttl;
	}
	
	public void SetASNSnippet(char asn) {
		asnSnippet = asn;
	}
	public char GetASNSnippet() {
		return asnSnippet;
	}
	
	public void SetGraphID(char id) {
		graphId = id;
	}
	public char GetGraphID() {
		return graphId;
	}
	
	/**
	 * Also clears the long-destination bit, so the address mode follows whichever of
	 * SetDestNickName or SetDestUniqueID was called last.
	 */
	public void SetDestNickName(char dnn) {
		destNickName = dnn;
		SetDestShortAddr();
	}
	public char GetDestNickName() {
		return destNickName;
	}
	
	/**
	 * Keeps the given reference rather than a copy and sets the long-destination bit, adding 6
	 * bytes to both length methods.
	 */
	public void SetDestUniqueID(NodeUniqueID duid) {
		destUniqueId = duid;
		SetDestLongAddr();
	}
	public NodeUniqueID GetDestUniqueID() {
		return destUniqueId;
	}
	
	public void SetSrcNickName(char snn) {
		srcNickName = snn;
		SetSrcShortAddr();
	}
	public char GetSrcNickName() {
		return srcNickName;
	}
	
	public void SetSrcUniqueID(NodeUniqueID suid) {
		srcUniqueId = suid;
		SetSrcLongAddr();
	}
	public NodeUniqueID GetSrcUniqueID() {
		return srcUniqueId;
	}
	
	/**
	 * Stores the proxy nickname and turns on the proxy flag, which adds 2 header bytes and makes
	 * toString emit this value.
	 */
	public void SetProxtRoute(char pid) {
		proxyRoute = pid;
		SetProxyRoute();
	}
	public char GetProxyRoute() {
		return proxyRoute;
	}
	
	/**
	 * Arrays of any length other than four are ignored without an error and leave the flag as it
	 * was; a four-entry array is copied element by element and sets bit 0x01.
	 */
	public void SetSourceRoute1(char[] srce) {
		if (srce.length == 4) {
			sourceRoute1[0] = srce[0];
			sourceRoute1[1] = srce[1];
			sourceRoute1[2] = srce[2];
			sourceRoute1[3] = srce[3];
			SetSourceRoute1();
		}
	}
	public char[] GetSourceRoute1() {
		return sourceRoute1;
	}
	
	public void SetSourceRoute2(char[] srce)
	{
	    if (srce.length == 4)
	    {
	        // An all-0xFFFF second half is treated as absent: nothing is copied and bit 0x02 is
	        // not set, so the header stays 8 bytes shorter.
	        if ((srce[0] == 0xFFFF) && (srce[1] == 0xFFFF) && (srce[2] == 0xFFFF) && (srce[3] == 0xFFFF))
	        {
	            return;
	        }
	        sourceRoute2[0] = srce[0];
	        sourceRoute2[1] = srce[1];
	        sourceRoute2[2] = srce[2];
	        sourceRoute2[3] = srce[3];
	        SetSourceRoute2();
	    }
	}
	
	public char[] GetSourceRoute2() {
		return sourceRoute2;
	}
	
	public void SetSecurityControl(byte sc) {
		securityControl = sc;
	}
	public byte GetSecurityControl() {
		return securityControl;
	}
	
	/**
	 * Only the session-keyed type (low nibble 0) uses the 1-byte counter; join-keyed (1),
	 * handheld-keyed (2) or any other nibble selects the 4-byte long counter.
	 */
	public boolean IsShortCounter()
	{
	    if ((GetSecurityControl() & NWK_SECURITY_TYPE_MASK) == NWK_SECURITY_TYPE_SESSION_KEYED)
	        return true;
	    else
	        return false;
	}
	
	public void SetShortCounter(byte sc) {
		shortCounter = sc;
	}
	public byte GetShortCounter() {
		return shortCounter;
	}
	
	public void SetLongCounter(int lc) {
		longCounter = lc;
	}
	public int GetLongCounter() {
		return longCounter;
	}
	
	public void SetMIC(int m) {
		mic = m;
	}
	public int GetMIC() {
		return mic;
	}
	
	public void SetTransportByte(byte tb) {
		transportByte = tb;
	}
	public byte GetTransportByte() {
		return transportByte;
	}
	
	public void SetTransportACK() {
		transportByte |= TBYTE_ACK_MASK;
	}
	public void SetNoTransportACK() {
		transportByte &= (byte)(~TBYTE_ACK_MASK);
	}
	public boolean IsTransportACK() {
		if ((transportByte & TBYTE_ACK_MASK) != 0x00)
			return true;
		else
			return false;
	}
	
	public void SetTransportRsp() {
		transportByte |= TBYTE_RSP_MASK;
	}
	/**
	 * Request is the cleared response bit, so a transport byte of 0 reads as a request.
	 */
	public void SetTransportReq() {
		transportByte &= (byte)(~TBYTE_RSP_MASK);
	}
	public boolean IsTransportRsp() {
		if ((transportByte & TBYTE_RSP_MASK) != 0x00)
			return true;
		else
			return false;
	}
	public boolean IsRSP() {
		return IsTransportRsp();
	}
	public boolean IsTransportReq() {
		if ((transportByte & TBYTE_RSP_MASK) == 0x00)
			return true;
		else
			return false;
	}
	public boolean IsREQ() {
		return IsTransportReq();
	}
	
	public void SetTransportBCast() {
		transportByte |= TBYTE_BCAST_MASK;
	}
	public void SetNoTransportBCast() {
		transportByte &= (byte)(~TBYTE_BCAST_MASK);
	}
	public boolean IsTransportBCast() {
		if ((transportByte & TBYTE_BCAST_MASK) != 0x00)
			return true;
		else
			return false;
	}
	
	/**
	 * Clears the low five bits and ORs num in without masking it, so num must be 0..31; a value
	 * such as 0x25 would also set the 0x20 broadcast bit and leave sequence 5.
	 */
	public void SetTransportSeqNum(byte num) {
		transportByte &= (byte)(~TBYTE_SEQNUM_MASK);
		transportByte |= num;
	}
	public byte GetTransportSeqNum() {
		// Masking keeps bits 0..4 only, so the result stays in 0..31 even when the ACK, response
		// or broadcast bits are set.
		return (byte)(transportByte & TBYTE_SEQNUM_MASK);
	}

	public void SetDevStatus(byte dv) {
		devStatus = dv;
	}
	public byte GetDevStatus() {
		return devStatus;
	}

	public void SetExtendedDevStatus(byte dv) {
		extendedDevStatus = dv;
	}
	public byte GetExtendedDevStatus() {
		return extendedDevStatus;
	}
	
	/**
	 * Emits the fields as hex text in the same order and with the same optional parts that
	 * NPDUHeaderParser and Parser read, so toByteArray can turn it straight into wire bytes; long
	 * addresses come from NodeUniqueID.toString and commands from each CmdInfo.toString.
	 */
	public String toString() {
		String s = "";
		
		s += Converter.ByteToHexString(controlByte);
		s += Converter.ByteToHexString(ttl);
		s += Converter.CharToHexString(asnSnippet);
		s += Converter.CharToHexString(graphId);
		if (IsDestShortAddr())
			s += Converter.CharToHexString(destNickName);
		else
			s += destUniqueId.toString();
		if (IsSrcShortAddr())
			s += Converter.CharToHexString(srcNickName);
		else
			s += srcUniqueId.toString();
		if (IsProxyRoute())
			s += Converter.CharToHexString(proxyRoute);
		if (IsSourceRoute1())
			s += Converter.CharArrayToHexString(sourceRoute1);
		if (IsSourceRoute2())
			s += Converter.CharArrayToHexString(sourceRoute2);
		s += Converter.ByteToHexString(securityControl);
		// The counter width follows the security type, 1 byte or 4, mirroring the +3 in the length
		// methods and the branch in the header parser.
		if (IsShortCounter())
			s += Converter.ByteToHexString(shortCounter);
		else
			s += Converter.IntToHexString(longCounter);
		s += Converter.IntToHexString(mic);
		s += Converter.ByteToHexString(transportByte);
		s += Converter.ByteToHexString(devStatus);
		s += Converter.ByteToHexString(extendedDevStatus);
		for (int i = 0; i < cmds.size(); i++) {
			s += cmds.elementAt(i).toString();
		}
		
		return s;
		
	}
	
	/**
	 * Readable dump of the transport byte, the two status bytes, the request/response direction
	 * and one bracketed line per command holding its decimal ID, length and payload bytes; the
	 * extended status is printed before the device status, the reverse of the wire order.
	 */
	public String DisplayPayload() {
		String ret = "";
		
		ret += Converter.ByteToHexString(GetTransportByte());
		ret += " ";
		ret += Converter.ByteToHexString(GetExtendedDevStatus());
		ret += " ";
		ret += Converter.ByteToHexString(GetDevStatus());
		ret += " ";
		if(IsREQ())
			ret += "[Request] \n";
		else
			ret += "[Response] \n";
		for (int i = 0; i < cmds.size(); i++) {
			CmdInfo c = (CmdInfo)cmds.elementAt(i);

			ret += "[ ";
			ret += (int)c.GetCmdID();
	        ret += ", ";
	        ret += c.GetCmdLength();
	        ret += ", ";
	        ret += Converter.HexStringToSeparatedHexString(c.toPurePayloadString());
			ret += " ] \n";
		}
		
		return ret;
	}
	
	/**
	 * Depends on toString producing only hex digits in wire order; any change to toString's format
	 * changes the bytes sent.
	 */
	public byte[] toByteArray() {
		byte[] arr = Converter.HexStringToByte(toString());
		return arr;
	}
	
	/**
	 * Decodes the hex text and re-encodes it one byte at a time so that each byte is followed by a
	 * space.
	 */
	public String toSeparatedString() {
		String ret = "";
		byte[] arr = Converter.HexStringToByte(toString());
		for (int i = 0; i < arr.length; i++) {
			ret += Converter.ByteToHexString(arr[i]);
			ret += " ";
		}
		return ret;
	}
	
	/**
	 * Splits arr into command records, each a 2-byte ID, a 1-byte length and that many payload
	 * bytes, appending one command object per record to cmds. It returns false at the first
	 * malformed record; records parsed before it stay in cmds, and cmds is not cleared first, so
	 * parsing twice accumulates commands.
	 */
	public boolean PayloadParser(byte[] arr, int length) {
		
			int p = 0;	//index
			
			// length decides whether another record starts, while the bounds checks compare
			// against arr.length. Example: two ID bytes, a length byte of 3 and three data bytes
			// advance p by 6 before the next record is tried.
			while (p < length) {
				if (arr.length < p + 2) {
					logger.log(Level.WARNING, "Invalid (too small) buffer length.");
					return false;
				}
				CmdInfo c = null;
				char temp_charbyte0 = Converter.ByteArrayToChar(arr, p);
				p += 2;
				
				if (arr.length < p + 1) {
					logger.log(Level.WARNING, "Invalid (too small) buffer length when parsing payload length.");
					return false;
				}
				byte payloadLength = arr[p++];
				// The length is a signed byte, so stored values above 127 arrive negative and are
				// rejected; the largest payload accepted is 127 bytes, and a length of 0 gives an
				// empty payload string.
				if (payloadLength < 0) {
					logger.log(Level.WARNING, "Invalid (negative) payload length NPDU.PayloadParser. "
							+ "Double check the join key, as this function is used during decryption.");
					return false;
				}
				
				// Payload bytes reach the command classes as a hex string rather than as a byte
				// array.
				String payload_str = "";
				for (int i = p; i < p + payloadLength; i++) {
					if (i >= arr.length) {
						logger.log(Level.WARNING, "Invalid (too big) payload length NPDU.PayloadParser. "
								+ "Double check the join key, as this function is used during decryption.");
						return false;
					}
					payload_str += Converter.ByteToHexString(arr[i]);
				}
				p += payloadLength;
				
				switch (temp_charbyte0) {
				case 0:
					// Each known ID builds its own command class; the request or response choice
					// comes from the transport byte, which therefore has to be set before this
					// method runs, as Parser does.
					c = new Cmd0((IsREQ())? true : false);
					if (IsREQ())
						((Cmd0)c).ParseReqPayload(payload_str);
					else
						((Cmd0)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 1:
					c = new Cmd1((IsREQ())? true : false);
					if (IsREQ())
						((Cmd1)c).ParseReqPayload(payload_str);
					else
						((Cmd1)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 9:
					c = new Cmd9((IsREQ())? true : false);
					if (IsREQ())
						((Cmd9)c).ParseReqPayload(payload_str);
					else
						((Cmd9)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 13:
					c = new Cmd13((IsREQ())? true : false);
					if (IsREQ())
						((Cmd13)c).ParseReqPayload(payload_str);
					else
						((Cmd13)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 18:
					c = new Cmd18((IsREQ())? true : false);
					if (IsREQ())
						((Cmd18)c).ParseReqPayload(payload_str);
					else
						((Cmd18)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 20:
					c = new Cmd20((IsREQ())? true : false);
					if (IsREQ())
						((Cmd20)c).ParseReqPayload(payload_str);
					else
						((Cmd20)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 79:
					c = new Cmd79((IsREQ())? true : false);
					if (IsREQ())
						((Cmd79)c).ParseReqPayload(payload_str);
					else
						((Cmd79)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 103:
					c = new Cmd103((IsREQ())? true : false);
					if (IsREQ())
						((Cmd103)c).ParseReqPayload(payload_str);
					else
						((Cmd103)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 108:
					c = new Cmd108((IsREQ())? true : false);
					if (IsREQ())
						((Cmd108)c).ParseReqPayload(payload_str);
					else
						((Cmd108)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 109:
					c = new Cmd109((IsREQ())? true : false);
					if (IsREQ())
						((Cmd109)c).ParseReqPayload(payload_str);
					else
						((Cmd109)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 170:
					c = new Cmd170((IsREQ())? true : false);
					if (IsREQ())
						((Cmd170)c).ParseReqPayload(payload_str);
					else
						((Cmd170)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 171:
					c = new Cmd171((IsREQ())? true : false);
					if (IsREQ())
						((Cmd171)c).ParseReqPayload(payload_str);
					else
						((Cmd171)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 178:
					c = new Cmd178((IsREQ())? true : false);
					if (IsREQ())
						((Cmd178)c).ParseReqPayload(payload_str);
					else
						((Cmd178)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 770:
					c = new Cmd770((IsREQ())? true : false);
					if (IsREQ())
						((Cmd770)c).ParseReqPayload(payload_str);
					else
						((Cmd770)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 773:
					c = new Cmd773((IsREQ())? true : false);
					if (IsREQ())
						((Cmd773)c).ParseReqPayload(payload_str);
					else
						((Cmd773)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 774:
					c = new Cmd774((IsREQ())? true : false);
					if (IsREQ())
						((Cmd774)c).ParseReqPayload(payload_str);
					else
						((Cmd774)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 777:
					c = new Cmd777((IsREQ())? true : false);
					if (IsREQ())
						((Cmd777)c).ParseReqPayload(payload_str);
					else
						((Cmd777)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 779:
					c = new Cmd779((IsREQ())? true : false);
					if (IsREQ())
						((Cmd779)c).ParseReqPayload(payload_str);
					else
						((Cmd779)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 780:
					c = new Cmd780((IsREQ())? true : false);
					if (IsREQ())
						((Cmd780)c).ParseReqPayload(payload_str);
					else
						((Cmd780)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 784:
					c = new Cmd784((IsREQ())? true : false);
					if (IsREQ())
						((Cmd784)c).ParseReqPayload(payload_str);
					else
						((Cmd784)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 787:
					c = new Cmd787((IsREQ())? true : false);
					if (IsREQ())
						((Cmd787)c).ParseReqPayload(payload_str);
					else
						((Cmd787)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 788:
					// IDs 788 through 791 are always built and parsed as responses, whatever the
					// transport byte says.
					c = new Cmd788(false);
					((Cmd788)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 789:
					c = new Cmd789(false);
					((Cmd789)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 790:
					c = new Cmd790(false);
					((Cmd790)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 791:
					c = new Cmd791(false);
					((Cmd791)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 795:
					c = new Cmd795((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd795)c).ParseReqPayload(payload_str);				
					else
						((Cmd795)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 796:
					c = new Cmd796((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd796)c).ParseReqPayload(payload_str);				
					else
						((Cmd796)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 797:
					c = new Cmd797((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd797)c).ParseReqPayload(payload_str);				
					else
						((Cmd797)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 798:
					c = new Cmd798((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd798)c).ParseReqPayload(payload_str);				
					else
						((Cmd798)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 799:
					c = new Cmd799((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd799)c).ParseReqPayload(payload_str);				
					else
						((Cmd799)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 801:
					c = new Cmd801((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd801)c).ParseReqPayload(payload_str);				
					else
						((Cmd801)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 814:
					c = new Cmd814((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd814)c).ParseReqPayload(payload_str);				
					else
						((Cmd814)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 815:
					c = new Cmd815((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd815)c).ParseReqPayload(payload_str);				
					else
						((Cmd815)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 816:
					c = new Cmd816((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd816)c).ParseReqPayload(payload_str);				
					else
						((Cmd816)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 817:
					c = new Cmd817((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd817)c).ParseReqPayload(payload_str);				
					else
						((Cmd817)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 818:
					c = new Cmd818((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd818)c).ParseReqPayload(payload_str);				
					else
						((Cmd818)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 961:
					c = new Cmd961((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd961)c).ParseReqPayload(payload_str);				
					else
						((Cmd961)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 962:
					c = new Cmd962((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd962)c).ParseReqPayload(payload_str);				
					else
						((Cmd962)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 963:
					c = new Cmd963((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd963)c).ParseReqPayload(payload_str);				
					else
						((Cmd963)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 964:
					c = new Cmd964((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd964)c).ParseReqPayload(payload_str);				
					else
						((Cmd964)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 965:
					c = new Cmd965((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd965)c).ParseReqPayload(payload_str);				
					else
						((Cmd965)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 967:
					c = new Cmd967((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd967)c).ParseReqPayload(payload_str);				
					else
						((Cmd967)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 968:
					c = new Cmd968((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd968)c).ParseReqPayload(payload_str);				
					else
						((Cmd968)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 969:
					c = new Cmd969((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd969)c).ParseReqPayload(payload_str);				
					else
						((Cmd969)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 971:
					c = new Cmd971((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd971)c).ParseReqPayload(payload_str);				
					else
						((Cmd971)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 974:
					c = new Cmd974((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd974)c).ParseReqPayload(payload_str);				
					else
						((Cmd974)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 976:
					c = new Cmd976((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd976)c).ParseReqPayload(payload_str);				
					else
						((Cmd976)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 63999:
					c = new Cmd63999((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd63999)c).ParseReqPayload(payload_str);				
					else
						((Cmd63999)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 64004:
					c = new Cmd64004((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd64004)c).ParseReqPayload(payload_str);				
					else
						((Cmd64004)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 64512:
					c = new Cmd64512((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd64512)c).ParseReqPayload(payload_str);				
					else
						((Cmd64512)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 64513:
					c = new Cmd64513((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd64513)c).ParseReqPayload(payload_str);				
					else
						((Cmd64513)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 64523:
					c = new Cmd64523((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd64523)c).ParseReqPayload(payload_str);				
					else
						((Cmd64523)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 65508:
					c = new Cmd65508((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd65508)c).ParseReqPayload(payload_str);				
					else
						((Cmd65508)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 65509:
					c = new Cmd65509((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd65509)c).ParseReqPayload(payload_str);				
					else
						((Cmd65509)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 65510:
					c = new Cmd65510((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd65510)c).ParseReqPayload(payload_str);				
					else
						((Cmd65510)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 65517:
					c = new Cmd65517((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd65517)c).ParseReqPayload(payload_str);				
					else
						((Cmd65517)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 65518:
					c = new Cmd65518((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd65518)c).ParseReqPayload(payload_str);				
					else
						((Cmd65518)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 65521:
					c = new Cmd65521((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd65521)c).ParseReqPayload(payload_str);				
					else
						((Cmd65521)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 65526:
					c = new Cmd65526((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd65526)c).ParseReqPayload(payload_str);				
					else
						((Cmd65526)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				case 65527:
					c = new Cmd65527((IsREQ())? true : false);	
					if (IsREQ())
						((Cmd65527)c).ParseReqPayload(payload_str);				
					else
						((Cmd65527)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				default:
					// Any ID without its own case becomes a CmdGeneric carrying the raw ID, so
					// unknown commands are kept in cmds rather than dropped.
					c = new CmdGeneric((IsREQ())? true : false);
					((CmdGeneric)c).SetID(temp_charbyte0);
					if (IsREQ())
						((CmdGeneric)c).ParseReqPayload(payload_str);
					else
						((CmdGeneric)c).ParseRspPayload(payload_str);
					cmds.add(c);
					break;
				}
				
			}
		
		return true;
		
	}
	
	/**
	 * Reads the header fields from arr in wire order, leaving p just past the MIC, then copies arr
	 * from p up to length into payload. Returns that offset, or -1 if the buffer ends early or
	 * length is smaller than the header.
	 */
	public int NPDUHeaderParser(byte[] arr, int length) {
		int p = 0;	//index
		try {
		
			// The control byte must be stored first, because every optional field below is chosen
			// by its bits.
			SetControlByte(arr[p]);
			p += 1;
			SetTTL(arr[p]);
			p += 1;
			SetASNSnippet(Converter.ByteArrayToChar(arr, p));
			p += 2;
			SetGraphID(Converter.ByteArrayToChar(arr, p));
			p += 2;
		
			// The setters used below re-apply the same address and route bits the control byte
			// already holds, so the flags stay consistent with the fields.
			if (IsDestShortAddr()) {
				SetDestNickName(Converter.ByteArrayToChar(arr, p));
				p += 2;
			}
			else {
				// A long address is 8 raw bytes handed to Set8ByteUniqueID on a fresh
				// NodeUniqueID, replacing whatever ID object was held before.
				NodeUniqueID n = new NodeUniqueID();
				byte[] series = new byte[8];
				for (int i = 0; i < 8; i++) {
					series[i] = arr[p + i];
				}
				n.Set8ByteUniqueID(series);
				SetDestUniqueID(n);
				p += 8;
			}
		
			if (IsSrcShortAddr()) {
				SetSrcNickName(Converter.ByteArrayToChar(arr, p));
				p += 2;
			}
			else {
				NodeUniqueID n = new NodeUniqueID();
				byte[] series = new byte[8];
				for (int i = 0; i < 8; i++) {
					series[i] = arr[p + i];
				}
				n.Set8ByteUniqueID(series);
				SetSrcUniqueID(n);
				p += 8;
			}
		
			if (IsProxyRoute()) {
				SetProxtRoute(Converter.ByteArrayToChar(arr, p));
				p += 2;
			}
		
			if (IsSourceRoute1()) {
				char[] s = new char[4];
				s[0] = Converter.ByteArrayToChar(arr, p); p += 2;
				s[1] = Converter.ByteArrayToChar(arr, p); p += 2;
				s[2] = Converter.ByteArrayToChar(arr, p); p += 2;
				s[3] = Converter.ByteArrayToChar(arr, p); p += 2;
				SetSourceRoute1(s);
			}
			// SetSourceRoute2 does not store an all-0xFFFF half, but the 0x02 flag is already set
			// from the control byte, so sourceRoute2 then keeps its earlier contents, which are
			// zeros on a new object.
			if (IsSourceRoute2()) {
				char[] s = new char[4];
				s[0] = Converter.ByteArrayToChar(arr, p); p += 2;
				s[1] = Converter.ByteArrayToChar(arr, p); p += 2;
				s[2] = Converter.ByteArrayToChar(arr, p); p += 2;
				s[3] = Converter.ByteArrayToChar(arr, p); p += 2;
				SetSourceRoute2(s);
			}
		
			// Security control is read after the routes and before the counter because its low
			// nibble fixes the counter width.
			SetSecurityControl(arr[p]);
			p += 1;
		
			if (IsShortCounter()) {
				SetShortCounter(arr[p]);
				p += 1;
			}
			else {
				SetLongCounter(Converter.ByteArrayToInt(arr, p));
				p += 4;
			}
		
			// Example: a control byte with both long-address bits and security type 1 puts the
			// counter at offsets 23..26 and the MIC at 27..30, returning 31, the same value
			// GetNPDUHeaderLength gives.
			SetMIC(Converter.ByteArrayToInt(arr, p));
			p += 4;
		
			// A length smaller than p throws NegativeArraySizeException, which the catch below
			// turns into -1 just like a buffer that is too short.
			payload = new byte[length - p];
			System.arraycopy(arr, p, payload, 0, (length - p));	//start index of the first array, start index of the second array, length
		
		} catch (ArrayIndexOutOfBoundsException | NegativeArraySizeException e) {
			logger.log(Level.WARNING, "Invalid (too small) buffer length when parsing NPDU header.");
			return -1;
		}
		
		return p;	//payload will start
	}
	
	/**
	 * Full decode of one unit: header, then the three bytes after the MIC, then the command
	 * records. The transport byte is stored before PayloadParser runs because that method reads
	 * its response bit.
	 */
	public boolean Parser(byte[] arr, int length) {
		int p = 0;	//index
		p = NPDUHeaderParser(arr, length);
		// A failed header, or fewer than three bytes after the MIC, rejects the buffer before any
		// status byte is read.
		if (p < 0 || length < p + 3)
			return false;
		
		//	Bytes after MIC
		SetTransportByte(arr[p]);
		p += 1;
		SetDevStatus(arr[p]);
		p += 1;
		SetExtendedDevStatus(arr[p]);
		p += 1;
		
		// Copies the command area into a new array starting at index 0, since PayloadParser always
		// begins reading at offset 0.
		byte[] p_arr = new byte[length - p];
		for (int i = 0; i < (length - p); i++) {
			p_arr[i] = arr[p + i];
		}
		return PayloadParser(p_arr, (length - p));
	}
	
	/**
	 * Static counterpart of GetCmdList for any command vector; a null vector yields only the
	 * label.
	 */
	public static String DisplayCmdList(Vector<CmdInfo> cmds) {
		String ret = "Command List : ";
		if (cmds != null) {
			for (int i = 0; i < cmds.size(); i++) {
				String str = Converter
						.CharToHexString(cmds.elementAt(i).GetCmdID());
				int ii = Integer.valueOf(str, 16);
		    	ret += ii;
		    	ret += " ";
			}
		}
		return ret;
	}
	
	public static final byte NWK_HCF_OUI_BYTE0 = 0x1E;
	public static final byte NWK_HCF_OUI_BYTE1 = 0x1B;
	public static final byte NWK_HCF_OUI_BYTE2 = 0x00;

	/**
	 * Each SHORT mask is the complement of its LONG mask, so ANDing with it clears that one
	 * address bit and nothing else.
	 */
	public static final byte CBYTE_DST_LONG_MASK = (byte)0x80;
	public static final byte CBYTE_DST_SHORT_MASK = (byte)0x7F;
	public static final byte CBYTE_SRC_LONG_MASK = 0x40;
	public static final byte CBYTE_SRC_SHORT_MASK = (byte)0xBF;
	public static final byte CBYTE_PROXY_MASK = 0x04;
	public static final byte CBYTE_SRC_ROUTE2_MASK = 0x02;
	public static final byte CBYTE_SRC_ROUTE1_MASK = 0x01;

	/**
	 * Only the low nibble of security control selects the key type; NWK_SECURITY_TYPE_NUM counts
	 * the three types 0, 1 and 2.
	 */
	public static final byte NWK_SECURITY_TYPE_MASK = 0x0F;
	public static final byte NWK_SECURITY_TYPE_SESSION_KEYED = 0x00;
	public static final byte NWK_SECURITY_TYPE_JOIN_KEYED = 0x01;
	public static final byte NWK_SECURITY_TYPE_HANDHELD_KEYED = 0x02;
	public static final byte NWK_SECURITY_TYPE_NUM = 0x3;

	/**
	 * Bit layout of the transport byte used by the Set and Is transport methods above.
	 */
	public static final byte TBYTE_ACK_MASK = (byte)0x80;
	public static final byte TBYTE_RSP_MASK = 0x40;
	public static final byte TBYTE_BCAST_MASK = 0x20;
	public static final byte TBYTE_SEQNUM_MASK = 0x1F;

	/**
	 * These hold the same bit values as the TBYTE masks; TRANSPORT_SEQ_NUM_OVERFLOW is one past
	 * the largest 5-bit sequence number.
	 */
	public static final byte TRANSPORT_ACTIVE_MASK = (byte)0x80;
	public static final byte TRANSPORT_MASTER_MASK = 0x40;
	public static final byte TRANSPORT_BCAST_MASK = 0x20;
	public static final byte TRANSPORT_SEQ_NUM_MASK = 0x1F;
	public static final byte TRANSPORT_SEQ_NUM_OVERFLOW = 0x20;

	public static final byte NWK_MAX_PAYLOAD_SIZE = 120;
	/**
	 * The 2-byte and 8-byte address sizes and the 4-byte MIC match the steps the header parser
	 * takes.
	 */
	public static final byte NWK_ADDRESS_SHORT_LEN = 0x02;
	public static final byte NWK_ADDRESS_LONG_LEN = 0x08;
	public static final byte NWK_GRAPH_ID_LEN = 0x02;
	public static final byte NWK_KEY_SIZE = 16;
	public static final byte NWK_MIC_SIZE = 4;
	
	/**
	 * A source-route block is four 2-byte entries, which is the 8 bytes each block adds in the
	 * length methods.
	 */
	public static final byte NWK_SOURCE_ROUTE_ENTRY_SIZE = 0x8;
	public static final byte NWK_MAX_AD_NUM = 0x8;


	
	// Network Engine path monitor
	public static final byte M = 50;
	public static final byte N = 50;

	// Window Size adaptation
	public static final byte minWin = 32;
	
    /**
     * Shared, non-final static value compared with equals in IsGatewayInitialization, IsToGateway
     * and IsGatewayInitializationRsp, so replacing it changes how every unit is classified.
     */
    public static  NodeUniqueID gwUID= new NodeUniqueID(new char[]{0x1b, 0x1EF9, 0x8100, 0x02});
     
}
