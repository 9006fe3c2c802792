/*
 * Turns application messages into encrypted network PDUs and turns received network PDUs back into
 * parsed, authenticated messages, using per-device sessions found in two shared device maps (by
 * nickname and by unique ID) plus one broadcast session. Outgoing traffic runs IdentifySession,
 * then BldNwkReqMsg or BldNwkRspMsg, then a Nonce built from the same session, then EncryptNpdu;
 * AddReqMessage and RetryTask put the resulting bytes on whichever queue the constructor kept.
 * Sending a request marks the session's request transport entry active and starts a RetryTask
 * timer. Only a matching acknowledged response in DecryptNwkMessage, or the last retry, clears
 * that entry again. DecryptNwkMessage also keeps each session's expected nonce counter and a
 * 32-bit replay history, and it rejects or flags counters that fall outside its window.
 */
package mesh;

import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import mesh.interfacemsg.AppToNwkDataMsg;
import mesh.interfacemsg.AppToNwkTxReqMsg;
import mesh.interfacemsg.AppToNwkTxRspMsg;
import mesh.interfacemsg.NwkToMacDataMsg;
import mesh.interfacemsg.NwkToMacTxReqMsg;
import mesh.security.SecurityHART;
import mesh.util.Converter;

/**
 * Acts as the network layer between application messages and the link layer, for either the
 * gateway role or the network manager role.
 */
public class NwkService implements nmMsgProcessorIntf, nmMsgSenderIntf {

    private static final Logger LOGGER = Logger.getLogger(NwkService.class.getName());
    /**
     * Devices keyed by their nickname's toString(); the constructor stores the caller's map
     * itself, so entries added by the caller later are also seen here.
     */
    private Map<String, nmDevice> nicknameDevices;
    /**
     * Devices keyed by their unique ID's toString(); used for long-address destinations and for
     * sources that are not short-addressed.
     */
    private Map<String, nmDevice> uidDevices;

    private NetworkID netId;
    /**
     * Own nickname, written as source in outgoing non-join PDUs and as the source of every MAC
     * request.
     */
    private NodeNickname nickname;
    /**
     * Own unique ID, used as the source address only in join responses.
     */
    private NodeUniqueID uniqueId;
    /**
     * Chooses which queue outgoing bytes go to and turns off command logging for the gateway role.
     */
    boolean isGateway;

    /**
     * May be null, in which case outgoing PDUs carry an ASN snippet of 0 and retries keep the
     * snippet they already had.
     */
    TimeSource timeSource;

    /**
     * Stays null until SetBCastSession is called, so broadcast sends and broadcast receptions find
     * no session and fail until then.
     */
    private nmSessionEntry bcastSession;
    /**
     * Only one of the two queues is set by the constructor, matching isGateway; the other stays
     * null and is never written to.
     */
    ConcurrentLinkedQueue<byte[]> networkQueue;
    ConcurrentLinkedQueue<byte[]> gatewayQueue;

    public void SetTimeSource(TimeSource ts) {
        timeSource = ts;
    }

    public TimeSource GetTimeSource() {
        return timeSource;
    }

    /**
     * The single queue argument becomes the gateway queue or the network queue depending on
     * isGateway. Own addresses are fixed by role: 0xF981 (gateway) or 0xF980 (network manager),
     * the same constants IdentifySession and the builders use for those destinations.
     */
    public NwkService(Map<String, nmDevice> nicknameDevices, Map<String, nmDevice> uidDevices, NetworkID id, boolean isGateway, TimeSource timeSrc, ConcurrentLinkedQueue<byte[]> queue) {
        this.nicknameDevices = nicknameDevices;
        this.uidDevices = uidDevices;
        netId = id;

        bcastSession = null;
        this.isGateway = isGateway;
        timeSource = timeSrc;

        if (isGateway){
            gatewayQueue = queue;
        } else {
            networkQueue = queue;
        }

        if (isGateway) {
            nickname = new NodeNickname('\uF981');
            // The gateway gets a fixed unique ID; the other role uses the no-argument NodeUniqueID
            // constructor.
            uniqueId = new NodeUniqueID(new char[]{0x1b, 0x1EF9, 0x8100, 0x02});
        }
        else {
            nickname = new NodeNickname('\uF980');
            uniqueId = new NodeUniqueID();
        }
    }

    public void SetNickname(NodeNickname nickname) {
        this.nickname = nickname;
    }

    public NodeNickname GetNickname() {
        return this.nickname;
    }

    /**
     * Stores a new NetworkID built from the argument's bytes instead of keeping the caller's
     * object.
     */
    public void setNetID(NetworkID netID) {
        this.netId = new NetworkID(netID.getNetworkIdBytes());
    }

    public NetworkID getNetID() { return this.netId; }

    public nmSessionEntry GetBCastSession() {
        return bcastSession;
    }

    public void SetBCastSession(nmSessionEntry session) {
        bcastSession = session;
    }

    /**
     * Encrypts the payload and computes the MIC in place over a copy of the header. The nonce
     * counter is taken to sit just before the last 4 header bytes, and those last 4 bytes are the
     * MIC. For a 15-byte header, a short counter is byte 10 and the MIC is bytes 11..14; a long
     * counter is bytes 7..10. Byte 1, the counter and the MIC are zeroed only in the authenticated
     * header copy; the returned array keeps its real counter and byte 1. The result is null when
     * the cipher reports -1.
     */
    public byte[] EncryptNpdu(NPDU npdu, byte[] nonce,
                              byte nonceLen, byte[] key, byte keyLen) {
        /*
         Encrypt & Authenticate NPDU
         nonce = 13 bytes of nonce
         Returns encrypted result containing the message & MIC
        */

        int returnValue;
        byte[] NPDUMessage = npdu.toByteArray();

        int headerLength = npdu.GetNPDUHeaderLength();

        // Read current NPDU Length
        int length = npdu.GetNPDULength() - headerLength;
        byte[] bytes = new byte[1];
        bytes[0] = NPDUMessage[1];

        // Use a temporary array of bytes to store nonce counter value in order to clear it
        int start = headerLength - 4;
        int nonceLength = 4;
        boolean isShortCounter = npdu.IsShortCounter();
        if (isShortCounter) {
            start--; // move to one byte of nonce counter
            nonceLength = 1;
        } else {
            start -= 4; // move to 4 bytes of nonce counter
        }

        byte[] nonceCounter;
        nonceCounter = new byte[nonceLength];
        int offset = 0;
        System.arraycopy(NPDUMessage, start, nonceCounter, offset, nonceLength);
        int MIC_LENGTH = 4;
        byte[] mic = new byte[4];

        // Splitting into header and message copies lets the cipher rewrite the message and MIC
        // without touching NPDUMessage until it has succeeded.
        byte[] header = new byte[headerLength];
        byte[] message = new byte[length];
        System.arraycopy(NPDUMessage, 0, header, 0, headerLength);
        System.arraycopy(NPDUMessage, headerLength, message, 0, length);

        // Clear nonce counter and MIC fields in the header - MIC is always 4 bytes
        byte[] zeros = new byte[MIC_LENGTH];
        // The receiver zeroes the same three fields in DecryptNpdu, so both sides authenticate an
        // identical header.
        header[1] = 0;
        System.arraycopy(zeros, 0, header, start, nonceLength);
        System.arraycopy(zeros, 0, header, headerLength - MIC_LENGTH, MIC_LENGTH);

        returnValue = SecurityHART.WirelessHARTEncypher(headerLength, header, length, message, key, nonce, mic);

        //micValue is changed in place so needs to replace MIC value
        if (returnValue != -1) {
            // Replace MIC
            int offseted = headerLength - MIC_LENGTH;
            // Only the MIC and the ciphertext are written back; every other header byte of
            // NPDUMessage is left as serialized.
            System.arraycopy(mic, 0, NPDUMessage, offseted, MIC_LENGTH);
            System.arraycopy(message, 0, NPDUMessage, headerLength, length);
            return NPDUMessage;
        } else {
            return null;
        }
    }

    /**
     * Reverse of EncryptNpdu on raw bytes. The header is parsed to find its length, counter size
     * and MIC, and the same fields are zeroed before the decypher call. On success the plaintext
     * is written into the caller's array, which is then returned. On any failure the array is left
     * unchanged and the result is null.
     */
    public byte[] DecryptNpdu(byte[] NPDUMessage, byte[] nonce, byte nonceLen,
                              byte[] key, byte keyLen) {
        /*
         Authenticate & Decrypt NPDU
         nonce = 13 bytes of nonce
         Returns decrypted result
        */
        int returnValue;
        // Build NPDU object in order to retrieve header length
        NPDU npdu = new NPDU();
        npdu.NPDUHeaderParser(NPDUMessage, NPDUMessage.length);
        int headerLength = npdu.GetNPDUHeaderLength();
        // Guards the copies below against a header length the parser reports as larger than the
        // received bytes.
        if (headerLength < 0 || headerLength > NPDUMessage.length) {
            return null;
        }

        // Read current NPDU Length
        int length = NPDUMessage.length - headerLength;

        // The MIC parsed from the received header, in 4-byte form, is what the decypher call is
        // given to compare against.
        byte[] mic = Converter.IntToByteArray(npdu.GetMIC());

        byte[] header = new byte[headerLength];
        byte[] message = new byte[length];
        System.arraycopy(NPDUMessage, 0, header, 0, headerLength);
        System.arraycopy(NPDUMessage, headerLength, message, 0, length);

        // header[1] is cleared below, so a header shorter than 2 bytes cannot be processed.
        if (headerLength < 2) {
            return null;
        }
        byte[] bytes = new byte[1];
        bytes[0] = header[1];

        // Use a temporary array of bytes to store nonce counter value in order to clear it
        int start = headerLength - 4;
        int nonceLength = 4;
        boolean isShortCounter = npdu.IsShortCounter();
        if (isShortCounter) {
            start--; // move to one byte of nonce counter
            nonceLength = 1;
        } else {
            start -= 4; // move to 4 bytes of nonce counter
        }

        // A header too short to hold both the counter and the MIC (for example 4 bytes with a
        // short counter gives -1) is rejected before indexing.
        if (start < 0) {
            return null;
        }

        byte[] nonceCounter;
        nonceCounter = new byte[nonceLength];
        int offset = 0;
        System.arraycopy(header, start, nonceCounter, offset, nonceLength);

        // Clear nonce counter and MIC fields in the header
        byte[] zeros = new byte[4];
        header[1] = 0;
        System.arraycopy(zeros, 0, header, start, nonceLength);
        int MIC_LENGTH = 4;
        System.arraycopy(zeros, 0, header, headerLength-MIC_LENGTH, MIC_LENGTH);

        // The message copy is decrypted in place; nothing reaches NPDUMessage unless this returns
        // something other than -1.
        returnValue = SecurityHART.WirelessHARTDecypher(headerLength, header, length, message, key, nonce, mic);

        if (returnValue != -1) {
            // Replace message
            System.arraycopy(message, 0, NPDUMessage, headerLength, length);
            return NPDUMessage;
        } else {
            return null;
        }

    }


    /**
     * Builds the NPDU for one outgoing message and encrypts it with the session's active key. Both
     * builders run IdentifySession again and return null when it finds nothing, so session is
     * non-null once npdu is. The builders advance the session's nonce counter before the nonce is
     * built here, so the nonce matches the counter written in the header.
     */
    public byte[] HandleAppDataToNPDU(AppToNwkDataMsg outPDU) {
        NPDU npdu = null;
        Nonce nonce = null;
        byte[] NpduMessage = null;
        // Each session will have its own session key and session nonce counter
        nmSessionEntry session = IdentifySession(outPDU);

        // Create a NPDU using AppDataMsg information
        if(outPDU.GetMsgType() == 1)
        {
            npdu = BldNwkReqMsg(outPDU);
        }
        // Only message types 1 (request) and 2 (response) are handled; any other type leaves npdu
        // null and is logged and rejected below.
        if(outPDU.GetMsgType() == 2)
        {
            npdu = BldNwkRspMsg(outPDU);
        }
        if(npdu == null)
        {
            LOGGER.log(Level.WARNING,"Building NPDU failed");
            return null;
        }

        // Applied after the builder returns, so this graph ID is set just before encryption.
        npdu.SetGraphID((char)1);

        nonce = new Nonce();

        // Join requests use the long nonce
        if(outPDU.IsJoin() && outPDU.GetMsgType() == 1)
            nonce.BldNpduNonce(session, true, npdu);
        else
            nonce.BldNpduNonce(session, false, npdu);

        // Returned value will have MIC at the end of NPDU message
        NpduMessage = EncryptNpdu(npdu, nonce.nonce, (byte) Nonce.AES_NONCE_LEN_BYTES,
                session.GetActiveSessionKey().getKey(), NPDU.NWK_KEY_SIZE);
        return NpduMessage;
    }



    /**
     * Plain map lookup using the key's toString(); returns null for an unknown device.
     */
    public nmDevice IdentifyDevice(NodeUniqueID uniqueID, Map<String, nmDevice> devicemap) {

        nmDevice device;
        // Retrieve device based on UniqueID
        device = devicemap.get(uniqueID.toString());
        return device;
    }

    public nmDevice IdentifyDevice(NodeNickname nickName, Map<String, nmDevice> devicemap) {

        nmDevice device;
        // Retrieve device based on NodeNickname
        device = devicemap.get(nickName.toString());
        return device;
    }

    /**
     * Same lookup, always against the nickname map.
     */
    public nmDevice IdentifyDevice(NodeNickname nickName) {

        nmDevice device;
        // Retrieve device based on NodeNickname
        device = nicknameDevices.get(nickName.toString());
        return device;
    }

    /**
     * Returns the first entry whose master flag equals the argument, or null. True finds the entry
     * for this node's own outgoing requests (BldNwkReqMsg); false finds the one tracking requests
     * received from the peer (DecryptNwkMessage, BldNwkRspMsg).
     */
    public nmTransportEntry IdentifyTransportEntry(nmSessionEntry session, boolean Resp) {
        // iterate over list of transport entries for this session
        for (nmTransportEntry transactionEntry : session.transportEntries) {
            if (transactionEntry.master == Resp)
                return transactionEntry;
        }
        return null;
    }

    /**
     * Picks the session for an outgoing message. A broadcast enum or short address 0xFFFF gives
     * the broadcast session. Otherwise the device is found by long address, short address or enum;
     * any enum other than gateway maps to the network manager nickname 0xF980. The join flag then
     * chooses the join session over the unicast one. The result is null for an unknown device, a
     * message type other than 1 or 2, or an unset broadcast session.
     */
    public nmSessionEntry IdentifySession(AppToNwkDataMsg outPDU) {
        nmDevice device = null;
        nmSessionEntry session = null;

        if (outPDU.GetMsgType() == 1) {
            AppToNwkTxReqMsg reqMsg = (AppToNwkTxReqMsg) outPDU;

            // 1) Identify device struct to which the PDU is associated
            // 2) Identify session (unicast, bcast, join)
            if (reqMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_ENUM &&
                    reqMsg.GetDestEnum() == nmDestEnum.DEST_ENUM_BCAST) {
                session = bcastSession;
            } else if (reqMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_SHORT &&
                    reqMsg.GetNickName().GetNickName() == 0xFFFF) {
                session = bcastSession;
            } else {
                if(reqMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_LONG) {
                    device = IdentifyDevice(reqMsg.GetUniqueID(), uidDevices);
                }
                else if(reqMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_SHORT) {
                    device = IdentifyDevice(reqMsg.GetNickName(), nicknameDevices);
                }
                else if(reqMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_ENUM) {
                    // Gateway 0xF981 or network manager 0xF980
                    device = IdentifyDevice(new NodeNickname(reqMsg.GetDestEnum() == nmDestEnum.DEST_ENUM_GATEWAY ? (char) 0xF981 : (char) 0xF980), nicknameDevices);
                }
                // A device found in the map still needs the requested session to be set, or null
                // is returned anyway.
                if (device != null) {
                    if (reqMsg.IsJoin())
                        session = device.joinSession;
                    else
                        session = device.unicastSession;
                }
            }
        }
        else if (outPDU.GetMsgType() == 2) {
            // Response messages follow exactly the same selection rules as requests.
            AppToNwkTxRspMsg rspMsg = (AppToNwkTxRspMsg) outPDU;

            // 1) Identify device struct to which the PDU is associated
            // 2) Identify session (unicast, bcast, join)
            if (rspMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_ENUM &&
                    rspMsg.GetDestEnum() == nmDestEnum.DEST_ENUM_BCAST) {
                session = bcastSession;
            }
            else if(rspMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_SHORT &&
                    rspMsg.GetNickName().GetNickName() == 0xFFFF)
            {
                session = bcastSession;
            }
            else
            {
                if(rspMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_LONG) {
                    device = IdentifyDevice(rspMsg.GetUniqueID(), uidDevices);
                }
                else if(rspMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_SHORT) {
                    device = IdentifyDevice(rspMsg.GetNickName(), nicknameDevices);
                }
                else if(rspMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_ENUM) {
                    // Gateway 0xF981 or network manager 0xF980
                    device = IdentifyDevice(new NodeNickname(rspMsg.GetDestEnum() == nmDestEnum.DEST_ENUM_GATEWAY ? (char) 0xF981 : (char) 0xF980), nicknameDevices);
                }
                if(device != null)
                {
                    if(rspMsg.IsJoin())
                        session = device.joinSession;
                    else
                        session = device.unicastSession;
                }
            }
        }
        // End of identification of session information
        return session;
    }

    /**
     * Fills every header field of a request NPDU and claims the session's request transport entry.
     * Returns null on an unknown session, an invalid address mode or enum, or while an earlier
     * request on the same session is still active. Acknowledged requests also get a retry timer
     * that keeps the built NPDU for resending.
     */
    public NPDU BldNwkReqMsg(AppToNwkDataMsg outPDU) {
        // Test if this is AppToNwkTxReqMsg
        if (outPDU.GetMsgType() != 1)
            return null;
        AppToNwkTxReqMsg reqMsg = (AppToNwkTxReqMsg) outPDU;

        // a) Identify appropriate session
        nmSessionEntry session = IdentifySession(reqMsg);

        if (session == null)
            return null;


        // NPDU building after retrieving session
        NPDU npdu = new NPDU();

        // b) NPDU fields
        // 1) Version - always 0
        // 2) TTL
        npdu.SetTTL((byte) 0xF9);

        // 3) ASN Snippet
        if (timeSource != null)
            npdu.SetASNSnippet(timeSource.GetASNSnippet());
        else
            npdu.SetASNSnippet((char) 0);
        // 4) Src Nickname always the source nickname
        npdu.SetSrcNickName(nickname.GetNickName());

        // 5) Dest Nickname or Device UniqueID
        boolean bcastReq = false;

        // A proxy-routed short destination takes its proxy route from the destination's device
        // record.
        if (reqMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_SHORT) {
            npdu.SetDestNickName(reqMsg.GetNickName().GetNickName());

            if (reqMsg.IsProxyRoute()) {
                nmDevice device = IdentifyDevice(reqMsg.GetNickName(), nicknameDevices);
                npdu.SetProxtRoute(device.GetProxyRoute());
            }

        } else if (reqMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_LONG) {

            // The UniqueID field is used as destination during joins
            npdu.SetDestUniqueID(reqMsg.GetUniqueID());
            // Joining devices are addressed by unique ID and always reached through the proxy
            // route stored for them.
            if (reqMsg.IsJoin()) {
                nmDevice device = IdentifyDevice(reqMsg.GetUniqueID(), uidDevices);
                npdu.SetProxtRoute(device.GetProxyRoute());
            }
        } else if (reqMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_ENUM) {
            // Broadcast 0xFFFF, network manager 0xF980 or gateway 0xF981
            if (reqMsg.GetDestEnum() == nmDestEnum.DEST_ENUM_BCAST) {
                npdu.SetDestNickName((char) 0xFFFF);
                bcastReq = true;
            } else if (reqMsg.GetDestEnum() == nmDestEnum.DEST_ENUM_GATEWAY) {
                npdu.SetDestNickName((char) 0xF981);
            } else if (reqMsg.GetDestEnum() == nmDestEnum.DEST_ENUM_NWK_MNGR) {
                npdu.SetDestNickName((char) 0xF980);
            } else {
                //Invalid
                return null;
            }
        } else {
            //invalid
            return null;
        }

        // 8) Security
        if (reqMsg.IsJoin()) {
            // Security control 0x01 marks a join PDU; everything else uses 0x00.
            npdu.SetSecurityControl((byte) 0x01);
        } else {
            npdu.SetSecurityControl((byte) 0x00);
        }
        // Set MIC to 0. Calculate later and replace
        npdu.SetMIC((int) 0);

        // 10) Nwk Headers
        nmTransportType tt = reqMsg.GetTransportType();
        nmPDUPriority prio = reqMsg.GetPDUPriority();
        nmTransportEntry entry = null;
        // Join and proxy-routed requests follow the route of the proxy device's unicast session,
        // not the destination's. If the proxy device is not in the map, no route is set.
        if (reqMsg.IsJoin()) {
            nmDevice device = IdentifyDevice(reqMsg.GetUniqueID(), uidDevices);
            nmDevice device2 = IdentifyDevice(new NodeNickname(device.GetProxyRoute()), nicknameDevices);
            if (device2 != null) {
                npdu.SetRouteFromSession(device2.unicastSession, prio, tt);
            }
        } else if (reqMsg.IsProxyRoute()) {
            nmDevice device = IdentifyDevice(reqMsg.GetNickName(), nicknameDevices);
            nmDevice device2 = IdentifyDevice(new NodeNickname(device.GetProxyRoute()), nicknameDevices);
            if (device2 != null) {
                npdu.SetRouteFromSession(device2.unicastSession, prio, tt);
            }
        } else {
            npdu.SetRouteFromSession(session, prio, tt);
        }

        // 11) Transport Byte
        /*
        Bits 0-4 = Sequence number or handle
        Bit 5 = Broadcast
        Bit 6 = Response
        Bit 7 = Acknowledged
        */
        byte data;
        // Acknowledged requests use a transport entry per session. A new entry starts at sequence
        // 0x0E, so the first request goes out with 0x0F. The sequence counts 0..31 and wraps, so
        // 31 is followed by 0. The byte is 0x80|sequence, plus 0x20 for a broadcast request;
        // sequence 5 broadcast gives 0xA5.
        if (tt == nmTransportType.TRANSPORT_TYPE_REQ_UNICAST || tt == nmTransportType.TRANSPORT_TYPE_REQ_BCAST) {
            entry = IdentifyTransportEntry(session, true);
            // Create the request transport entry if missing
            if (entry == null) {
                entry = new nmTransportEntry(false, true, bcastReq);
                entry.SetTPDUHandle((short) 0x00);
                entry.SetRetryCounter((short) 0x03);
                entry.SetTPDULength((short) 0x00);
                entry.SetLastTPDU(null);
                entry.SetSequenceNumber((short) 0x0E);
                session.transportEntries.add(entry);
            }
            // Only one active request at a time
            if (entry.active) {
                return null;
            }


            // Set active so we don't send another message until response is received
            entry.SetActive();
            short SequenceNumber = entry.GetSequenceNumber();
            SequenceNumber++;
            if (SequenceNumber == 0x20)
                SequenceNumber = 0;
            data = (byte) (0x80 | SequenceNumber);

            if (tt == nmTransportType.TRANSPORT_TYPE_SEARCH_BCAST || tt == nmTransportType.TRANSPORT_TYPE_REQ_BCAST)
                data |= 0x20;

            // Update variables in table
            entry.SetSequenceNumber(SequenceNumber);
            entry.SetTPDUHandle((short) reqMsg.GetHandle());
            // 30000 is passed to Time; Timer.schedule below uses GetTime() as the delay in
            // milliseconds.
            entry.SetResponseTimer(new Time(30000));
            entry.SetRetryCounter((short) 0x03);
        } else {
            // Unacknowledged requests carry the application handle's low 5 bits instead of a
            // sequence number; a handle of 0x45 gives 0x05.
            int pos = (int) (0x1F & reqMsg.GetHandle());
            data = (byte) (pos);
            // Clear the response bit
            data = (byte) (data & 0xFFFFFFBF);

            if (tt == nmTransportType.TRANSPORT_TYPE_SEARCH_BCAST)
                data |= 0x20;
        }

        // Join requests carry the full expected receive counter as a long counter. Others advance
        // this node's own counter first and send its low byte, so 0x1FF becomes 0x200 and goes out
        // as 0x00.
        if (reqMsg.IsJoin()) {
            // Long nonce
            npdu.SetLongCounter(session.GetCorrNonceCounter());
        } else {
            session.IncrementMyNonceCounter();
            npdu.SetShortCounter(session.GetLowByteMyNonceCounter());
        }

        // Add Transport byte to NPDU
        npdu.SetTransportByte(data);

        npdu.SetDevStatus((byte) 0x00);
        npdu.SetExtendedDevStatus((byte) 0x00);

        npdu.PayloadParser(reqMsg.GetPayload(), reqMsg.GetPayload().length);


        // Setup timer for retry message if request message
        if (tt == nmTransportType.TRANSPORT_TYPE_REQ_UNICAST || tt == nmTransportType.TRANSPORT_TYPE_REQ_BCAST) {
            entry.SetRetryAppMsg(reqMsg);
            entry.SetRetryNPDU(npdu);
            Timer timeOutTimer = new Timer();
            entry.SetRetryTimer(timeOutTimer);
            timeOutTimer.schedule(new RetryTask(entry), entry.GetResponseTimer().GetTime());
        }
        if (!isGateway)
            LOGGER.log(Level.INFO, "{0}", NPDU.DisplayCmdList(npdu.GetCmds()));

        return npdu;
    }

    /**
     * Builds a response NPDU for the request the peer sent earlier. Returns null on an unknown
     * session, an invalid address, or an acknowledged response with no received-request entry.
     * Acknowledged responses echo the stored request sequence and also release this session's
     * transport entry and its retry timer.
     */
    public NPDU BldNwkRspMsg(AppToNwkDataMsg outPDU) {
        // Test if this is AppToNwkTxRspMsg
        if (outPDU.GetMsgType() != 2)
            return null;
        AppToNwkTxRspMsg rspMsg = (AppToNwkTxRspMsg) outPDU;


        // This function returns session to use based on rspMsg parameters
        nmSessionEntry session = IdentifySession((AppToNwkDataMsg) rspMsg);

        if (session == null)
            return null;

        // NPDU building after retrieving session
        NPDU npdu = new NPDU();

        // b) NPDU fields
        // 1) Version - always 0
        // 2) TTL
        npdu.SetTTL((byte) 0xF9);
        // 3) ASN Snippet
        if (timeSource != null)
            npdu.SetASNSnippet(timeSource.GetASNSnippet());
        else
            npdu.SetASNSnippet((char) 0);
        // 4) Src Nickname, or Unique ID for join messages
        if (rspMsg.IsJoin())
            npdu.SetSrcUniqueID(this.uniqueId);
        else
            npdu.SetSrcNickName(nickname.GetNickName());

        // 5) Dest Nickname or Device UniqueID
        if (rspMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_SHORT) {
            npdu.SetDestNickName(rspMsg.GetNickName().GetNickName());
        } else if (rspMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_LONG) {
            npdu.SetDestUniqueID(rspMsg.GetUniqueID());
        } else if (rspMsg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_ENUM) {
            // Broadcast 0xFFFF, network manager 0xF980 or gateway 0xF981
            if (rspMsg.GetDestEnum() == nmDestEnum.DEST_ENUM_BCAST) {
                npdu.SetDestNickName((char) 0xFFFF);
            } else if (rspMsg.GetDestEnum() == nmDestEnum.DEST_ENUM_GATEWAY) {
                // Send a message to gateway
                npdu.SetDestNickName((char) 0xF981);
            } else if (rspMsg.GetDestEnum() == nmDestEnum.DEST_ENUM_NWK_MNGR) {
                // Send a message to network manager
                npdu.SetDestNickName((char) 0xF980);
            } else {
                //Invalid
                return null;
            }
        } else {
            //invalid
            return null;
        }

        // 8) Security
        if (rspMsg.IsJoin()) {
            npdu.SetSecurityControl((byte) 0x01);
        } else {
            npdu.SetSecurityControl((byte) 0x00);
        }
        npdu.SetMIC((int) 0);

        // 10) Nwk Headers
        nmTransportType tt = rspMsg.GetTransportType();
        nmPDUPriority prio = rspMsg.GetPDUPriority();
        // Join responses use graph ID 0 instead of the session's route.
        if (rspMsg.IsJoin()) {
            npdu.SetGraphID((char) 0x00);
        } else {
            npdu.SetRouteFromSession(session, prio, tt);
        }

        // 11) Transport Byte
        byte data;
        // The sequence number is echoed, not incremented; a stored 32 is sent as 0. The byte is
        // 0xC0|sequence, plus 0x20 for a broadcast response; sequence 7 unicast gives 0xC7.
        if (tt == nmTransportType.TRANSPORT_TYPE_RSP_UNICAST || tt == nmTransportType.TRANSPORT_TYPE_RSP_BCAST) {
            // Uses the entry DecryptNwkMessage created or updated when the acknowledged request
            // arrived, so the echoed sequence is that request's.
            nmTransportEntry entry = IdentifyTransportEntry(session, false);
            if (entry == null)
                return null;

            short SequenceNumber = entry.GetSequenceNumber();
            if (SequenceNumber == 32)
                SequenceNumber = 0;
            data = (byte) (0xC0 | SequenceNumber);

            // bit 5 - broadcast
            if (tt == nmTransportType.TRANSPORT_TYPE_PUBLISH_BCAST || tt == nmTransportType.TRANSPORT_TYPE_RSP_BCAST)
                data |= 0x20;

            // Update variables in table
            entry.SetSequenceNumber(SequenceNumber);
            entry.SetTPDUHandle((short) rspMsg.GetHandle());
            entry.SetResponseTimer(new Time(30000));
            entry.SetRetryCounter((short) 0x03);
            entry.SetNotActive();
            // Cancel retry timer
            entry.CancelRetryTimer();
        } else {
            // Handle in bits 0-4, sequence number not increased
            int pos = (int) (0x1F & rspMsg.GetHandle());
            data = (byte) (pos);

            // Set the response bit
            data = (byte) (data | 0x40);

            if (tt == nmTransportType.TRANSPORT_TYPE_PUBLISH_BCAST)
                data |= 0x20;
        }

        // Add nonce counter
        if (rspMsg.IsJoin()) {
            npdu.SetLongCounter(session.GetMyNonceCounter());
        } else {
            session.IncrementMyNonceCounter();
            npdu.SetShortCounter(session.GetLowByteMyNonceCounter());
        }

        npdu.SetTransportByte(data);

        npdu.SetDevStatus((byte) 0x00);
        npdu.SetExtendedDevStatus((byte) 0x00);

        npdu.PayloadParser(rspMsg.GetPayload(), rspMsg.GetPayload().length);

        if (!isGateway)
            LOGGER.log(Level.INFO, "{0}", NPDU.DisplayCmdList(npdu.GetCmds()));

        return npdu;
    }


    // Returns the neighbor of the route entry matching the session nickname and graph ID
    public NodeNickname DecideNeighborNode(nmSessionEntry session, char graphId) {
        nmRouteEntry e;
        // iterate over list of route entries for this session
        for (nmRouteEntry route : session.routeEntries) {
            e = route;
            // Check Nicknames
            if (e.destination.GetNickName() == session.GetNickname().GetNickName()) {
                if (e.graph.GetGraphID() == graphId) {
                    return e.GetGraph().GetNeighbor();
                }
            }
        }
        // No matching route entry
        return null;
    }

    /**
     * Wraps already encrypted NPDU bytes in a link-layer request addressed to the next hop.
     * Broadcasts go to 0xFFFF in enum mode. Proxy-routed PDUs use the neighbor toward the proxy
     * device. Source-routed PDUs use their first route hop. All others use the neighbor toward the
     * destination from its unicast session. For a message type other than 1 or 2, the destination
     * stays mode NONE with no address and handle 0.
     */
    public NwkToMacDataMsg BldMacDataReqMsg(AppToNwkDataMsg outPDU, NPDU nPDU, byte[] newBytes) {
        nmPDUPriority prio = nmPDUPriority.NWK_PDU_PRIORITY_NORMAL;
        nmDLPDUType type = nmDLPDUType.MAC_PDU_TYPE_DATA;

        // Set up address mode
        nmAddrMode src = nmAddrMode.NWK_ADDR_MODE_SHORT;
        nmAddrMode dst = nmAddrMode.NWK_ADDR_MODE_NONE;

        NodeNickname dstShortAddress = null;
        NodeUniqueID dstLongAddress = null;
        // Source is always sent in short form as ownNickname, so this and dstLongAddress stay
        // null.
        NodeUniqueID srcShortAddress = null;
        NodeNickname ownNickname = new NodeNickname(GetNickname().GetNickName());

        // Boolean to determine broadcast and handle accordingly
        boolean bcast = false;

        nmDevice device = null;
        NwkToMacTxReqMsg nwk_req_msg = null;
        // Handle is always set at the same variable in both messages
        byte handle = 0;

        // a) types of messages are checked
        if (outPDU.GetMsgType() == 1) {
            AppToNwkTxReqMsg appReq = (AppToNwkTxReqMsg) outPDU;
            handle = (byte) appReq.GetHandle();

            prio = appReq.GetPDUPriority();

            // Check for broadcast
            if (appReq.IsBroadcastMsg()) {
                bcast = true;
                dst = nmAddrMode.NWK_ADDR_MODE_ENUM;
                dstShortAddress = new NodeNickname((char) 0xFFFF);
            } else {
                if (nPDU.IsProxyRoute()) {
                    dst = nmAddrMode.NWK_ADDR_MODE_SHORT;
                    device = IdentifyDevice(new NodeNickname(nPDU.GetProxyRoute()), nicknameDevices);
                    dstShortAddress = DecideNeighborNode(device.unicastSession, nPDU.GetGraphID());
                } else {
                    // If the first source-route entry is the gateway or the network manager it is
                    // used as the next hop; otherwise the second entry is used.
                    if (nPDU.IsSourceRoute1() || nPDU.IsSourceRoute2()) {
                        char[] SourceRoute;
                        dst = nmAddrMode.NWK_ADDR_MODE_SHORT;
                        SourceRoute = nPDU.GetSourceRoute1();
                        // Next hop is the first route entry when it is the gateway or network manager
                        if (SourceRoute[0] != 0xF980 && SourceRoute[0] != 0xF981)
                            dstShortAddress = new NodeNickname(SourceRoute[1]);
                        else
                            dstShortAddress = new NodeNickname(SourceRoute[0]);
                    } else {
                        // Find the neighbor towards the destination using the route table
                        dst = nmAddrMode.NWK_ADDR_MODE_SHORT;
                        device = IdentifyDevice(new NodeNickname(nPDU.GetDestNickName()), nicknameDevices);
                        dstShortAddress = DecideNeighborNode(device.unicastSession, nPDU.GetGraphID());
                    }
                }
            }
        } else if (outPDU.GetMsgType() == 2) {
            AppToNwkTxRspMsg appRsp = (AppToNwkTxRspMsg) outPDU;
            handle = (byte) appRsp.GetHandle();
            prio = appRsp.GetPDUPriority();
            // Check for broadcast
            if (appRsp.IsBroadcastMsg()) {
                bcast = true;
                dst = nmAddrMode.NWK_ADDR_MODE_ENUM;
                dstShortAddress = new NodeNickname((char) 0xFFFF);
            } else {
                if (nPDU.IsProxyRoute()) {
                    dst = nmAddrMode.NWK_ADDR_MODE_SHORT;
                    device = IdentifyDevice(new NodeNickname(nPDU.GetProxyRoute()), nicknameDevices);
                    dstShortAddress = DecideNeighborNode(device.unicastSession, nPDU.GetGraphID());
                } else {
                    if (nPDU.IsSourceRoute1() || nPDU.IsSourceRoute2()) {
                        dst = nmAddrMode.NWK_ADDR_MODE_SHORT;
                        char[] SourceRoute = nPDU.GetSourceRoute1();
                        if (SourceRoute[0] != 0xF980 && SourceRoute[0] != 0xF981)
                            dstShortAddress = new NodeNickname(SourceRoute[1]);
                        else
                            dstShortAddress = new NodeNickname(SourceRoute[0]);
                    } else {
                        // Find the neighbor towards the destination using the route table
                        dst = nmAddrMode.NWK_ADDR_MODE_SHORT;
                        device = IdentifyDevice(new NodeNickname(nPDU.GetDestNickName()), nicknameDevices);
                        dstShortAddress = DecideNeighborNode(device.unicastSession, nPDU.GetGraphID());
                    }
                }
            }
        }

        // Creating a frame to be forwarded to the link layer
        if (!bcast)
            nwk_req_msg = new NwkToMacTxReqMsg(handle, src, srcShortAddress, ownNickname, dst, dstLongAddress, dstShortAddress, prio, type, false,
                    (byte) nPDU.GetGraphID(), (char) 0xF0, nPDU.GetGraphID(), (byte) 0x0, (byte) newBytes.length, newBytes);
        else {
            nwk_req_msg = new NwkToMacTxReqMsg(handle, src, srcShortAddress, ownNickname, dst, dstLongAddress, dstShortAddress, prio, type, true,
                    (byte) nPDU.GetGraphID(), (char) 0xF0, nPDU.GetGraphID(), (byte) 0x0, (byte) newBytes.length, newBytes);
        }

        return nwk_req_msg;
    }

    /**
     * Decodes bit 7 (acknowledged), bit 6 (response) and bit 5 (broadcast) into one of eight
     * types, ignoring the low 5 bits. Every combination of those three bits is listed, so the
     * result is never null. 0xC5 gives RSP_UNICAST, and 0xA3 gives REQ_BCAST.
     */
    public nmTransportType TransportByteToType(byte transportByte) {
        nmTransportType t = null;

        if (((transportByte & 0x80) == 0x00) && ((transportByte & 0x20) == 0x00) &&
                ((transportByte & 0x40) == 0x00))
            t = nmTransportType.TRANSPORT_TYPE_XMIT_REQ;
        else if (((transportByte & 0x80) == 0x00) && ((transportByte & 0x20) == 0x00) &&
                ((transportByte & 0x40) != 0x00))
            t = nmTransportType.TRANSPORT_TYPE_PUBLISH_NOTIFY;
        else if (((transportByte & 0x80) != 0x00) && ((transportByte & 0x20) == 0x00) &&
                ((transportByte & 0x40) == 0x00))
            t = nmTransportType.TRANSPORT_TYPE_REQ_UNICAST;
        else if (((transportByte & 0x80) != 0x00) && ((transportByte & 0x20) == 0x00) &&
                ((transportByte & 0x40) != 0x00))
            t = nmTransportType.TRANSPORT_TYPE_RSP_UNICAST;
        else if (((transportByte & 0x80) == 0x00) && ((transportByte & 0x20) != 0x00) &&
                ((transportByte & 0x40) == 0x00))
            t = nmTransportType.TRANSPORT_TYPE_SEARCH_BCAST;
        else if (((transportByte & 0x80) == 0x00) && ((transportByte & 0x20) != 0x00) &&
                ((transportByte & 0x40) != 0x00))
            t = nmTransportType.TRANSPORT_TYPE_PUBLISH_BCAST;
        else if (((transportByte & 0x80) != 0x00) && ((transportByte & 0x20) != 0x00) &&
                ((transportByte & 0x40) == 0x00))
            t = nmTransportType.TRANSPORT_TYPE_REQ_BCAST;
        else if (((transportByte & 0x80) != 0x00) && ((transportByte & 0x20) != 0x00) &&
                ((transportByte & 0x40) != 0x00))
            t = nmTransportType.TRANSPORT_TYPE_RSP_BCAST;

        return t;
    }

    /**
     * Finds the session, authenticates and decrypts in place, checks the nonce counter against the
     * session's replay window, then parses the payload and updates the transport entry. A long
     * counter selects the join session; a short counter selects broadcast or unicast. Any failure
     * returns null, and the session state changes only after successful decryption.
     */
    public NPDU DecryptNwkMessage(byte[] payload)
    {


        NPDU NPDUM = new NPDU();

        //Parse network PDU header
        NPDUM.NPDUHeaderParser(payload, payload.length);
        byte[] result;
        nmAddrMode addrMode;
        nmSessionType sessionType = nmSessionType.UNICAST;
        if(!NPDUM.IsShortCounter())
        {
            // Join session
            sessionType = nmSessionType.JOIN;
        }
        else
        {
            if(NPDUM.IsNwkBCast())
                // Broadcast session
                sessionType = nmSessionType.BCAST;
            else
                // unicast session
                sessionType = nmSessionType.UNICAST;
        }
        // Identify device if short address or unique ID
        nmDevice device = null;
        // The sender must be a known device even for broadcast traffic, because device lookup
        // happens before the broadcast session is chosen.
        if (NPDUM.IsSrcShortAddr()) {
            device = IdentifyDevice(new NodeNickname(NPDUM.GetSrcNickName()), nicknameDevices);
        } else {
            device = IdentifyDevice(NPDUM.GetSrcUniqueID(), uidDevices);
        }

        if (device == null)
            return null;

        nmSessionEntry session = null;

        // Retrieve appropriate session based on session type
        if (sessionType == nmSessionType.JOIN) {
            session = device.GetJoinSession();
        } else {
            if (sessionType == nmSessionType.UNICAST)
                session = device.GetUnicastSession();
            else
                session = bcastSession;
        }
        if (session == null) {
            return null;
        }

        // Receiving a PDU from a node not yet joined
        boolean joinMessage = false;
        // A join-session PDU whose destination is not a short address counts as coming from a node
        // that has not yet joined, which changes how the nonce is reconstructed.
        if (session.sessionType == nmSessionType.JOIN && !NPDUM.IsDestShortAddr())
            joinMessage = true;

        byte[] fullPayload = payload;


        int length = (byte)fullPayload.length;
        byte sucess = 0;
        nmSessionEntry pSession = session;

        if (pSession != null && fullPayload != null) {
            int nonce_counter = 0;
            int history_counter = 0;
            int history_mask = 0;
            long shortcount = 0;

            Nonce a_nonce = new Nonce();
            // Nonce bytes 1..4 hold the full counter, most significant first (the rollover code
            // below rewrites bytes 1..3 that way), and byte 4 is the received low octet.
            a_nonce.ReconstructNpduNonce(fullPayload, pSession, joinMessage);
            byte[] sessionKey = pSession.GetActiveSessionKey().getKey();
            byte[] nonce = a_nonce.nonce;

            // Lowest octet of the received nonce counter
            byte mic_temp = nonce[4];
            byte count = (byte) mic_temp;
            shortcount = count & 0xFF;


            byte decrypted[] = null;

            // First PDU on a session: any counter is accepted if decryption succeeds. It becomes
            // the expected counter, and history bit 31 marks it as used.
            if (!pSession.IsMICCheckInitialized()) {
                // Full nonce counter from the 4 nonce bytes
                byte[] b = new byte[4];
                b[0] = nonce[1];
                b[1] = nonce[2];
                b[2] = nonce[3];
                b[3] = nonce[4];
                nonce_counter = Converter.ByteArrayToInt(b, 0);

                decrypted = DecryptNpdu(fullPayload, nonce, (byte) Nonce.AES_NONCE_LEN_BYTES, sessionKey, NPDU.NWK_KEY_SIZE);

                if (decrypted != null) {
                    // success
                    pSession.SetCorrNonceCounter(nonce_counter);
                    pSession.SetNonceCounterHistory(0x80000000);
                    pSession.SetMICCheckInitialized();
                    sucess = 1;
                } else {
                    // failure
                    sucess = -1;
                }
            } else {
                // Anti-replay: distance of the received counter octet ahead of the expected one
                int distance = (int) ((shortcount) - (0x000000FF & (Converter.IntToByteArray(pSession.GetCorrNonceCounter())[3])) - 0x01);
                // Wrap negative distances
                if (distance < 0)
                    distance += 0x100;
                // Below 50 the counter is newer. Upper bytes come from the expected counter, with
                // 0x100 added if the low octet wrapped. In the example, 0x1205+0x100 = 0x1305, and
                // nonce bytes 1..3 are rewritten to match before decrypting.
                if (distance < 50) {
                    // Newer message within the window - retrieve full nonce counter
                    nonce_counter = (int) shortcount + (0xFFFFFF00 & pSession.GetCorrNonceCounter());

                    if (shortcount < (0xFF & (Converter.IntToByteArray(pSession.GetCorrNonceCounter()))[3])) {
                        // we rolled over
                        nonce_counter += 0x100;
                        nonce[1] = (byte) ((nonce_counter / (0x10000 * 0x100)) % 0x100);
                        nonce[2] = (byte) ((nonce_counter / (0x100 * 0x100)) % 0x100);
                        nonce[3] = (byte) ((nonce_counter / 0x100) % 0x100);
                    }
                    decrypted = DecryptNpdu(fullPayload, nonce, (byte) Nonce.AES_NONCE_LEN_BYTES, sessionKey, NPDU.NWK_KEY_SIZE);
                    // The history shifts one bit per skipped counter (21 shifts from 0x12F0 to
                    // 0x1305), which ages older counters toward bit 0. Bit 31 is then set for the
                    // new counter.
                    if (decrypted != null) {
                        // success
                        while (pSession.GetCorrNonceCounter() < nonce_counter) {
                            // Shift the history with zero fill for each skipped counter
                            history_counter = pSession.GetNonceCounterHistory();
                            pSession.SetNonceCounterHistory(unsignedShift(history_counter, 1));
                            pSession.IncrementCorrNonceCounter();
                        }
                        // Mark the received nonce counter as used
                        pSession.SetNonceCounterHistory(pSession.GetNonceCounterHistory() | (int) 0x80000000);
                        sucess = 1;
                    } else {
                        sucess = -1;
                        LOGGER.log(Level.WARNING, "Decryption Fails");
                    }
                } else if (distance < 174) {
                    // Declare session to be in disaster state and reject message
                    pSession.setNonceDisasterFailure(true);
                    sucess = -1;
                    LOGGER.log(Level.WARNING, "distance < 256 - NPDU.minWin - NPDU.N");
                } else if (distance < 224) {
                    // Reject message
                    sucess = -1;
                    LOGGER.log(Level.WARNING, "distance < 256 - NPDU.minWin");
                } else {
                    // Older message - retrieve full nonce counter
                    nonce_counter = (pSession.GetCorrNonceCounter() & 0xFFFFFF00) + (int) shortcount;
                    // A received low octet above the expected one means the counter belongs to the
                    // previous 0x100 block.
                    if (shortcount > (0x000000FF & (Converter.IntToByteArray(pSession.GetCorrNonceCounter())[3]))) {
                        nonce_counter -= 0x100;

                        nonce[1] = (byte) ((nonce_counter / (0x10000 * 0x100)) % 0x100);
                        nonce[2] = (byte) ((nonce_counter / (0x100 * 0x100)) % 0x100);
                        nonce[3] = (byte) ((nonce_counter / 0x100) % 0x100);
                    }
                    decrypted = DecryptNpdu(fullPayload, nonce, (byte) Nonce.AES_NONCE_LEN_BYTES, sessionKey, NPDU.NWK_KEY_SIZE);
                    if (decrypted != null) {
                        // Check in history if it was already used, i.e. a replay
                        history_mask = (int) unsignedShift((int) 0x80000000, pSession.GetCorrNonceCounter() - (int) nonce_counter);

                        // Already processed
                        if ((pSession.GetNonceCounterHistory() & history_mask) != 0) {
                            sucess = -1;
                            LOGGER.log(Level.WARNING, "(session.GetNonceCounterHistory() & historyMask) != 0");
                        } else {
                            // Add value to history
                            pSession.SetNonceCounterHistory(pSession.GetNonceCounterHistory() | history_mask);
                            sucess = 1;
                        }
                    } else {
                        LOGGER.log(Level.INFO, "Decryption Fails");
                        sucess = 0;
                    }
                }
            }
        }

        // Successfully decrypt the message
        if (sucess == 1) {
            // Return new decrypted NPDU message
            result = payload;
        } else {
            // Failure
            LOGGER.log(Level.WARNING, "Authentication Fails");
            return null;
        }


        // NPDU parser
        boolean retValue;
        retValue = NPDUM.Parser(result, result.length);
        if (!retValue)
            return null;

        // Extract network layer fields
        byte transport_byte = NPDUM.GetTransportByte();
        byte transport_seq_byte = NPDUM.GetTransportSeqNum();
        // Bit 6 clear means the peer sent a request. If it is acknowledged, the received-request
        // entry records its sequence; an entry is created from the low 5 bits on the first one.
        // BldNwkRspMsg later echoes that sequence.
        if ((transport_byte & 0x40) == 0) {
            // Request
            if (NPDUM.IsSrcShortAddr()) {
                addrMode = nmAddrMode.NWK_ADDR_MODE_SHORT;

            } else {
                addrMode = nmAddrMode.NWK_ADDR_MODE_LONG;
            }

            // Acknowledged request
            if ((transport_byte & 0x80) != 0) {
                nmTransportEntry ent = IdentifyTransportEntry(session, false);
                if (ent != null)
                    ent.SetSequenceNumber(transport_seq_byte);
                else {
                    ent = new nmTransportEntry(true, false, false);
                    ent.SetSequenceNumber((short) (transport_byte & 0x1F));
                    ent.SetTPDUHandle((short) (transport_byte & 0x1F));
                    session.AddTransportEntry(ent);
                }
            }
        } else {
            // Response
            if (NPDUM.IsSrcShortAddr()) {
                addrMode = nmAddrMode.NWK_ADDR_MODE_SHORT;

            } else {
                addrMode = nmAddrMode.NWK_ADDR_MODE_LONG;
            }

            // Acknowledged response
            if ((transport_byte & 0x80) != 0) {
                // An acknowledged response must match this node's outstanding request sequence
                // modulo 32. On a match, the request entry is released and its RetryTask timer
                // cancelled; a mismatch is dropped. Sessions whose nickname is the gateway's
                // 0xF981 skip the sequence comparison.
                nmTransportEntry ent = IdentifyTransportEntry(session, true);
                if (ent != null) {
                    if ((session.GetNickname().GetNickName()) != 0xF981) {
                        if (transport_seq_byte % 32 == (byte) ent.GetSequenceNumber()) {
                            ent.SetSequenceNumber(transport_seq_byte);
                            // Set not active to move to next sequence
                            ent.SetNotActive();
                            // Cancel retry timer
                            ent.CancelRetryTimer();
                        } else {
                            // Discard
                            LOGGER.log(Level.WARNING, "Sequence number is wrong{0}\t\t{1}", new Object[]{transport_seq_byte % 32, (byte) ent.GetSequenceNumber()});
                            return null;
                        }
                    } else {
                        ent.SetSequenceNumber(transport_seq_byte);
                        ent.SetNotActive();
                        // Cancel retry timer
                        ent.CancelRetryTimer();
                    }
                } else {
                    // An acknowledged response with no outstanding request entry is discarded.
                    LOGGER.log(Level.WARNING, "Transport layer entry is null");
                    return null;
                }
            }
        }


        return NPDUM;
    }

    // Sends a queued request: the encrypted NPDU goes on this service's queue and the device waits
    public void AddReqMessage(AppToNwkTxReqMsg msg) {
        // If building or encryption fails, for example while an earlier request is still active,
        // nothing is queued and the device is not marked as waiting.
        byte[] NpduMessage = HandleAppDataToNPDU(msg);
        if (NpduMessage == null)
            return;
        if (!isGateway)
            networkQueue.add(NpduMessage);
        else
            gatewayQueue.add(NpduMessage);
        nmDevice device = msg.GetAddrMode() == nmAddrMode.NWK_ADDR_MODE_LONG ?
                IdentifyDevice(msg.GetUniqueID(), uidDevices) : IdentifyDevice(msg.GetNickName());
        if (device != null)
            device.SetWaitingRsp();
    }

    // The request transport entry is only created by the first send, so a session without one is ready
    public boolean ReadyToSendReqMsg(nmDevice device, boolean isJoinReq) {
        nmSessionEntry session = isJoinReq ? device.GetJoinSession() : device.GetUnicastSession();
        // Otherwise readiness means the existing request entry is not active.
        return session.GetTransportEntry(true) == null || ReadyToSend(device, isJoinReq, true);
    }

    /**
     * Clears the nonce disaster flag that DecryptNwkMessage sets, on both sessions of the device;
     * does nothing for an unknown nickname.
     */
    public void cleanUpDevice(NodeNickname dstDevNickname) {
        nmDevice device = IdentifyDevice(dstDevNickname);
        if (device == null)
            return;
        if (device.GetUnicastSession() != null)
            device.GetUnicastSession().setNonceDisasterFailure(false);
        if (device.GetJoinSession() != null)
            device.GetJoinSession().setNonceDisasterFailure(false);
    }

    // Ready when the transport entry exists and is not active
    public boolean ReadyToSend(nmDevice dev, boolean join, boolean isReq) {

        nmTransportEntry ent;

        boolean result = true;

        if (join)
            ent = dev.GetJoinSession().GetTransportEntry(isReq);
        else
            ent = dev.GetUnicastSession().GetTransportEntry(isReq);

        // A missing entry reports not ready, which is why ReadyToSendReqMsg treats a session
        // without one as ready before calling here.
        if (ent != null) {
            // Can only send if not active
            if (!ent.GetActiveStatus())
                result = true;
            else
                result = false;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Timer job that re-encrypts and re-queues the stored request NPDU with a fresh nonce and ASN
     * snippet. The transport byte and sequence number stay unchanged, so the peer's response still
     * matches. Starting from the retry counter of 3, it runs at most three times before giving up.
     */
    private class RetryTask extends TimerTask {

        private nmTransportEntry entry;

        private RetryTask(nmTransportEntry entryRetry) {
            entry = entryRetry;
        }

        @Override
        public final void run() {

            boolean join = false;
            byte[] NpduMessage = null;
            AppToNwkDataMsg outPDU = entry.retryAppMsg;
            NPDU npdu = entry.retryNPDU;

            if (npdu == null || outPDU == null) {
                LOGGER.log(Level.WARNING, "Message is null");
                return;
            }

            // The session is found again from the stored message, so it reflects the current
            // device maps.
            nmSessionEntry session = IdentifySession(outPDU);
            if (session == null) {
                LOGGER.log(Level.WARNING, "session for RetryMessage is null");
                return;
            }

            // Non-join retries advance this node's counter before building the nonce. That gives
            // each resend a counter value the receiver's replay check has not yet marked as used.
            // Join requests keep using the expected receive counter.
            if (outPDU.IsJoin() && outPDU.GetMsgType() == 1)
                join = true;
            else
                session.IncrementMyNonceCounter();
            Nonce nonce = new Nonce();
            nonce.BldNpduNonce(session, join, npdu);

            if (timeSource != null)
                npdu.SetASNSnippet(timeSource.GetASNSnippet());
            if (join)
                npdu.SetLongCounter(session.GetCorrNonceCounter());
            else
                npdu.SetShortCounter(session.GetLowByteMyNonceCounter());

            NpduMessage = EncryptNpdu(npdu, nonce.nonce, (byte) Nonce.AES_NONCE_LEN_BYTES,
                    session.GetActiveSessionKey().getKey(), NPDU.NWK_KEY_SIZE);

            // Put NpduMessage in the outgoing queue
            if (!isGateway) {
                LOGGER.log(Level.INFO, "Retry Message Processing at {0} remaining times {1}\nRetryNPDU : {2}\nInsert the message into the Network Manager outgoing queue", new Object[]{new Date().toString(), entry.GetRetryCounter(), Converter.ByteArrayToHexString(NpduMessage)});
                networkQueue.add(NpduMessage);
            } else {
                LOGGER.log(Level.INFO, "Retry Message Processing at {0} remaining times {1}\nRetryNPDU : {2}\nInsert the message into the Gateway outgoing queue", new Object[]{new Date().toString(), entry.GetRetryCounter(), Converter.ByteArrayToHexString(NpduMessage)});
                gatewayQueue.add(NpduMessage);
            }


            // The counter drops after each resend: 3, then 2, then 1, then 0, at which point the
            // timer is cancelled, the entry released and the stored messages dropped.
            entry.retryCounter--;
            // Delete retry message
            if (entry.retryCounter == 0) {
                // Cancel retry timer
                entry.retryTimer.cancel();
                entry.retryTimer = null;
                // Set not active
                entry.SetNotActive();
                entry.retryAppMsg = null;
                entry.retryNPDU = null;
            } else {
                // Schedule the next retry
                RetryTask timeOutTimer = new RetryTask(entry);
                // The next attempt is scheduled on the same Timer after another response-timer
                // delay, so cancelling that timer from a response stops every pending retry.
                entry.retryTimer.schedule(timeOutTimer, entry.GetResponseTimer().GetTime());
            }
        }
    }

    /**
     * Works like Java's >>> on int for shifts of 0..31, done by widening to an unsigned long
     * first. Shifting 0x80000000 by 31 gives 1.
     */
    private static int unsignedShift(int operand1, int operand2) {
        // Zero-fill right shift of the unsigned 32-bit value
        long aux;
        aux = 0xFFFFFFFFL & (long) operand1;
        return ((int) (aux >> operand2));
    }
}
