# Stand-in for the app's own backend server (HTTP, routing and the response envelope), on loopback only.
# Start: python3 stubs/backend/server.py --port 8686 (the IM long link on --im-port, default any free port: im_server.py)
import argparse
import email.parser
import email.policy
import json
import math
import os
import sys
import time
import traceback
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))

from store import LOCK, ROUTES, START_COINS, COIN_SELLERS, ANCHORS, SMS_CODE, TOKEN_TTL, FANS, MATCH_TAB, ROOM_GUEST, MATCH_DELAY, STORE, ApiError, Raw  # noqa: E402
import routes_member  # noqa: E402,F401  (registers routes)
import routes_live  # noqa: E402,F401
import routes_social  # noqa: E402,F401
import im_server  # noqa: E402

class Ctx:
    """One request: merged parameters (query, form, JSON body, multipart fields), files and the caller."""

    def __init__(self, handler, path, params, files, me, token):
        self.handler, self.path, self.params, self.files, self.me, self.token = handler, path, params, files, me, token
        host = handler.headers.get("Host") or "127.0.0.1:%d" % handler.server.server_port
        self.base = "http://%s" % host

    def get(self, *names, default=None):
        for n in names:
            v = self.params.get(n)
            if v not in (None, ""):
                return v
        return default

    def list(self, name):
        v = self.params.get(name)
        if v is None:
            v = self.params.get(name + "[]")
        if v is None:
            return []
        if isinstance(v, list):
            return [str(x) for x in v]
        s = str(v).strip()
        if s.startswith("["):
            try:
                return [str(x) for x in json.loads(s)]
            except ValueError:
                pass
        return [x.strip() for x in s.split(",") if x.strip()]

def add_param(params, k, v):
    if k in params:
        old = params[k]
        params[k] = (old if isinstance(old, list) else [old]) + [v]
    else:
        params[k] = v

def parse_body(headers, body, params, files):
    ctype = headers.get("Content-Type", "")
    if not body:
        return
    if ctype.startswith("application/json") or body[:1] in (b"{", b"["):
        try:
            data = json.loads(body.decode("utf-8"))
        except ValueError:
            return
        if isinstance(data, dict):
            for k, v in data.items():
                params[k] = v
        return
    if ctype.startswith("multipart/"):
        msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
            b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
        # each part's bytes as sent: the e-mail parser rewrites line ends inside binary data (a photo)
        raw = [c[c.find(b"\r\n\r\n") + 4:-2] for c in body.split(b"--" + msg.get_boundary().encode())[1:-1]]
        for part, data in zip(msg.iter_parts(), raw):
            name = part.get_param("name", header="content-disposition")
            fname = part.get_filename()
            if fname is not None:
                files.append({"name": name, "filename": fname, "type": part.get_content_type(), "data": data})
            elif name:
                add_param(params, name, data.decode("utf-8", "replace"))
        return
    for k, v in parse_qsl(body.decode("utf-8", "replace"), keep_blank_values=True):
        add_param(params, k, v)

def envelope(code, error, data):
    return {"code": code, "error": error, "data": data}

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "BackendStandIn/1"

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.command, fmt % args))

    def send_json(self, http, obj):
        raw = json.dumps(obj, ensure_ascii=False, default=list).encode("utf-8")
        self.send_response(http)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def handle_any(self):
        parts = urlsplit(self.path)
        path = "/" + parts.path.strip("/")
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        if path.startswith("/files/") and self.command == "GET":
            return self.send_file(path[len("/files/"):])
        if path.startswith("/h5/") and self.command == "GET":
            return self.send_page(path[len("/h5/"):])
        key = (self.command, path)
        if key not in ROUTES and path.startswith("/base/"):
            key = (self.command, path[len("/base"):])   # the pay client's base URL ends in /base/
        if key not in ROUTES:
            return self.send_json(404, envelope(404, "no such endpoint: %s %s" % (self.command, path), None))
        fn, needs_auth = ROUTES[key]
        params, files = {}, []
        for k, v in parse_qsl(parts.query, keep_blank_values=True):
            add_param(params, k, v)
        parse_body(self.headers, body, params, files)
        token = (self.headers.get("Authorization") or "").strip()
        if token.lower().startswith("bearer "):
            token = token[7:].strip()
        with LOCK:
            me = STORE.members.get(STORE.tokens.get(token)) if token and time.time() < STORE.expires.get(token, math.inf) else None
            if needs_auth and me is None:
                return self.send_json(401, envelope(401, "not logged in", None))
            ctx = Ctx(self, path, params, files, me, token)
            try:
                data = fn(ctx)
            except ApiError as e:
                return self.send_json(e.http, envelope(e.code, e.msg, None))
            except Exception as e:  # a bug in the stand-in: report it as a server error
                traceback.print_exc()
                return self.send_json(500, envelope(500, "server error: %s" % e, None))
        if isinstance(data, Raw):
            return self.send_json(200, data.obj)
        self.send_json(200, envelope(0, None, data))

    def send_file(self, fid):
        with LOCK:
            item = STORE.uploads.get(fid)
        if item is None:
            return self.send_json(404, envelope(404, "no such file", None))
        ctype, data, _ = item
        self.send_response(200)
        self.send_header("Content-Type", ctype or "application/octet-stream")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_page(self, name):
        """The web pages the app opens (its H5 addresses point here): a plain page named for what it is."""
        raw = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head>"
               "<body><h1>%s</h1></body></html>" % (name, name)).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "text/html; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    do_GET = do_POST = do_PUT = do_DELETE = handle_any

def main():
    ap = argparse.ArgumentParser(description="Stand-in for the app's backend server")
    ap.add_argument("--port", type=int, default=8686)
    ap.add_argument("--im-port", type=int, default=0, help="port of the IM long link (im_server.py); 0: any free port")
    ap.add_argument("--im-host", default="127.0.0.1", help="IM address handed to the app in zy_im_config")
    ap.add_argument("--start-coins", type=int, default=0, help="coins each member signed up here starts with")
    ap.add_argument("--coin-seller", action="append", default=[], help="device id whose member sells coins as an agent")
    ap.add_argument("--anchor", action="append", default=[], help="device id whose member signs up as an anchor")
    ap.add_argument("--token-ttl", type=float, default=0, help="seconds a login's token is taken before the app must renew it (/v3/login)")
    ap.add_argument("--sms-code", help="the code every SMS the stand-in texts carries (default: a random one)")
    ap.add_argument("--fans", type=int, default=0, help="how many seeded members follow each member signed up here")
    ap.add_argument("--match-tab", default="videoListTab", help="the tab whose random-match entry the A/B value shows (videoListTab or cardSlideTab)")
    ap.add_argument("--room-guest", help="a seeded member (nickname) who joins each room a member opens a moment later, and asks for a seat where the owner must agree")
    ap.add_argument("--match-delay", type=float, default=4.0, help="seconds a random match takes to find a partner (0: at once)")
    args = ap.parse_args()
    SMS_CODE[0] = args.sms_code
    TOKEN_TTL[0] = args.token_ttl
    START_COINS[0] = args.start_coins
    COIN_SELLERS.update(args.coin_seller)
    ANCHORS.update(args.anchor)
    FANS[0] = args.fans
    MATCH_TAB[0] = args.match_tab
    ROOM_GUEST[0] = args.room_guest
    MATCH_DELAY[0] = args.match_delay
    # The HTTP port first: the IM link's free port (0) could otherwise be the very port the caller chose for HTTP.
    httpd = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    STORE.seed_avatars("http://127.0.0.1:%d" % args.port)
    im = im_server.start(args.im_port, args.im_host)
    print("backend stand-in on http://127.0.0.1:%d/ (%d endpoints), IM long link on 127.0.0.1:%d"
          % (args.port, len(ROUTES), im.server_address[1]), flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
