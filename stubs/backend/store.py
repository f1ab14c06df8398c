# Stand-in for the app's own backend server: the in-memory store, route registry and shared helpers.
import base64
import hashlib
import itertools
import random
import struct
import threading
import time
import zlib

LOCK = threading.RLock()
ROUTES = {}          # (METHOD, path) -> (handler, needs_auth)
START_COINS = [0]    # coins a member signed up here starts with (server.py --start-coins)
COIN_SELLERS = set()  # device ids whose members sell coins as agents (server.py --coin-seller)
ANCHORS = set()  # device ids whose members sign up as anchors, role 1 (server.py --anchor)
SMS_CODE = [None]  # the code every SMS "texts" (server.py --sms-code), else a random one
TOKEN_TTL = [0]  # seconds a login's token is taken until the app renews it (/v3/login), 0: for ever (server.py --token-ttl)
FANS = [0]  # how many seeded members follow each member signed up here (server.py --fans)
ROOM_GUEST = [None]  # the seeded member (nickname) who joins a room a member opens, a moment later (server.py --room-guest)
MATCH_TAB = ["videoListTab"]  # the A/B value match_button_ab: the tab whose random-match entry shows (server.py --match-tab)
MATCH_DELAY = [4.0]  # seconds a random match takes to pair a member with another (server.py --match-delay)
_ids = itertools.count(100001)

class ApiError(Exception):
    def __init__(self, code, msg, http=200):
        super().__init__(msg)
        self.code, self.msg, self.http = code, msg, http

class Raw:
    """An answer sent as it is, for the calls whose return type is the bean itself rather than the envelope."""

    def __init__(self, obj):
        self.obj = obj

def route(method, *paths, auth=True):
    def reg(fn):
        for p in paths:
            ROUTES[(method, p)] = (fn, auth)
        return fn
    return reg

def new_id():
    return next(_ids)

def now():
    return int(time.time())

def today():
    return time.strftime("%Y-%m-%d")

def solid_png(rgb, size=16):
    """A size x size PNG of one colour: the placeholder art the stand-in serves."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress((b"\0" + bytes(rgb) * size) * size)) + chunk(b"IEND", b""))

def solid_gif(rgb):
    """A one-pixel GIF of one colour (a sticker's art)."""
    return b"GIF89a\1\0\1\0\x80\0\0" + bytes(rgb) + b"\0\0\0,\0\0\0\0\1\0\1\0\0\2\2\x44\1\0;"

def token_for(seed):
    return hashlib.sha1(("%s-%s-%s" % (seed, time.time(), random.random())).encode()).hexdigest()

class Store:
    def __init__(self):
        self.members = {}        # id(str) -> member dict
        self.tokens = {}         # access token -> member id
        self.expires = {}        # a login's access token -> when it stops being taken (--token-ttl)
        self.codes = {}          # long-lived login code (member "token") -> member id
        self.device_ids = {}     # device id -> member id
        self.phones = {}         # phone -> member id
        self.google_ids = {}     # google id_token -> member id
        self.captchas = {}       # phone/mail -> captcha
        self.follows = set()     # (follower, followed)
        self.blocks = set()      # (blocker, blocked)
        self.thumbs = {}         # (from, to) -> 1
        self.visits = []         # (visitor, visited, ts)
        self.reports = []
        self.settings = {}       # member id -> dict of switches
        self.signs = {}          # member id -> list of dates signed
        self.coins = {}          # member id -> coin balance
        self.beans = {}          # member id -> income beans
        self.backpack = {}       # member id -> {gift_id: count}
        self.props_in_use = {}   # member id -> {gift_type: id}
        self.gifts = {}          # gift id -> gift dict
        self.gift_log = []       # dicts: from, to, gift_id, count, room_id, ts
        self.products = []
        self.orders = {}         # out_trade_no -> order
        self.love_rooms = {}     # live_id -> call room
        self.match_waits = {}    # member id -> when the member began to wait for a random match
        self.party_rooms = {}    # room_id -> party room
        self.swipes = {}         # (from, to) -> like/dislike
        self.moments = {}        # moment id -> moment
        self.comments = {}       # comment id -> comment
        self.notifications = {}  # member id -> list of notifications
        self.chats = {}          # conversation id -> conversation
        self.quick_msgs = {}     # member id -> list of {id, rank, content}
        self.call_records = []
        self.uploads = {}        # file id -> (content_type, bytes, name)
        # the gifts' icon (the gifts name none): a small solid orange square
        self.uploads["gift.png"] = ("image/png", base64.b64decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGUlEQVR42mP438PwnxLMMGrAqAGjBgwXAwDnaIof3oaXhAAAAABJRU5ErkJggg=="), "gift.png")
        self.cp = {}             # apply id -> cp application
        self.logs = []           # uploaded client logs / events / reports of no interest to answers
        self.im_boxes = {}       # member id -> IM box: {"seq", "acked", "msgs"} (im_server.py)
        self.seed()

    # ---- seed: data the stand-in makes up at start ----
    def seed(self):
        names = [("Lina", 1, "PH", "Philippines"), ("Maya", 1, "CO", "Colombia"), ("Sofia", 1, "BR", "Brazil"),
                 ("Aiko", 1, "JP", "Japan"), ("Nadia", 1, "ID", "Indonesia"), ("Omar", 0, "EG", "Egypt"),
                 ("Ravi", 0, "IN", "India"), ("Tom", 0, "US", "United States")]
        for i, (nick, sex, nat, nat_name) in enumerate(names):
            m = self.make_member(nick, sex=sex, nation=nat, national_name=nat_name, role=1 if sex == 1 else 0)
            m["online_status"], m["seed"] = (2 if i % 3 else 3), True   # seeded members answer calls at once
            m["price"] = 60 + 20 * (i % 3) if m["role"] == 1 else 0
            self.coins[m["id"]] = 500
        gift_names = ["Rose", "Heart", "Kiss", "Teddy", "Crown", "Rocket", "Castle", "Ring"]
        for i, n in enumerate(gift_names):
            gid = i + 1
            self.gifts[gid] = {"id": gid, "gift_id": gid, "name": n, "price": [1, 10, 20, 99, 299, 999, 1999, 520][i],
                               "icon_url": "", "gift_type": 1, "category": 1, "desc": "", "count": 1,
                               "box_id": 1 if i < 5 else 2,
                               # the amounts the gift panel offers (Gift.batch_items; default_num_index picks the first)
                               "batch_items": [{"num": n, "icon_url": None} for n in (1, 10, 99, 520)], "default_num_index": 1}
        self.products = [
            {"product_id": "coin_%d" % c, "id": "coin_%d" % c, "product_uuid": "p-coin-%d" % c, "sku_type": 3, "sku_count": c,
             "present_count": c // 10, "payment_dollar": str(p), "currency_price": "$%s" % p, "price_currency_code": "USD",
             "price_amount_micros": int(p * 1000000), "is_subs": False, "pay_func": "google_pay", "category": "coin"}
            for c, p in [(60, 0.99), (300, 4.99), (650, 9.99), (1400, 19.99), (3800, 49.99)]
        ] + [{"product_id": "vip_month", "id": "vip_month", "product_uuid": "p-vip-month", "sku_type": 11, "sku_count": 1, "present_count": 0,
              "payment_dollar": "9.99", "currency_price": "$9.99", "price_currency_code": "USD",
              "price_amount_micros": 9990000, "is_subs": True, "pay_func": "google_pay", "category": "vip"}]
        anchors = [m for m in self.members.values() if m["role"] == 1]
        for i, a in enumerate(anchors[:2]):
            self.open_party_room(a, "%s's party" % a["nickname"], "Welcome!", mode=1 + i)
        cp_room = self.party_rooms[int(anchors[1]["id"])]   # the CP room: a seeded member on its guest seat of mic 3
        cp_room["seats"][3] = anchors[3]["id"]
        cp_room["audience"].append(anchors[3]["id"])
        for i, a in enumerate(anchors):
            self.add_moment(a, "Hello from %s #%d" % (a["nickname"], i + 1), [])

    def seed_avatars(self, base):
        """The seeded members' avatars, served here: a plain square of a colour each, <base>/files/avatar_<n>.png."""
        colours = [(126, 87, 194), (0, 137, 123), (229, 57, 53), (30, 136, 229), (251, 140, 0), (67, 160, 71),
                   (94, 53, 177), (109, 76, 65)]
        for i, m in enumerate(m for m in self.members.values() if m.get("seed")):
            self.uploads["avatar_%d.png" % i] = ("image/png", solid_png(colours[i % len(colours)]), "avatar.png")
            m["avatar"] = m["avatar_url"] = "%s/files/avatar_%d.png" % (base, i)

    def make_member(self, nickname, sex=0, nation="US", national_name="United States", role=0, **extra):
        mid = str(new_id())
        m = {"id": mid, "member_id": mid, "uid": mid, "nickname": nickname, "sex": sex, "age": 24, "birthday": "2000-01-01",
             "role": role, "avatar": "", "avatar_url": "", "nation": nation, "national_name": national_name,
             "national_flag": "", "system_language": "en", "language": ["en"], "describe": "", "profession": "",
             "education": "", "height": None, "weight": None, "tags": [], "albums": [], "videos": [], "whatsapp": "",
             "created_at": now(), "is_online": True, "online_status": 2, "price": 0, "visitor_account": False,
             "phone": None, "mic_id": 0}
        m.update(extra)
        self.members[mid] = m
        self.coins.setdefault(mid, START_COINS[0])
        self.beans.setdefault(mid, 0)
        for fan in [f for f in self.members.values() if f.get("seed")][:FANS[0]]:
            self.follows.add((fan["id"], mid))
        return m

    def login(self, m):
        tok = token_for(m["id"])
        self.tokens[tok] = m["id"]
        if not m.get("code"):
            m["code"] = token_for("code" + m["id"])
            self.codes[m["code"]] = m["id"]
        return tok

    def member(self, key, required=True):
        """Finds a member by id or member_id."""
        if key is not None:
            key = str(key)
            if key in self.members:
                return self.members[key]
            for m in self.members.values():
                if m.get("member_id") == key or m.get("uid") == key:
                    return m
        if required:
            raise ApiError(10006, "member not found")
        return None

    def coin_sellers(self, viewer=None):
        """The coin-selling agents (members signed up from a --coin-seller device), other than the viewer."""
        return [self.members[m] for d, m in self.device_ids.items()
                if d in COIN_SELLERS and m in self.members and (viewer is None or m != viewer["id"])]

    def is_coin_seller(self, mid):
        """1 for a coin agent (signed up from a --coin-seller device), else 0: Member.is_coin_seller."""
        return int(any(d in COIN_SELLERS and m == mid for d, m in self.device_ids.items()))

    # ---- relations ----
    def relation_type(self, a, b):
        """RelationBean.type: 0 none, 1 follow, 2 followed, 3 friend, 4 black, 5 be black, 8 both black."""
        if (a, b) in self.blocks and (b, a) in self.blocks:
            return 8
        if (a, b) in self.blocks:
            return 4
        if (b, a) in self.blocks:
            return 5
        f, g = (a, b) in self.follows, (b, a) in self.follows
        return 3 if f and g else 1 if f else 2 if g else 0

    # intimacy levels: the level is the number of these values the pair's intimacy has reached
    INTIMACY_LEVELS = [1, 100, 500, 2000, 10000]

    def intimacy(self, a, b):
        """The app's LevelIntimacy between two members: the coins either spent on the other (gifts, paid calls)."""
        pair = {str(a), str(b)}
        value = sum(g["price"] * g["count"] for g in self.gift_log if {g["from"], g["to"]} == pair)
        value += sum(r.get("coins", 0) for r in self.call_records if {r["caller"], r["callee"]} == pair)
        level = sum(1 for t in self.INTIMACY_LEVELS if value >= t)
        nxt = self.INTIMACY_LEVELS[min(level, len(self.INTIMACY_LEVELS) - 1)]
        return {"level": level, "intimacy": value, "next_level_intimacys": nxt}

    def follow_type(self, a, b):
        f, g = (a, b) in self.follows, (b, a) in self.follows
        return 9 if f and g else 1 if f else 2 if g else 0

    def view(self, m, viewer=None, full=False):
        """The Member bean as the app reads it, computed for the viewer."""
        if m is None:
            return None
        mid = m["id"]
        v = {k: m[k] for k in ("id", "member_id", "nickname", "sex", "age", "birthday", "role", "avatar", "avatar_url",
                               "nation", "national_name", "national_flag", "system_language", "language", "describe",
                               "profession", "education", "height", "weight", "tags", "whatsapp", "created_at",
                               "visitor_account", "mic_id")}
        v["member_uid"] = mid
        # the love declaration the app saves as "pledge" (kept as the member's describe), read back as love.pledge
        v["love"] = {"pledge": m["describe"]} if m.get("describe") else None
        v["is_online"] = m.get("is_online", False)
        v["online_status"] = m.get("online_status", 0)
        v["follow_num"] = sum(1 for a, b in self.follows if a == mid)
        v["followed_num"] = sum(1 for a, b in self.follows if b == mid)
        v["moment_count"] = sum(1 for x in self.moments.values() if x["member_id"] == mid)
        v["video_cost"] = m.get("price", 0)
        v["is_coin_seller"] = self.is_coin_seller(mid)
        v["is_set_password"] = m.get("is_set_password", False)  # set by /members/v1/password
        if viewer is not None:
            v["follow_type"] = self.follow_type(viewer["id"], mid)
        if full:
            # the app's album Picture names its url "path"
            v["album"] = {"pictures": [dict(a, path=a["url"]) for a in m.get("albums", [])]}
            v["albums_mix"] = m.get("albums", [])
            v["upload_video"] = m.get("videos", [])
            v["visit_num"] = sum(1 for x in self.visits if x[1] == mid)
            v["phone"] = m.get("phone") if viewer is not None and viewer["id"] == mid else None
        return v

    def coin_view(self, mid):
        return {"coin": self.coins.get(mid, 0), "bean": self.beans.get(mid, 0), "bean_link": None,
                "private_call_1v1_card": "0", "private_call_exp_card": "0", "random_match_card": "0",
                "video_card_count": "0"}

    def spend(self, mid, amount):
        if self.coins.get(mid, 0) < amount:
            raise ApiError(10004, "insufficient coins")
        self.coins[mid] = self.coins.get(mid, 0) - amount

    # ---- party rooms (seeded here too) ----
    def open_party_room(self, owner, name, desc, mode=1, room_type=1):
        room_id = int(owner["id"])  # a member's own room carries the member's id (the app checks owner by it)
        r = {"room_id": room_id, "live_id": new_id(), "owner": owner["id"], "room_name": name, "room_desc": desc,
             "mode": mode, "room_type": room_type, "seats": {1: owner["id"]}, "mic_requests": [], "invites": {},
             "admins": [], "banned": [], "audience": [owner["id"]], "chat": [], "mic_off": set(), "auto_mic": False,
             "open": True, "created_at": now(), "opened_at": now()}
        self.party_rooms[room_id] = r
        return r

    # ---- moments ----
    def add_moment(self, m, content, pics, video=None):
        mo = {"moment_id": new_id(), "member_id": m["id"], "content": content, "pics": pics, "video": video,
              "created_at": now(), "likes": set(), "status": 1}
        self.moments[mo["moment_id"]] = mo
        return mo

    def notify(self, to, kind, frm, moment_id=None, text=None, comment=None):
        """A comment's notification names its thread (comment_id, the top comment) and, for a reply, the reply (reply_id):
        what an answer from the notification answers."""
        if to == frm:
            return
        self.notifications.setdefault(to, []).append(
            {"id": new_id(), "notification_type": kind, "from": frm, "moment_id": moment_id, "content": text,
             "comment_id": (comment["parent"] or comment["comment_id"]) if comment else None,
             "reply_id": comment["comment_id"] if comment and comment["parent"] else None, "created_at": now(), "is_read": False})

STORE = Store()

def as_int(v, default=0):
    try:
        return int(v)
    except (TypeError, ValueError):
        try:
            return int(float(v))
        except (TypeError, ValueError):
            return default

def page(items, pg, size, first=1):
    """Page-number paging: returns (items of that page, is_over)."""
    size = max(1, as_int(size, 20))
    pg = max(first, as_int(pg, first))
    start = (pg - first) * size
    chunk = items[start:start + size]
    return chunk, start + size >= len(items)

def after(items, last_id, size, key):
    """Cursor paging over items sorted newest first: the items after the one whose key is last_id."""
    size = max(1, as_int(size, 10))
    if last_id not in (None, "", "0", 0):
        ids = [str(i[key]) for i in items]
        if str(last_id) in ids:
            items = items[ids.index(str(last_id)) + 1:]
    chunk = items[:size]
    return chunk, len(items) <= size, (str(chunk[-1][key]) if chunk else "")
