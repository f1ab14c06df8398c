# Stand-in for the app's own backend server: accounts, login, members, relations, reports, tasks and device calls.
import colorsys
import hashlib
import io
import random
import time
import zipfile

import im_server
from store import ANCHORS, MATCH_TAB, SMS_CODE, TOKEN_TTL, STORE as S, ApiError, Raw, as_int, new_id, now, page, route, solid_gif, solid_png, today, token_for

EDITABLE = ("nickname", "birthday", "age", "sex", "describe", "profession", "education", "height", "weight",
            "whatsapp", "avatar", "avatar_url", "language", "pledge", "national_name", "nation", "system_language",
            "purpose", "constellation")

# The home tabs the app shows, in bar order (the app's TabType keys; "friendsTab" is the app's own friends tab).
SHOW_TABS = ["videoListTab", "cardSlideTab", "facebookVideoListTab", "partyListTab", "momentListTab", "messageTab", "friendsTab",
             "mineTab"]

def login_bean(m, is_new, kind):
    tok = S.login(m)
    S.codes[tok] = m["id"]
    if TOKEN_TTL[0]:
        S.expires[tok] = time.time() + TOKEN_TTL[0]
    bean = S.view(m, m, full=True)
    bean.update({"token": tok, "member": S.view(m, m, full=True), "auth_id": m["id"], "is_new": is_new,
                 "is_register": True, "type": kind, "zy_token": tok, "zy_im_open": True, "zy_im_config": im_server.config_json(m["id"]),
                 "show_tab_list": SHOW_TABS, "landing_page": "home"})
    bean["member"].update({"show_tab_list": SHOW_TABS, "landing_page": "home"})   # Member carries them too (the app keeps the member)
    if is_new and kind in ("facebook", "google"):   # a new third-party account fills the app's register wizard first
        m["registered"] = False
    if m.get("registered") is False:
        bean.update({"is_register": False, "sex": None})
    return bean

def device_id(ctx):
    return ctx.get("device_id") or ctx.handler.headers.get("DeviceId") or "device-unknown"


# ---------------- auth ----------------
@route("GET", "/auth/v1/device_auth_switch", auth=False)
def device_auth_switch(ctx):
    req = {"avatar_is_required": False, "nickname_is_required": True, "birthday_is_required": True,
           "purpose_is_required": False, "gender_is_required": True, "moment_is_required": False}
    return {"auto_device_seconds": 0, "device_auth_switch": "on", "google_auth_hidden_others": "off",
            "facebook_auth_switch": "off", "fakebook_auth_switch": "on", "male_register_switch": req,
            "female_register_switch": req, "eea_dma": {"show_alert": False, "is_eea_user": False},
            "purpose_option": [], "register_reward_tips": None, "is_guide_remaing_items": False}

@route("POST", "/auth/v1/device_auth", auth=False)
def device_auth(ctx):
    did = device_id(ctx)
    mid = S.device_ids.get(did)
    if mid:
        return login_bean(S.members[mid], False, "device")
    m = S.make_member("Guest%04d" % random.randint(0, 9999), visitor_account=True, role=1 if did in ANCHORS else 0)
    m["brand_info"] = ctx.get("brand_info")
    S.device_ids[did] = m["id"]
    return login_bean(m, True, "device")

@route("POST", "/auth/v1/fakebook_auth", auth=False)
def fakebook_auth(ctx):
    did = "fb:" + device_id(ctx)
    mid = S.device_ids.get(did)
    if mid:
        return login_bean(S.members[mid], False, "facebook")
    m = S.make_member("User%04d" % random.randint(0, 9999), role=1 if device_id(ctx) in ANCHORS else 0)
    S.device_ids[did] = m["id"]
    return login_bean(m, True, "facebook")

@route("POST", "/auth/v1/google_auth", auth=False)
def google_auth(ctx):
    gid = ctx.get("id_token")
    if not gid:
        raise ApiError(10002, "id_token is required")
    mid = S.google_ids.get(gid)
    if mid:
        return login_bean(S.members[mid], False, "google")
    m = S.make_member("User%04d" % random.randint(0, 9999))
    S.google_ids[gid] = m["id"]
    return login_bean(m, True, "google")

@route("POST", "/auth/v1/register", auth=False)
def register(ctx):
    """The register wizard's answers for an account a login made: nickname, sex (0 male, 1 female), birthday yyyyMMdd."""
    m = S.members.get(ctx.get("auth_id"))
    if m is None:
        raise ApiError(10002, "unknown auth_id")
    b = str(ctx.get("birthday", default="") or "")
    if len(b) == 8:
        m["birthday"] = "%s-%s-%s" % (b[:4], b[4:6], b[6:])
        m["age"] = int(today()[:4]) - int(b[:4])
    m["nickname"] = ctx.get("nickname") or m["nickname"]
    m["sex"] = as_int(ctx.get("sex"), m["sex"])
    m["visitor_account"] = False
    m["registered"] = True
    return login_bean(m, False, "register")

@route("PUT", "/auth/v1/send_captcha", auth=False)
def send_captcha(ctx):
    phone = ctx.get("phone")
    if not phone:
        raise ApiError(10002, "phone is required")
    full = "%s%s" % (ctx.get("phone_area", default=""), phone)
    code = SMS_CODE[0] or "%04d" % random.randint(0, 9999)
    S.captchas[full] = S.captchas[phone] = code
    print("captcha for %s: %s" % (full, code), flush=True)   # the stand-in's "SMS"
    return {"phone": phone, "phone_area": ctx.get("phone_area"), "expire_seconds": 300, "interval": 60,
            "captcha": code}

@route("POST", "/auth/v1/phone_auth", auth=False)
def phone_auth(ctx):
    phone, captcha = ctx.get("phone"), ctx.get("captcha")
    if not phone or S.captchas.get(phone) != captcha:
        raise ApiError(20004, "wrong captcha")
    S.captchas.pop(phone, None)
    mid = S.phones.get(phone)
    if ctx.get("auth_id") and ctx.get("auth_id") in S.members and not mid:   # binding a phone to an account
        mid = ctx.get("auth_id")
        S.phones[phone] = mid
        S.members[mid]["phone"] = phone
    if mid:
        return login_bean(S.members[mid], False, "phone")
    from routes_social import member_clear   # the number comes AES-encrypted (PhoneAuthServiceImpl)
    m = S.make_member("User%s" % member_clear(phone)[-4:], phone=phone)
    S.phones[phone] = m["id"]
    return login_bean(m, True, "phone")

@route("POST", "/v3/login", auth=False)
def refresh_token(ctx):
    mid = S.codes.get(ctx.get("code"))
    who = S.member(ctx.get("id"), False)
    if mid is None or (who is not None and who["id"] != mid):
        raise ApiError(401, "invalid login code", http=401)
    m = S.members[mid]
    tok = S.login(m)
    S.expires.pop(ctx.get("code"), None)   # the renewal takes the login's token again (--token-ttl)
    data = {"token": tok, "show_tab_list": SHOW_TABS, "landing_page": "home",
            "recommended_tag": None, "video_match_in_video_list": False, "s_a": None,
            "ab": {"match_button_ab": MATCH_TAB[0]},   # the A/B value: the tab whose random-match entry shows (--match-tab)
            "zy_im_config": im_server.config_json(mid),
            "zy_token": tok, "zy_im_open": True}
    return Raw({"code": 0, "error": None, "token": tok, "data": data})

COUNTRIES = [("PH", "Philippines", "63"), ("US", "United States", "1"), ("IN", "India", "91"), ("ID", "Indonesia", "62"),
             ("BR", "Brazil", "55"), ("CO", "Colombia", "57"), ("EG", "Egypt", "20"), ("JP", "Japan", "81")]

@route("GET", "/auth/v1/country/code_list", auth=False)
def country_codes(ctx):
    short = (ctx.get("short_name") or "").upper()
    items = [{"short_name": s, "name": n, "english_name": n, "sort_key": n[0], "area_code": c, "phone_area": c, "code": c,
              "is_default": s == short} for s, n, c in sorted(COUNTRIES, key=lambda x: x[1])]
    return {"list": items, "default": next((i for i in items if i["is_default"]), items[0])}

@route("POST", "/auth/v1/base_im_auth")
def im_auth(ctx):
    # ZyIMConfig: the long link's settings (im_server.py) and the token it logs in with.
    return {"zy_im_open": True, "zy_im_config": im_server.config_json(ctx.me["id"]), "zy_token": ctx.token,
            "uid": ctx.me["id"], "token": ctx.token, "im_token": ctx.token, "app_key": "stand-in",
            "host": im_server.HOST, "port": im_server.PORT, "enable": True}

@route("GET", "/auth/v1/aliyun/oss")
def oss_auth(ctx):
    # No Aliyun here: the credentials name this server's upload path and expire at once.
    return {"access_key_id": "", "access_key_secret": "", "security_token": "", "expiration": now(),
            "bucket": "", "endpoint": ctx.base, "upload_url": ctx.base + "/members/v1/album/upload"}

@route("PUT", "/auth/v1/rp/send_captcha")
def rp_send_captcha(ctx):
    target = ctx.get("mail") or ctx.get("phone")
    if not target:
        raise ApiError(10002, "mail or phone is required")
    code = SMS_CODE[0] or "%04d" % random.randint(0, 9999)
    S.captchas[target] = code
    print("captcha for %s: %s" % (target, code), flush=True)
    return {"captcha": code}

@route("POST", "/auth/v1/rp/submit_captcha")
def rp_submit_captcha(ctx):
    target = ctx.get("mail") or ctx.get("phone")
    if not target or S.captchas.get(target) != ctx.get("captcha"):
        raise ApiError(10002, "wrong captcha")
    S.captchas.pop(target)
    ctx.me["mail" if ctx.get("mail") else "phone"] = target
    return None

@route("POST", "/auth/v1/rp/pop")
def rp_pop(ctx):
    S.logs.append(("rp_pop", ctx.me["id"], ctx.get("type")))
    return None

@route("GET", "/auth/v1/get_custom_url")
def custom_url(ctx):
    url = "%s/pay/custom?scene=%s" % (ctx.base, ctx.get("scene", default=""))
    # TargetPayConfig reads custom_url / custom_type (2: the browser) / jump_type / half_or_full
    return {"url": url, "custom_url": url, "custom_type": 2, "jump_type": "h5", "half_or_full": "full", "scene": ctx.get("scene"),
            "area_short": ctx.get("area_short"), "open": False}

@route("GET", "/auth/v1/usag_url")
def usage_url(ctx):
    return {"url": ctx.base + "/files/usage"}

@route("GET", "/auth/v1/register/moments_and_avatars")
def moments_and_avatars(ctx):
    mine = [x for x in S.moments.values() if x["member_id"] != ctx.me["id"]]
    return {"moments": [x["content"] for x in mine][:5],
            "avatars": [m["avatar"] for m in S.members.values() if m["avatar"]][:5]}


# ---------------- members ----------------
def visit(ctx, m):
    if m["id"] != ctx.me["id"]:
        S.visits.append((ctx.me["id"], m["id"], now()))

def own_view(ctx, m):
    """A member as the info calls answer: one's own carries the home tabs, as the login's member does."""
    v = S.view(m, ctx.me, full=True)
    if m["id"] == ctx.me["id"]:
        v.update({"show_tab_list": SHOW_TABS, "landing_page": "home"})
    return v

@route("GET", "/members/v1/info")
def member_info(ctx):
    m = S.member(ctx.get("member_id") or ctx.me["id"])
    visit(ctx, m)
    return own_view(ctx, m)

@route("GET", "/v3/members/info")
def member_info_v3(ctx):
    m = S.member(ctx.get("target_id") or ctx.me["id"])
    visit(ctx, m)
    v = own_view(ctx, m)
    return Raw(dict(v, code=0, error=None, data=v))   # read both as the bare Member and as the envelope

@route("POST", "/members/v1/update_info")
def update_info(ctx):
    me = ctx.me
    langs = ctx.list("languages")
    if langs:
        me["language"] = langs
    for k, v in ctx.params.items():
        name = k[:-1] if k.endswith("S") and k[:-1] in EDITABLE else k
        if name in EDITABLE and name != "language":
            me["describe" if name == "pledge" else name] = v
    if me.get("nickname"):
        me["visitor_account"] = False
    return None

@route("GET", "/members/v1/profession_tags")
def profession_tags(ctx):
    # The edit page's choices as the app reads them (ProfessionTags): each a value sent back (zh_lang) and its shown name
    # (local_lang); the stand-in has one language, so the two are the same.
    def choices(*names):
        return [{"zh_lang": n, "local_lang": n} for n in names]
    return {"educations": choices("High school", "Bachelor", "Master", "Doctorate"),
            "professions": choices("Student", "Engineer", "Designer", "Teacher", "Artist"),
            "tags": choices("Music", "Travel", "Movies", "Games", "Food")}

@route("POST", "/members/v1/tags")
def update_tags(ctx):
    tags = ctx.params.get("tags") or ctx.list("tag_ids")
    ctx.me["tags"] = [t if isinstance(t, dict) else {"id": t, "tag_name": str(t)} for t in tags]
    return None

def store_upload(ctx, part):
    fid = "%d_%s" % (new_id(), (part["filename"] or "file").replace("/", "_"))
    S.uploads[fid] = (part["type"], part["data"], part["filename"])
    return "%s/files/%s" % (ctx.base, fid)

@route("GET", "/auth/v1/aliyun/sts", auth=False)
def aliyun_sts(ctx):
    # Short-lived upload keys, read as the bare token: the uploads they are for go to this stand-in.
    return Raw({"status_code": "200", "access_key_id": "sts-" + token_for(ctx.get("device_id"))[:16],
                "access_key_secret": token_for("secret"), "access_token": token_for("sts"), "expiration": now() + 3600})

@route("POST", "/members/v1/album/upload")
def album_upload(ctx):
    if not ctx.files:
        raise ApiError(10002, "file is required")
    url = store_upload(ctx, ctx.files[0])
    ctx.me["albums"].append({"id": new_id(), "url": url, "width": as_int(ctx.get("width")),
                             "height": as_int(ctx.get("height")), "status": 1})
    return url

@route("POST", "/members/v1/album/delete")
def album_delete(ctx):
    pid = as_int(ctx.get("picture_id"))
    ctx.me["albums"] = [a for a in ctx.me["albums"] if a["id"] != pid]
    return None

@route("POST", "/members/v1/album/order")
def album_order(ctx):
    order = [as_int(x) for x in ctx.list("picture_id")]
    ctx.me["albums"].sort(key=lambda a: order.index(a["id"]) if a["id"] in order else len(order))
    return None

@route("POST", "/members/v1/video/upload")
def video_upload(ctx):
    if not ctx.files:
        raise ApiError(10002, "file is required")
    url = store_upload(ctx, ctx.files[0])
    ctx.me["videos"].append({"id": new_id(), "url": url, "preview": url, "status": 1})
    return url

@route("POST", "/members/v1/video/delete")
def video_delete(ctx):
    vid = as_int(ctx.get("video_id", "id", "videoId"))
    ctx.me["videos"] = [v for v in ctx.me["videos"] if v["id"] != vid]
    return None

def status_bean(m, me):
    v = S.view(m, me)
    v.update({"free": 0, "last_msg_at": 0, "msg_preview": None, "member_intimacy": S.intimacy(me["id"], m["id"])})
    return v

@route("POST", "/members/v1/member_list")
def member_list(ctx):
    ms = [S.member(t, False) for t in ctx.list("target_ids")]
    ms = [m for m in ms if m]
    return {"member_list": [status_bean(m, ctx.me) for m in ms],
            "relations": [{"target_id": m["id"], "relation_type": S.relation_type(ctx.me["id"], m["id"])} for m in ms]}

@route("GET", "/members/v1/mine_tab")
def mine_tab(ctx):
    mid = ctx.me["id"]
    fans = sum(1 for a, b in S.follows if b == mid)
    follows = sum(1 for a, b in S.follows if a == mid)
    friends = sum(1 for a, b in S.follows if a == mid and (b, a) in S.follows)
    visitors = len({v for v, t, _ in S.visits if t == mid})
    return {"visitor": {"switch": "on", "visitor_all_count": visitors, "visitor_unread_count": visitors},
            "follows": {"switch": "on", "friend_all_count": friends, "follow_all_count": follows,
                        "fans_all_count": fans, "fans_unread_count": 0},
            "my_task": {"switch": "on"}, "invite": {"switch": "off"},
            # an agent's row opens the agents' page (a plain page here); others have no agent row
            "coin_seller": {"switch": "on", "target_url": ctx.base + "/h5/coin_seller"} if S.is_coin_seller(mid) else None}

@route("GET", "/members/v1/visitor/preview")
def visitor_preview(ctx):
    seen = []
    for v, t, _ in reversed(S.visits):
        if t == ctx.me["id"] and v not in seen:
            seen.append(v)
    return {"content": "%d people visited you" % len(seen), "default_avatar": "", "visitor_unread_count": len(seen),
            "visitor_avatar_list": [S.members[v]["avatar"] for v in seen[:3]]}

@route("GET", "/members/v1/push/switch")
def push_switch(ctx):
    return S.settings.setdefault(ctx.me["id"], {}).get("push", {"friend_online": True, "video_call": True})

@route("POST", "/members/v1/push/switch")
def push_switch_set(ctx):
    cur = push_switch(ctx)
    for k in ("friend_online", "video_call"):
        if k in ctx.params:
            cur[k] = ctx.params[k] in (True, "true", "1", 1)
    S.settings[ctx.me["id"]]["push"] = cur
    return None

@route("POST", "/members/v1/password")
def set_password(ctx):
    old, pw = ctx.get("old_password"), ctx.get("password")
    mine = S.settings.setdefault(ctx.me["id"], {})
    if not pw:
        raise ApiError(10002, "password is required")
    if mine.get("password") and mine["password"] != hashlib.sha1((old or "").encode()).hexdigest():
        raise ApiError(10002, "wrong old password")
    mine["password"] = hashlib.sha1(pw.encode()).hexdigest()
    ctx.me["is_set_password"] = True
    return None

@route("POST", "/members/v1/unregister")
def unregister(ctx):
    """Cancels the account: its sessions end and its device signs up afresh next time."""
    mid = ctx.me["id"]
    for tok in [t for t, m in S.tokens.items() if m == mid]:
        del S.tokens[tok]
    for dev in [d for d, m in S.device_ids.items() if m == mid]:
        del S.device_ids[dev]
    S.members[mid]["unregistered"] = True
    return None

@route("GET", "/members/v1/push/ch/update")
def push_channel(ctx):
    S.settings.setdefault(ctx.me["id"], {})["push_id"] = (ctx.get("channel"), ctx.get("push_id"))
    return Raw({"code": 0, "error": None, "url": None, "data": None})

@route("GET", "/members/v1/match_switch/list")
def match_switch(ctx):
    return {"match_switch": S.settings.setdefault(ctx.me["id"], {}).get("match_switch", 0)}

@route("POST", "/members/v1/match_switch/set")
def match_switch_set(ctx):
    S.settings.setdefault(ctx.me["id"], {})[ctx.get("name", default="match_switch")] = as_int(ctx.get("value"))
    return {"title": None, "content": None, "show": False}

APP_CONFIG = {"video_list_online_interval": 30, "video_match_interval_time": 5, "video_pop_page_limit": [],
              "chat_error_param": None, "online_status_config": None, "privacy_url": "", "terms_url": "",
              "iwee_show_unbind_register": "show",  # the settings row to set a password and delete the account
              # the languages a member may speak, by code (a member's "language"): the name shown
              "iwee_internationalization": {"en": "English", "es": "Spanish", "pt": "Portuguese", "fr": "French",
                                            "ar": "Arabic", "hi": "Hindi", "id": "Indonesian", "ja": "Japanese"}}

@route("GET", "/members/v1/config/static", auth=False)
def config_static(ctx):
    return dict(APP_CONFIG)

@route("GET", "/members/v1/getcfg")
def getcfg(ctx):
    c = dict(APP_CONFIG)
    c.update({"member_id": ctx.me["id"], "is_coin_seller": S.is_coin_seller(ctx.me["id"]), "visitor_account": ctx.me.get("visitor_account")})
    return c

@route("GET", "/members/v1/consume_level_detail")
def consume_level(ctx):
    spent = sum(g["price"] * g["count"] for g in S.gift_log if g["from"] == ctx.me["id"])
    return {"level": spent // 1000, "consume_total": spent, "next_level_need": 1000 - spent % 1000}

@route("GET", "/members/v1/anchor/task_monitor")
def anchor_task(ctx):
    # an anchor's task reads as progress of complete_progress, extra_progress still to go, award_bean its reward
    tasks = [dict(t, progress=t["complete_progress"], complete_progress=t["target_num"], award_bean=str(t["award_count"]),
                  extra_progress=t["target_num"] - t["complete_progress"]) for t in tasks_for(ctx.me)]
    return {"task_type": ctx.get("task_type"), "task_list": tasks}

@route("GET", "/members/v1/cp/add_able")
def cp_add_able(ctx):
    uids = ctx.list("target_uids")
    taken = {a["from"] for a in S.cp.values() if a["status"] == 1} | {a["to"] for a in S.cp.values() if a["status"] == 1}
    return {"addable_couple": [u for u in uids if u not in taken and ctx.me["id"] not in taken], "cp_price": 520}

@route("POST", "/members/v1/cp/apply")
def cp_apply(ctx):
    to = S.member(ctx.get("couple_target_id", "target_id", "target_uid", "member_id"))
    aid = new_id()
    S.cp[aid] = {"apply_id": aid, "from": ctx.me["id"], "to": to["id"], "status": 0}
    return None

@route("POST", "/members/v1/cp/reply")
def cp_reply(ctx):
    a = S.cp.get(as_int(ctx.get("apply_id")))
    if not a or a["to"] != ctx.me["id"]:
        raise ApiError(10006, "no such application")
    a["status"] = as_int(ctx.get("status"))
    return None

@route("POST", "/members/v1/upload_logs")
def upload_logs(ctx):
    S.logs.append(("client_log", ctx.me["id"], dict(ctx.params)))
    return None


# ---------------- relations ----------------
def target(ctx):
    return S.member(ctx.get("target_id", "member_id", "target_uid", "id"))

@route("POST", "/v1/relations/follow")
def follow(ctx):
    t = target(ctx)
    if t["id"] == ctx.me["id"]:
        raise ApiError(10003, "cannot follow yourself")
    if S.relation_type(ctx.me["id"], t["id"]) in (4, 5, 8):
        raise ApiError(10005, "blocked")
    S.follows.add((ctx.me["id"], t["id"]))
    return {"follow_type": S.follow_type(ctx.me["id"], t["id"]), "type": S.follow_type(ctx.me["id"], t["id"]),
            "target_id": t["id"]}

@route("POST", "/v1/relations/unfollow")
def unfollow(ctx):
    t = target(ctx)
    S.follows.discard((ctx.me["id"], t["id"]))
    return {"follow_type": S.follow_type(ctx.me["id"], t["id"]), "type": S.follow_type(ctx.me["id"], t["id"]),
            "target_id": t["id"]}

def follow_page(ctx, ids):
    ms, over = page([S.members[i] for i in ids], ctx.get("page"), ctx.get("page_size", default=20))
    return {"member_list": [S.view(m, ctx.me) for m in ms], "list": [S.view(m, ctx.me) for m in ms], "is_over": over,
            "total": len(ids)}

@route("GET", "/v1/relations/follow_list")
def follow_list(ctx):
    return follow_page(ctx, [b for a, b in sorted(S.follows) if a == ctx.me["id"]])

@route("GET", "/v1/relations/followed_list")
def followed_list(ctx):
    return follow_page(ctx, [a for a, b in sorted(S.follows) if b == ctx.me["id"]])

@route("GET", "/v1/relations/query")
def relation_query(ctx):
    t = target(ctx)
    return {"type": S.relation_type(ctx.me["id"], t["id"]), "follow_type": S.follow_type(ctx.me["id"], t["id"]),
            "create_time": None}

@route("GET", "/v1/relations/thumbs_up_count")
def thumbs_count(ctx):
    t = target(ctx)
    return {"count": sum(1 for (a, b) in S.thumbs if b == t["id"]), "thumbs_up_count": sum(1 for (a, b) in S.thumbs if b == t["id"]),
            "is_thumbs_up": (ctx.me["id"], t["id"]) in S.thumbs}

@route("POST", "/v1/relations/thumbs_up")
def thumbs_up(ctx):
    t = target(ctx)
    if as_int(ctx.get("status"), 1):
        S.thumbs[(ctx.me["id"], t["id"])] = 1
    else:
        S.thumbs.pop((ctx.me["id"], t["id"]), None)
    return str(sum(1 for (a, b) in S.thumbs if b == t["id"]))

@route("POST", "/v1/relations/block")
def block(ctx):
    t = S.member(ctx.get("member_id"))
    if ctx.get("action") == "cancel":
        S.blocks.discard((ctx.me["id"], t["id"]))
        return "Removed from the blacklist"  # the app shows the answer as its toast
    S.blocks.add((ctx.me["id"], t["id"]))
    S.follows.discard((ctx.me["id"], t["id"]))
    S.follows.discard((t["id"], ctx.me["id"]))
    return "Blocked"

@route("GET", "/v1/relations/blocks")
def blocks(ctx):
    # BlackListBean: each member_list entry wraps its member.
    out = follow_page(ctx, [b for a, b in sorted(S.blocks) if a == ctx.me["id"]])
    out["member_list"] = [{"member": m} for m in out["member_list"]]
    return out

@route("GET", "/v1/relations/intimacy_top_n")
def intimacy_top(ctx):
    score = {}
    for g in S.gift_log:
        if ctx.me["id"] in (g["from"], g["to"]):
            other = g["to"] if g["from"] == ctx.me["id"] else g["from"]
            score[other] = score.get(other, 0) + g["price"] * g["count"]
    ids = sorted(score, key=lambda k: -score[k])[:10]
    return {"member_list": [status_bean(S.members[i], ctx.me) for i in ids],
            "relations": [{"target_id": i, "relation_type": S.relation_type(ctx.me["id"], i)} for i in ids]}


# ---------------- reports ----------------
REPORT_CATEGORIES = [("1", "Pornography", ["Nudity", "Sexual content"]), ("2", "Fraud", ["Money request", "Fake profile"]),
                     ("3", "Harassment", ["Abusive words", "Threats"]), ("4", "Other", [])]

@route("GET", "/v1/reports/categories")
def report_categories(ctx):
    return [{"title": t, "cid": c, "subs": [{"title": s, "cid": "%s.%d" % (c, i), "subs": []} for i, s in enumerate(subs, 1)]}
            for c, t, subs in REPORT_CATEGORIES]

@route("POST", "/v1/reports/member")
def report_member(ctx):
    t = target(ctx)
    rep = {k[len("report["):-1]: v for k, v in ctx.params.items() if k.startswith("report[")}
    rep.update({"from": ctx.me["id"], "target": t["id"], "at": now()})
    S.reports.append(rep)
    if rep.get("is_block") in ("1", "true"):
        S.blocks.add((ctx.me["id"], t["id"]))
    return {"code": 0, "error": None, "url": None}


# ---------------- sign-in and tasks ----------------
SIGN_REWARDS = [10, 10, 20, 20, 30, 30, 50]

def sign_state(mid):
    days = S.signs.setdefault(mid, [])
    return days, today() in days

@route("GET", "/member-asset/v1/task/sign_data")
def sign_data(ctx):
    days, signed = sign_state(ctx.me["id"])
    n = len(days) % 7
    return {"is_sign": signed, "signed_today": signed, "sign_days": len(days), "continuous_days": n,
            "list": [{"day": i + 1, "coin": c, "is_sign": i < n} for i, c in enumerate(SIGN_REWARDS)]}

@route("POST", "/member-asset/v1/task/sign")
def sign_in(ctx):
    days, signed = sign_state(ctx.me["id"])
    if signed:
        raise ApiError(20001, "already signed in today")
    coins = SIGN_REWARDS[len(days) % 7]
    days.append(today())
    S.coins[ctx.me["id"]] = S.coins.get(ctx.me["id"], 0) + coins
    return {"coin_count": coins, "coins": coins, "coin": S.coins[ctx.me["id"]], "sign_days": len(days), "more_counts": 0}

TASKS = [("sign", "Sign in today", 10, 1), ("send_msg", "Send 3 messages", 20, 3), ("send_gift", "Send a gift", 30, 1),
         ("moment", "Post a moment", 20, 1)]

def task_progress(m, key):
    mid, day = m["id"], today()
    if key == "sign":
        return 1 if today() in S.signs.get(mid, []) else 0
    if key == "send_msg":
        return sum(1 for c in S.chats.values() for x in c["msgs"] if x["send_uid"] == mid and x["day"] == day)
    if key == "send_gift":
        return sum(1 for g in S.gift_log if g["from"] == mid and g["day"] == day)
    return sum(1 for x in S.moments.values() if x["member_id"] == mid)

def tasks_for(m):
    taken = S.settings.setdefault(m["id"], {}).setdefault("awards", set())
    out = []
    for i, (key, name, coin, need) in enumerate(TASKS, 1):
        done = min(task_progress(m, key), need)
        out.append({"task_id": i, "task_key": key, "task_name": name, "task_short_name": name, "award_count": coin,
                    "complete_progress": done, "target_num": need, "is_complete": done >= need,
                    "is_received": (i, today()) in taken, "status": 2 if (i, today()) in taken else 1 if done >= need else 0})
    return out

@route("GET", "/member-asset/v1/task/task_monitor")
def task_monitor(ctx):
    return {"task_list": tasks_for(ctx.me), "scene": ctx.get("scene"),
            "received_num": len(S.settings[ctx.me["id"]]["awards"])}

@route("POST", "/member-asset/v1/take_award")
def take_award(ctx):
    tid = as_int(ctx.get("task_id", "id", "award_id"))
    task = next((t for t in tasks_for(ctx.me) if t["task_id"] == tid), None)
    if task is None or not task["is_complete"]:
        raise ApiError(20002, "task not complete")
    if task["is_received"]:
        raise ApiError(20003, "award already taken")
    S.settings[ctx.me["id"]]["awards"].add((tid, today()))
    S.coins[ctx.me["id"]] = S.coins.get(ctx.me["id"], 0) + task["award_count"]
    return None

@route("POST", "/member-asset/v1/task/register")
def task_register(ctx):
    S.logs.append(("task_register", ctx.me["id"], dict(ctx.params)))
    return None

@route("GET", "/member-asset/v1/vip/get_daily_coins")
def daily_coins(ctx):
    return {"coin_count": 0, "asset_list": [], "sku_type": 0}   # nobody is VIP: no paid order is ever paid


# ---------------- device, push and misc ----------------
@route("POST", "/v1/device/callback/register")
def callback_register(ctx):
    S.settings.setdefault(ctx.me["id"], {})["attribution"] = dict(ctx.params)
    return {"is_new": False}

@route("POST", "/v1/device/callback/online_duration_new")
def online_duration(ctx):
    st = S.settings.setdefault(ctx.me["id"], {})
    st["online_seconds"] = st.get("online_seconds", 0) + as_int(ctx.get("duration"))
    return {"tips": None, "zoom_to_conversion_list": False, "auto_start_match": False, "can_zoom": True,
            "hide_start_match": False, "no_face_detected_warning_time": 10, "no_face_detected_stop_living_time": 30,
            "total_duration": st["online_seconds"]}

@route("POST", "/v1/device/callback/review")
@route("GET", "/v1/device/update_callback")
def device_noted(ctx):
    S.logs.append((ctx.path, ctx.me["id"], dict(ctx.params)))
    return None

@route("GET", "/v1/device/update_setting")
def update_setting(ctx):
    return {"update_level": 0, "update_rate": False}

@route("GET", "/v1/device/is_screen")
def is_screen(ctx):
    return {"status": False}

@route("GET", "/v1/device/h5_dist_zip_url")
def h5_zip(ctx):
    return {"url": None, "local_url": ctx.get("local_url"), "md5": None}

@route("GET", "/v1/im/check")
def im_check(ctx):
    return {"server_time": now() * 1000, "client_send_time": as_int(ctx.get("client_send_time"))}

@route("GET", "/v1/homepage")
def homepage(ctx):
    return {"time_of_duration": S.settings.setdefault(ctx.me["id"], {}).get("online_seconds", 0)}

@route("GET", "/live/v1/risk_status")
def risk_status(ctx):
    return {"status": False, "banned": False, "moment_banned": False}

@route("POST", "/risk/v1/device_report")
def device_report(ctx):
    S.settings.setdefault(ctx.me["id"], {})["device_token"] = ctx.get("device_token")
    return {"umid": "umid-" + ctx.me["id"]}

@route("POST", "/base/push/register", auth=False)
def push_register(ctx):
    S.logs.append(("push_register", ctx.get("DeviceToken"), ctx.get("Platform")))
    return None

@route("POST", "/msg/v1/push/event")
def push_event(ctx):
    S.logs.append(("push_event", ctx.me["id"], dict(ctx.params)))
    return None

@route("GET", "/v1/operation_position/mine", "/v1/operation_position/party_room", "/v1/operation_position/coin_center",
       "/v1/operation_position/pay_half", "/v1/operation_position/gift_box_banner", "/v1/operation_position/paid_user_list",
       "/v1/operation_position/event_poster", "/v1/operation_position/conversation_list")
def operation_position(ctx):
    return {"banner_list": []}   # no campaigns run on the stand-in

@route("GET", "/v1/feedback/categories")
def feedback_categories(ctx):
    return {"category": ctx.get("category"), "list": [{"id": 1, "title": "Payment failed"}, {"id": 2, "title": "Coins not received"}]}

# The party games (GameListBean): each is played as a web page at its game_url (no download_url: nothing to unzip).
GAMES = [{"game_id": "101", "name": "Ludo", "game_screen": 1, "game_provider": "reslm"}]

@route("GET", "/v1/api/game_list")
def game_list(ctx):
    items = [dict(g, game_url="%s/games/%s/index.html" % (ctx.base, g["game_id"])) for g in GAMES]
    return {"item": items, "app_id": None, "coin_url": None}

@route("GET", "/v1/api/reward_banner_list")
def reward_banners(ctx):
    # items (PartyLiveBannerGame): one banner per open party room, its tap opens the room.
    rooms = sorted((r for r in S.party_rooms.values() if r["open"]), key=lambda r: -r["live_id"])
    items = [{"item_type": "live", "new_msg": "%s is live in %s" % (S.members[r["owner"]]["nickname"], r["room_name"]),
              "avatar_url": S.members[r["owner"]]["avatar_url"], "live_id": r["live_id"], "room_id": r["room_id"],
              "mode": r["mode"]} for r in rooms[:5]]
    return {"banner_list": [], "game_list": [], "items": items}

# Emoji packs (EmojiDownloadRes / EmojiResponse: "data" is the list). The "default_emoji" pack, scene "1": the chat's
# emojis, a zip of each one's art the app unpacks (<nn>_<name>.gif and .png: it reads an emoji's name off the file and
# puts it in a text as "[name]"), its detail listing them in the same order; one sticker pack, scene "2" (the chat's HOT
# stickers).
EMOJI_NAMES = ("你好 小哥哥 小姐姐 憨笑 愉快 笑哭 微笑 汗 得意 加油 气 石化 衰 闭嘴 啥 奸笑 哭 色 呕吐 捂脸 调皮 可怜 羞 偷笑 再见 "
               "白眼 吃瓜 抠鼻 流汗 口罩 惊 困 嘘 睡觉 亲 晕 飞吻 伤心 鄙视 撇嘴 委屈 龇牙 愁 期待 想想 惊恐 贪财 骂 吐血 大哭 "
               "尴尬 哈欠 难过 无奈 揉脸 污 ~哼 哼~ 阴险 抓狂 呆 乖 鼓掌 坏笑 吻 玫瑰 礼物 赞 爱心 心碎").split()
EMOJI_PACKS = [{"id": "1", "name": "default_emoji", "url": "/files/emoji_default.zip"}, {"id": "2", "name": "hot", "url": None}]
EMOJI_COUNTS = {"1": len(EMOJI_NAMES), "2": 4}
# the art at the addresses expression_detail hands out, and the emoji zip: a plain square of a colour each
_zip = io.BytesIO()
with zipfile.ZipFile(_zip, "w") as _z:
    for _i, _name in enumerate(EMOJI_NAMES, 1):
        _rgb = tuple(int(255 * c) for c in colorsys.hsv_to_rgb(_i * 0.618 % 1, 0.7, 0.95))   # neighbours far apart
        for _ext, _art in (("gif", solid_gif(_rgb)), ("png", solid_png(_rgb))):
            _z.writestr("%02d_%s.%s" % (_i, _name, _ext), _art)
            S.uploads["emoji_1_%d.%s" % (_i, _ext)] = ("image/" + _ext, _art, "emoji." + _ext)
S.uploads["emoji_default.zip"] = ("application/zip", _zip.getvalue(), "emoji_default.zip")
for _i, _rgb in enumerate([(233, 30, 99), (33, 150, 243), (76, 175, 80), (255, 179, 0)], 1):
    S.uploads["emoji_2_%d.gif" % _i] = ("image/gif", solid_gif(_rgb), "emoji.gif")
    S.uploads["emoji_2_%d.png" % _i] = ("image/png", solid_png(_rgb), "emoji.png")

@route("GET", "/msg/v1/expression_list")
def expression_list(ctx):
    return Raw({"code": 0, "error": None, "data": [dict(p, url=p["url"] and ctx.base + p["url"]) for p in EMOJI_PACKS]})

@route("GET", "/msg/v1/expression_detail")
def expression_detail(ctx):
    sid = ctx.get("scene_id")
    def item(i):
        key = "[%s]" % EMOJI_NAMES[i - 1] if sid == "1" else "hot_%d" % i
        return {"key": key, "emoji_key": key, "scene_id": sid, "name": key.strip("[]") if sid == "1" else "hot %d" % i,
                "gif": "%s/files/emoji_%s_%d.gif" % (ctx.base, sid, i), "png": "%s/files/emoji_%s_%d.png" % (ctx.base, sid, i)}
    return Raw({"code": 0, "error": None, "data": [item(i) for i in range(1, EMOJI_COUNTS.get(sid, 0) + 1)]})

@route("GET", "/v3/smallteams/images/search")
def gif_search(ctx):
    return Raw({"code": 0, "error": None, "data": [], "offset": as_int(ctx.get("offset")), "total": 0})

