# Stand-in for the app's IM long-link server (the far end of the Mars stand-in, stubs/com/tencent/mars/stn/StnLogic.java), on loopback only.
# Started by server.py (--im-port); shares the HTTP stand-in's store, so its tokens log in here and its routes push.
#
# Frame, both ways, big-endian: int32 cmdId, int32 seq, int32 bodyLength, then the body. Bodies are protobuf
# (the app's proto/ImProto.kt; field numbers in the comments below).
#   cmd 1   identify: AuthRequest in (1 platform, 2 uid, 3 deviceId, 4 token, 5 appkeyId, ... 12 timestamp, 13 zip,
#           14 sessionKey, 15 sdkVersion); answer cmd 1 seq 0 AuthResponse (1 code, 2 desc), code 0 = logged in.
#           A failed identify is answered, then the socket is closed.
#   cmd 6   heartbeat, seq 0, empty: answered with the same frame.
#   cmd 3   send (seq = the client's task id): body ImMessage, head.msgType 1 = to a member (head.boxId = member id),
#           3 = to a room (head.boxId = the party room's room_id/live_id or the call's live_id); answer cmd 3, same seq,
#           MessageList with one ImMessage whose head.contentType is 13 and body a SendResult (1 errCode, 2 errMsg).
#   cmd 7   ack (sendOnly): AckRequest (1 repeated {1 seqId, 2 boxId}); moves the box's acknowledged sequence on.
#   cmd 256 push, seq 0: MessageList (1 repeated ImMessage); gzipped when the client's identify asked for zip.
#   cmd 5   kick-out push, seq 0: AuthResponse saying why; sent when the member logs in from another device.
# ImMessage: 1 head, 2 body bytes. head: 1 seqId (place in the receiver's box), 2 boxId (the box: the receiver's member
# id), 3 msgId, 4 msgType (1 member message, stored for the offline pull; 3 room message, not stored), 5 contentType
# (1 chat message, 100 custom JSON, 13 send result), 6 sendTime (ms), 7 sendId (sender's member id, "" = the server).
# Bodies of contentType 1 and 100 are MessageContentUtil (1 content): the JSON text. Pushed by the HTTP side: chat
# messages (1/1, the message as /msg/v1 shows it), call invitations (3/100, IMCustomMsg cmd "invite"), party-room
# events (1/100, ChatRoomCustomMsg; passing, so not stored).
import base64
import gzip
import json
import queue
import socket
import socketserver
import struct
import threading
import time

from store import LOCK, STORE as S, ApiError, new_id

CMD_IDENTIFY, CMD_SEND, CMD_KICK, CMD_NOOP, CMD_ACK, CMD_PUSH = 1, 3, 5, 6, 7, 256
CT_CHAT, CT_CUSTOM, CT_SEND_RESULT = 1, 100, 13
HEARTBEAT_MS = 30000
MAX_BODY = 16 * 1024 * 1024

HOST, PORT = "127.0.0.1", 8687      # what the HTTP side hands the app (set by start())
CONNS = {}                          # member id -> Conn (one logged-in connection a member)


# ---------------- protobuf wire format ----------------
def _varint(n):
    n &= (1 << 64) - 1
    out = bytearray()
    while True:
        b = n & 0x7F
        n >>= 7
        if n:
            out.append(b | 0x80)
        else:
            out.append(b)
            return bytes(out)

def encode(fields):
    """fields: (number, value) pairs; int -> varint, bool -> varint, str/bytes -> length-delimited; None/""/0 left out."""
    out = bytearray()
    for num, v in fields:
        if v is None or v == "" or v == b"" or (v is False) or (type(v) is int and v == 0):
            continue
        if isinstance(v, (bool, int)):
            out += _varint(num << 3) + _varint(int(v))
        else:
            data = v.encode("utf-8") if isinstance(v, str) else bytes(v)
            out += _varint(num << 3 | 2) + _varint(len(data)) + data
    return bytes(out)

def decode(data):
    """Returns {field number: [values]}; varints as int, length-delimited as bytes."""
    out, i = {}, 0
    while i < len(data):
        key, i = _read_varint(data, i)
        num, wire = key >> 3, key & 7
        if wire == 0:
            v, i = _read_varint(data, i)
        elif wire == 2:
            n, i = _read_varint(data, i)
            v, i = data[i:i + n], i + n
        elif wire == 1:
            v, i = data[i:i + 8], i + 8
        elif wire == 5:
            v, i = data[i:i + 4], i + 4
        else:
            raise ValueError("wire type %d" % wire)
        out.setdefault(num, []).append(v)
    return out

def _read_varint(data, i):
    shift = n = 0
    while True:
        b = data[i]
        i += 1
        n |= (b & 0x7F) << shift
        if not b & 0x80:
            return n, i
        shift += 7

def _s(f, num):
    return f[num][-1].decode("utf-8", "replace") if num in f else ""

def _i(f, num):
    v = f[num][-1] if num in f else 0
    return v - (1 << 64) if v >= 1 << 63 else v

def im_message(m):
    head = encode([(1, m["seq_id"]), (2, m["box_id"]), (3, m["msg_id"]), (4, m["msg_type"]), (5, m["content_type"]),
                   (6, m["send_time"]), (7, m["send_id"])])
    return encode([(1, head), (2, m["body"])])

def parse_im_message(data):
    f = decode(data)
    h = decode(f[1][-1]) if 1 in f else {}
    return {"seq_id": _i(h, 1), "box_id": _i(h, 2), "msg_id": _i(h, 3), "msg_type": _i(h, 4), "content_type": _i(h, 5),
            "send_time": _i(h, 6), "send_id": _s(h, 7), "body": f[2][-1] if 2 in f else b""}

def message_list(msgs):
    return encode([(1, im_message(m)) for m in msgs])

def content_body(text):
    return encode([(1, text)])

def content_text(body):
    return _s(decode(body), 1)


# ---------------- boxes (in the shared store) ----------------
def box(mid):
    return S.im_boxes.setdefault(str(mid), {"seq": 0, "acked": 0, "msgs": []})

def config_json(mid):
    """The zy_im_config string: where the long link is and how it talks."""
    with LOCK:
        acked = box(mid)["acked"]
    return json.dumps({"domain": HOST, "port": str(PORT), "heartBeatGap": HEARTBEAT_MS, "pullOfflineGap": 60000,
                       "isEncrypt": False, "isZip": False, "minBoxSeqId": acked})

def deliver(to, msg_type, content_type, body, send_id="", keep=None):
    """Puts one message in member `to`'s box (kept for the offline pull when msg_type is 1, unless keep is False)
    and pushes it if the member is online."""
    with LOCK:
        b = box(to)
        b["seq"] += 1
        m = {"seq_id": b["seq"], "box_id": int(to), "msg_id": new_id(), "msg_type": msg_type,
             "content_type": content_type, "send_time": int(time.time() * 1000), "send_id": str(send_id or ""), "body": body}
        if (msg_type == 1) if keep is None else keep:
            b["msgs"].append(m)
        c = CONNS.get(str(to))
        if c is not None:
            c.push([m])
        return m

def push_custom(to, obj, msg_type=1, send_id="", keep=None):
    """A custom JSON message (contentType 100): msg_type 1 reaches the app's message listeners, 3 its room listeners."""
    return deliver(to, msg_type, CT_CUSTOM, content_body(json.dumps(obj, ensure_ascii=False, default=list)), send_id, keep)

def offline(mid, since, limit=100):
    """The member's stored messages after box sequence `since`: (base64 ImMessage list, is_end)."""
    with LOCK:
        msgs = [m for m in box(mid)["msgs"] if m["seq_id"] > since]
    return [base64.b64encode(im_message(m)).decode("ascii") for m in msgs[:limit]], len(msgs) <= limit

def online(mid):
    with LOCK:
        return str(mid) in CONNS


# ---------------- connections ----------------
class Conn:
    def __init__(self, sock):
        self.sock, self.uid, self.device, self.zip = sock, None, "", False
        self.out = queue.Queue()
        self.closed = False
        self.writer = threading.Thread(target=self._write_loop, daemon=True)
        self.writer.start()

    def send(self, cmd, seq, body=b""):
        if not self.closed:
            self.out.put(struct.pack(">iii", cmd, seq, len(body)) + body)

    def push(self, msgs):
        data = message_list(msgs)
        self.send(CMD_PUSH, 0, gzip.compress(data) if self.zip else data)

    def close(self):
        if not self.closed:
            self.closed = True
            self.out.put(None)

    def _write_loop(self):
        while True:
            frame = self.out.get()
            try:
                if frame is None:
                    self.sock.shutdown(socket.SHUT_RDWR)
                    return
                self.sock.sendall(frame)
            except OSError:
                self.closed = True
                return


def _recv(sock, n):
    buf = b""
    while len(buf) < n:
        chunk = sock.recv(n - len(buf))
        if not chunk:
            raise ConnectionError("closed")
        buf += chunk
    return buf

class Handler(socketserver.BaseRequestHandler):
    def handle(self):
        sock = self.request
        sock.settimeout(3 * HEARTBEAT_MS / 1000.0)     # three missed heartbeats drop the link
        conn = Conn(sock)
        try:
            while not conn.closed:
                cmd, seq, length = struct.unpack(">iii", _recv(sock, 12))
                if length < 0 or length > MAX_BODY:
                    break
                on_frame(conn, cmd, seq, _recv(sock, length) if length else b"")
        except (OSError, ConnectionError, ValueError, IndexError, struct.error):
            pass
        finally:
            with LOCK:
                if conn.uid is not None and CONNS.get(conn.uid) is conn:
                    del CONNS[conn.uid]
            conn.close()
            conn.writer.join(5)      # what is queued (a refusal, a kick) goes out before the socket is closed

def on_frame(conn, cmd, seq, body):
    if cmd == CMD_NOOP:
        conn.send(CMD_NOOP, 0)
    elif cmd == CMD_IDENTIFY:
        identify(conn, body)
    elif conn.uid is None:
        if seq != 0:
            conn.send(cmd, seq, send_result(0, 0, 0, 401, "not logged in"))
    elif cmd == CMD_ACK:
        ack(conn, body)
    elif cmd == CMD_SEND:
        conn.send(CMD_SEND, seq, send_msg(conn, body))
    elif seq != 0:
        conn.send(cmd, seq, send_result(0, 0, 0, 404, "unknown command %d" % cmd))

def identify(conn, body):
    f = decode(body)
    uid, token, device = _s(f, 2), _s(f, 4), _s(f, 3)
    with LOCK:
        mid = S.tokens.get(token)
        if not uid or mid is None or mid != uid or uid not in S.members:
            code, desc = 401, "token is not valid for this member"
        else:
            code, desc = 0, "ok"
            old = CONNS.get(uid)
            if old is not None and old is not conn:
                if old.device != device:
                    old.send(CMD_KICK, 0, encode([(1, 5), (2, "logged in on another device")]))
                old.close()
            conn.uid, conn.device, conn.zip = uid, device, bool(_i(f, 13))
            CONNS[uid] = conn
    conn.send(CMD_IDENTIFY, 0, encode([(1, code), (2, desc)]))
    if code != 0:
        conn.close()

def ack(conn, body):
    with LOCK:
        b = box(conn.uid)
        for entry in decode(body).get(1, []):
            e = decode(entry)
            if str(_i(e, 2)) == conn.uid and _i(e, 1) <= b["seq"]:
                b["acked"] = max(b["acked"], _i(e, 1))

def send_result(box_id, msg_id, msg_type, code, desc):
    return message_list([{"seq_id": 0, "box_id": box_id, "msg_id": msg_id, "msg_type": msg_type,
                          "content_type": CT_SEND_RESULT, "send_time": int(time.time() * 1000), "send_id": "",
                          "body": encode([(1, code), (2, desc)])}])

def room_members(key):
    """Members of the party room (room_id or live_id) or of the 1-to-1 call (live_id) numbered `key`."""
    r = S.party_rooms.get(key) or next((x for x in S.party_rooms.values() if x["live_id"] == key), None)
    if r is not None and r["open"]:
        return list(r["audience"])
    c = S.love_rooms.get(key)
    return list(c["members"]) if c is not None and c["status"] in (1, 2) else None

def send_msg(conn, body):
    """A message the client sent: stored, pushed to its receivers, answered with a send result."""
    m = parse_im_message(body)
    frm, key = conn.uid, m["box_id"]
    with LOCK:
        try:
            if m["msg_type"] == 1:
                to = S.member(key, False)
                if to is None:
                    raise ApiError(404, "no such member")
                if m["content_type"] == CT_CHAT:
                    import routes_social     # stores it with the HTTP chats; post_msg pushes it
                    sent = routes_social.post_msg(frm, to["id"], "TextDef", content_text(m["body"]))
                    msg_id = int(sent["msg_id"])
                else:
                    if S.relation_type(to["id"], frm) in (4, 8):
                        raise ApiError(33001, "you have been blocked")
                    msg_id = deliver(to["id"], 1, m["content_type"], m["body"], frm)["msg_id"]
            elif m["msg_type"] == 3:
                members = room_members(key)
                if members is None or frm not in members:
                    raise ApiError(31005, "not in this room")
                msg_id = new_id()
                for to in members:
                    if to != frm:
                        deliver(to, 3, m["content_type"], m["body"], frm)
            else:
                raise ApiError(400, "unknown msgType %d" % m["msg_type"])
        except ApiError as e:
            return send_result(key, 0, m["msg_type"], e.code, e.msg)
    return send_result(key, msg_id, m["msg_type"], 0, "")


class Server(socketserver.ThreadingTCPServer):
    daemon_threads = True
    allow_reuse_address = True

def start(port, host="127.0.0.1"):
    """Serves the long link on 127.0.0.1:port in a background thread; `host` is the address handed to the app."""
    global HOST, PORT
    srv = Server(("127.0.0.1", port), Handler)
    HOST, PORT = host, srv.server_address[1]
    threading.Thread(target=srv.serve_forever, daemon=True).start()
    return srv
