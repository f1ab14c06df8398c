# Stand-in for the app's own backend server: anchors and 1-to-1 call rooms, swipe cards, party rooms with seats and mic queues.
import math
import random
import threading
import time

import im_server
from store import LOCK, MATCH_DELAY, ROOM_GUEST, STORE as S, ApiError, after, as_int, new_id, now, page, route, today

SWIPE_DAILY_LIMIT = 50
SEATS = 9

def visible(me, m):
    return m["id"] != me["id"] and S.relation_type(me["id"], m["id"]) not in (4, 5, 8)

def busy(mid):
    return any(r["status"] in (1, 2) and mid in r["members"] for r in S.love_rooms.values())

def anchor_item(m, me):
    return {"avatar": m["avatar"], "nickname": m["nickname"], "member_id": m["id"], "member_uid": m["id"],
            "nation_name": m["national_name"], "nation_flag": m["national_flag"], "nation": m["nation"],
            "status": 0 if busy(m["id"]) else m.get("online_status", 2), "online_status": 0 if busy(m["id"]) else m.get("online_status", 2),
            "price": m.get("price", 0), "ticket_price": m.get("price", 0), "age": m["age"], "free": 0,
            "system_language": m["system_language"], "video_type": "paid", "item_type": "real", "show_live": 0,
            "video_url": None, "pictures": [{"url": a["url"]} for a in m.get("albums", [])],
            "follow_type": S.follow_type(me["id"], m["id"])}


# ---------------- call lists ----------------
@route("GET", "/live/v1/love_room/video_list_new")
def video_list(ctx):
    me = ctx.me
    nation = ctx.get("req_nation", default="Hot")
    ms = [m for m in S.members.values() if m["role"] == 1 and visible(me, m)]
    if as_int(ctx.get("online")) == 1:
        ms = [m for m in ms if m.get("is_online")]
    if nation not in ("Hot", "hot", "All", "all"):
        ms = [m for m in ms if m["nation"] == nation]
    ms.sort(key=lambda m: (busy(m["id"]), -m.get("online_status", 0), m["id"]))
    chunk, over = page(ms, ctx.get("page"), ctx.get("page_size", default=20))
    items = [anchor_item(m, me) for m in chunk]
    return {"is_over": over, "member_list": items, "list": items, "should_sink": 0}

@route("GET", "/live/v1/love_room/user_list_new")
def user_list(ctx):
    me = ctx.me
    ms = [m for m in S.members.values() if m["role"] != 1 and visible(me, m)]
    items = [{"member_id": m["id"], "member_uid": m["id"], "nickname": m["nickname"], "avatar": m["avatar"],
              "nation_name": m["national_name"], "nation_flag": m["national_flag"], "nation": m["nation"],
              "language": (m["language"] or ["en"])[0], "status": m.get("online_status", 2), "coin": S.coins.get(m["id"], 0),
              "os_language": m["system_language"], "chat_info": None} for m in ms]
    return {"is_over": True, "member_list": items, "get_say_hi_notice": 1, "can_open_show": 1 if me["role"] == 1 else 0}

@route("GET", "/live/v1/love_room/live_rule")
def live_rule(ctx):
    return {"my_coin": S.coins.get(ctx.me["id"], 0), "lead_match": False,
            "live_rule": {"match_both_last_free_count": 0, "match_both": "60", "match_female": "60", "match_male": "60"}}

@route("POST", "/live/v1/love_room/anchor_status")
def anchor_status(ctx):
    out = []
    for t in ctx.list("target_ids"):
        m = S.member(t, False)
        if m:
            a = anchor_item(m, ctx.me)
            out.append({k: a[k] for k in ("member_id", "member_uid", "price", "online_status", "free", "ticket_price",
                                          "video_type", "show_live", "item_type")})
            room = party_room_of(m["id"])
            out[-1]["party_info"] = {"room_id": room["room_id"], "live_id": room["live_id"]} if room else None
            out[-1]["online_status"] = 4 if room else out[-1]["online_status"]
    return out


# ---------------- 1-to-1 call rooms ----------------
def room_view(r, me):
    caller, callee = S.members[r["caller"]], S.members[r["callee"]]
    peer = callee if me["id"] == caller["id"] else caller
    members = {m["id"]: dict(S.view(m, me), rtc_uid=int(m["id"])) for m in (caller, callee)}
    return {"live_id": r["live_id"], "room_id": r["room_id"], "channel_id": "call_%d" % r["live_id"],
            "chat_room_id": "call_%d" % r["live_id"], "status": r["status"], "mode": r["mode"], "come_from": r["come_from"],
            "member_id": caller["id"], "member_uid": caller["id"], "target_id": callee["id"], "target_uid": callee["id"],
            "target_nick_name": peer["nickname"], "target_avatar_url": peer["avatar"], "target_sex": peer["sex"],
            "target_member": S.view(peer, me), "love_invite_member": S.view(caller, me), "owner_member": S.view(callee, me),
            "member": S.view(callee, me), "live_members": members, "video_cost": callee.get("price", 0), "original_video_cost": callee.get("price", 0),
            "rtc_server": {"channel_id": "call_%d" % r["live_id"], "rtc_uid": int(me["id"]), "access_token": ""},
            "start_at": r.get("started_at"), "end_at": r.get("ended_at"), "end_reason": r.get("end_reason"),
            "conversation_id": conv_id(caller["id"], callee["id"]), "join_directly": 0,
            "video_income": r.get("income", 0), "free_duration": 0}

def conv_id(a, b):
    # as the app builds a conversation's id from the two member ids (IdHelper.relationshipId: the smaller text first),
    # e.g. when a profile's chat button opens the chat
    x, y = sorted((str(a), str(b)))
    return "%s_%s" % (x, y)

def find_love_room(ctx, required=True):
    # the call's live id: accepting an invite (LiveRepository.acceptInvite) sends it as trace_id, other calls as live_id
    lid = as_int(ctx.get("live_id") or ctx.get("trace_id"))
    r = S.love_rooms.get(lid)
    if r is None:
        rid = as_int(ctx.get("room_id"))
        r = next((x for x in S.love_rooms.values() if x["room_id"] == rid), None)
    if r is None and required:
        raise ApiError(30001, "no such call")
    return r

def open_call(me, target, mode, come_from):
    if target["id"] == me["id"]:
        raise ApiError(30002, "cannot call yourself")
    if S.relation_type(me["id"], target["id"]) in (4, 5, 8):
        raise ApiError(30003, "blocked")
    if busy(target["id"]):
        raise ApiError(30004, "the other side is busy")
    for r in S.love_rooms.values():           # a new call ends any call of mine still ringing
        if me["id"] in r["members"] and r["status"] == 1:
            r.update(status=3, ended_at=now(), end_reason="replaced")
    price = target.get("price", 0) if target["role"] == 1 else 0
    if price and S.coins.get(me["id"], 0) < price:
        raise ApiError(10004, "insufficient coins")
    lid = new_id()
    r = {"live_id": lid, "room_id": new_id(), "caller": me["id"], "callee": target["id"], "members": {me["id"], target["id"]},
         "status": 1, "mode": mode, "come_from": come_from, "created_at": now(), "messages": [], "reports": []}
    S.love_rooms[lid] = r
    if target.get("seed"):
        r.update(status=2, started_at=now())
        threading.Timer(1.5, tell_answered, [r]).start()   # the caller's waiting page is up by then
    else:   # the called side's app takes the invitation (IMCustomMsg, its room listener) and answers with operation
        im_server.push_custom(target["id"], {
            "cmd": "invite", "love_invite_member": S.view(me, target), "live_id": str(lid), "come_from": str(come_from),
            "trace_id": str(r["room_id"]), "notice_title": me["nickname"], "notice_description": "invites you to a video call",
            "timestamp": int(time.time() * 1000), "love_room": room_view(r, target)}, msg_type=3, send_id=me["id"])
    return r

def tell_answered(r):
    """The called side answered: the caller's app gets the room to enter (IMCustomMsg "accept", its message listener)."""
    if r["status"] == 2:
        im_server.push_custom(r["caller"], {"cmd": "accept", "live_id": str(r["live_id"]),
                                            "love_room": room_view(r, S.members[r["caller"]])}, msg_type=3, send_id=r["callee"])

def end_call(r, reason):
    if r["status"] == 2:
        minutes = max(1, math.ceil((now() - r["started_at"]) / 60))
        callee = S.members[r["callee"]]
        cost = min(callee.get("price", 0) * minutes, S.coins.get(r["caller"], 0))
        S.coins[r["caller"]] -= cost
        S.beans[r["callee"]] = S.beans.get(r["callee"], 0) + cost
        r["income"] = cost
    r.update(status=4 if r["status"] == 2 else 3, ended_at=now(), end_reason=reason)
    S.call_records.append({"id": new_id(), "live_id": r["live_id"], "caller": r["caller"], "callee": r["callee"],
                           "start_at": r.get("started_at") or r["created_at"], "ended_at": r["ended_at"],
                           "connected": r.get("started_at") is not None, "come_from": r["come_from"], "coins": r.get("income", 0),
                           "read_by": {r["caller"]}})

@route("POST", "/live/v1/love_room/start")
def call_start(ctx):
    if as_int(ctx.get("action")) == 1:   # the caller withdraws (LiveRepository.cancelReqLive): ends my call still ringing
        r = find_love_room(ctx, required=False) or next(
            (x for x in S.love_rooms.values() if x["caller"] == ctx.me["id"] and x["callee"] == str(ctx.get("target_id")) and x["status"] == 1), None)
        if r is None or ctx.me["id"] not in r["members"]:
            raise ApiError(30001, "no such call")
        if r["status"] == 1:
            end_call(r, "cancel")
        return room_view(r, ctx.me)
    if not ctx.get("target_id"):   # random match (MatchLiveService polls here): a free member of the other side, or none yet
        pool = match_pool(ctx.me)
        if as_int(ctx.get("count")) == 1 or ctx.me["id"] not in S.match_waits:   # a new round of asking
            S.match_waits[ctx.me["id"]] = time.time()
        if not pool or time.time() - S.match_waits[ctx.me["id"]] < MATCH_DELAY[0]:   # pairing takes a while
            return None
        del S.match_waits[ctx.me["id"]]
        r = open_call(ctx.me, random.choice(pool), as_int(ctx.get("mode")), as_int(ctx.get("come_from")))
        r.update(status=2, started_at=r.get("started_at") or now())   # a match enters the room at once
        return room_view(r, ctx.me)
    target = S.member(ctx.get("target_id"))
    r = open_call(ctx.me, target, as_int(ctx.get("mode")), as_int(ctx.get("come_from")))
    return room_view(r, ctx.me)

def match_pool(me):
    want_anchor = me["role"] != 1
    free = [m for m in S.members.values() if (m["role"] == 1) == want_anchor and visible(me, m) and m.get("is_online")
            and not busy(m["id"])]
    pool = [m for m in free if not want_anchor or S.coins.get(me["id"], 0) >= m.get("price", 0)]
    if free and not pool:   # anchors are free, but each costs more than the member has
        raise ApiError(10004, "insufficient coins")
    return pool

@route("POST", "/live/v1/love_room/quick_match")
def quick_match(ctx):
    me = ctx.me
    pool = match_pool(me)
    if not pool:
        raise ApiError(500100, "no one is free to match now")
    r = open_call(me, random.choice(pool), 1, 3)
    return room_view(r, me)


# action (as LiveRepository sends it): 0 accept, 1 refuse
@route("POST", "/live/v1/love_room/operation")
def call_operation(ctx):
    r = find_love_room(ctx, required=False)
    if r is None:
        if not ctx.get("target_id"):
            raise ApiError(30001, "no such call")
        r = open_call(ctx.me, S.member(ctx.get("target_id")), as_int(ctx.get("mode")), as_int(ctx.get("come_from")))
        return room_view(r, ctx.me)
    if ctx.me["id"] not in r["members"]:
        raise ApiError(30005, "not in this call")
    action = as_int(ctx.get("action"))
    if action == 0 and r["status"] == 1:
        if ctx.me["id"] != r["callee"]:
            raise ApiError(30006, "only the called side can accept")
        r.update(status=2, started_at=now())
        tell_answered(r)
    elif action == 1 and r["status"] in (1, 2):
        end_call(r, ctx.get("end_reason") or "refuse")
    return room_view(r, ctx.me)

@route("POST", "/live/v1/love_room/hang_up")
def hang_up(ctx):
    r = find_love_room(ctx)
    if ctx.me["id"] not in r["members"]:
        raise ApiError(30005, "not in this call")
    if r["status"] in (1, 2):
        end_call(r, ctx.get("end_reason") or "hang_up")
    return None

@route("GET", "/rtc/v1/channel_members", auth=False)
def channel_members(ctx):
    """The RTC servers' stand-in: the uids in a call's channel (the stand-in engine asks once it has joined), both
    sides once the call is answered."""
    r = next((x for x in S.love_rooms.values() if "call_%d" % x["live_id"] == ctx.get("channel_id")), None)
    return [int(m) for m in r["members"]] if r and r["status"] == 2 else []

@route("GET", "/live/v1/love_room/info")
def call_info(ctx):
    return room_view(find_love_room(ctx), ctx.me)

@route("POST", "/live/v1/love_room/message")
def call_message(ctx):
    r = find_love_room(ctx)
    call_text(r, ctx.me, ctx.get("message"))
    other = S.members.get(next((m for m in r["members"] if m != ctx.me["id"]), ""))
    if other and other.get("seed"):   # a seeded member answers a text a moment later
        threading.Timer(1.5, seed_call_reply, [r, other]).start()
    return None

def seed_call_reply(r, frm):
    if r["status"] == 2:   # still in the call
        call_text(r, frm, "Nice to see you!")

def call_text(r, frm, text):
    """A text in the call room: both sides' rooms show it (an IM custom message with the text, EventRoomMessage)."""
    r["messages"].append({"from": frm["id"], "message": text, "at": now()})
    for m in r["members"]:
        im_server.push_custom(m, {"cmd": "message", "live_id": str(r["live_id"]), "lang": frm.get("system_language") or "en",
                                  "message": text, "target_message": text, "msg_content": {"avatar_url": frm.get("avatar_url")}},
                              send_id=frm["id"], keep=False)

@route("POST", "/live/v1/love_room/report_first_frame", "/live/v1/love_room/report_rate",
       "/live/v1/love_room/no_face_callback", "/live/v1/love_room/appointment_callback")
def call_report(ctx):
    r = find_love_room(ctx, required=False)
    (r["reports"] if r else S.logs).append((ctx.path, ctx.me["id"], dict(ctx.params)))
    return None

@route("POST", "/live/v1/love_room/match_pop", "/live/v1/love_room/report_guidance")
def call_noted(ctx):
    S.logs.append((ctx.path, ctx.me["id"], dict(ctx.params)))
    return None

@route("GET", "/live/v1/evaluation/review")
def evaluation_review(ctx):
    r = find_love_room(ctx, required=False)
    ok = r is not None and r["status"] == 4 and ctx.me["id"] == r["caller"] and "stars" not in r
    return {"switch": "on" if ok else "off"}

@route("POST", "/live/v1/evaluation/submit")
def evaluation_submit(ctx):
    r = find_love_room(ctx)
    if ctx.me["id"] not in r["members"]:
        raise ApiError(30005, "not in this call")
    r["stars"] = as_int(ctx.get("star_count"))
    return None

@route("POST", "/member-asset/v1/duration_reward/take")
def duration_reward(ctx):
    st = S.settings.setdefault(ctx.me["id"], {})
    taken = st.setdefault("duration_rewards", [])
    if today() in taken:
        raise ApiError(20003, "reward already taken today")
    if st.get("online_seconds", 0) < 600:
        raise ApiError(20002, "stay online 10 minutes first")
    taken.append(today())
    S.beans[ctx.me["id"]] = S.beans.get(ctx.me["id"], 0) + 10
    return {"reward_img": None, "next_reward": None}


# ---------------- swipe cards ----------------
@route("GET", "/live/v1/swipe_card/get_list")
def swipe_list(ctx):
    me = ctx.me
    done = {b for (a, b) in S.swipes if a == me["id"]}
    gender = ctx.get("gender")
    ms = [m for m in S.members.values() if visible(me, m) and m["id"] not in done
          and (gender in (None, "", "all") or str(m["sex"]) == str(gender) or
               (gender in ("female", "male") and m["sex"] == (1 if gender == "female" else 0)))]
    chunk, over = page(ms, ctx.get("page"), ctx.get("page_size", default=20))
    used = sum(1 for (a, b), v in S.swipes.items() if a == me["id"] and v["day"] == today())
    limit = {"result": "limit", "content": "Come back tomorrow"} if used >= SWIPE_DAILY_LIMIT else None
    return {"user_list": [S.view(m, me, full=True) for m in chunk], "video_mute": True, "is_over": over, "limit": limit}

@route("POST", "/live/v1/swipe_card/set_like")
def swipe_set_like(ctx):
    me, t = ctx.me, S.member(ctx.get("target_id"))
    used = sum(1 for (a, b), v in S.swipes.items() if a == me["id"] and v["day"] == today())
    if used >= SWIPE_DAILY_LIMIT:
        return {"result": "limit", "content": "Come back tomorrow"}
    like = str(ctx.get("like_status")).lower() in ("like", "1", "true")
    S.swipes[(me["id"], t["id"])] = {"like": like, "day": today(), "action": ctx.get("action")}
    back = S.swipes.get((t["id"], me["id"]))
    if like and back and back["like"]:
        S.follows.update({(me["id"], t["id"]), (t["id"], me["id"])})
        return {"result": "match", "background_image": t["avatar"], "content": "You and %s like each other" % t["nickname"]}
    return {"result": "like" if like else "unlike", "background_image": None, "content": None}


# ---------------- party rooms ----------------
def party_room_of(mid):
    return next((r for r in S.party_rooms.values() if r["open"] and mid in r["audience"]), None)

def find_party(ctx, required=True, open_only=True):
    rid, lid = as_int(ctx.get("room_id")), as_int(ctx.get("live_id"))
    r = S.party_rooms.get(rid) or next((x for x in S.party_rooms.values() if x["live_id"] == lid), None)
    if r is not None and open_only and not r["open"]:
        r = None
    if r is None and required:
        raise ApiError(31001, "the room is closed or does not exist")
    return r

def seat_of(r, mid):
    return next((s for s, m in r["seats"].items() if m == mid), None)

def seat_member(r, mid, me):
    v = S.view(S.members[mid], me)
    s = seat_of(r, mid)
    v.update(mic_id=s if s is not None else -1, is_on_mic=s is not None, mic_status=0 if mid in r["mic_off"] else 1,
             cam_status=1 if r["mode"] == 2 else 0, live_role=2 if mid == r["owner"] else 3 if mid in r["admins"] else 0,
             gift_count=sum(g["price"] * g["count"] for g in S.gift_log if g.get("room_id") == r["room_id"] and g["to"] == mid))
    return v

def party_info(r, me):
    owner = S.members[r["owner"]]
    seated = [seat_member(r, mid, me) for s, mid in sorted(r["seats"].items())]
    return {"room_id": r["room_id"], "live_id": r["live_id"], "mode": r["mode"], "room_type": r["room_type"],
            "room_name": r["room_name"], "live_room_name": r["room_name"], "party_room_name": r["room_name"],
            "room_desc": r["room_desc"], "owner_member": seat_member(r, owner["id"], me), "live_members": seated,
            "audience_list": [S.view(S.members[a], me) for a in r["audience"] if seat_of(r, a) is None],
            "total_audience": str(len(r["audience"])), "room_admin_list": [S.view(S.members[a], me) for a in r["admins"]],
            "admin_max_num": 3, "join_directly": 1, "is_auto_on_mic": r["auto_mic"], "owner_in_call": 1 if busy(owner["id"]) else 0,
            "self_member": seat_member(r, me["id"], me) if me["id"] in r["audience"] else None,
            "video_cost": 0, "remind_text": None, "is_open": r["open"], "status": 1 if r["open"] else 2, "seat_count": SEATS,  # status 2: closed (the rooms read it so)
            "live_duration": duration(r), "gift_sum": gift_sum(r),   # the closed room's summary: how long it was open, gifts' coins
            "channel_id": "party_%d" % r["live_id"], "chat_room_id": "party_%d" % r["live_id"],
            "rtc_server": {"channel_id": "party_%d" % r["live_id"], "rtc_uid": int(me["id"]), "access_token": ""}}

def duration(r):
    """How long the room has been open (till it closed): mm:ss, h:mm:ss from an hour."""
    secs = int((r.get("closed_at") or now()) - r["opened_at"])
    h, m, sec = secs // 3600, secs // 60 % 60, secs % 60
    return "%d:%02d:%02d" % (h, m, sec) if h else "%02d:%02d" % (m, sec)

def gift_sum(r):
    """The coins of the gifts sent in the room since it opened."""
    return sum(g["price"] * g["count"] for g in S.gift_log
               if g.get("room_id") == r["room_id"] and r["opened_at"] <= g["ts"] <= (r.get("closed_at") or now()))

def party_bean(r, me):
    info = party_info(r, me)
    return dict(info, live_room=info)

def must_manage(r, me):
    if me["id"] != r["owner"] and me["id"] not in r["admins"]:
        raise ApiError(31002, "only the owner or an admin may do this")

def take_seat(r, mid, want=None):
    if seat_of(r, mid) is not None:
        return seat_of(r, mid)
    # seats are numbered as the app's mic_id: 1 is the owner's, the members' are 2 and up
    free = [s for s in range(2, SEATS + 1) if s not in r["seats"]]
    if not free:
        raise ApiError(31003, "all seats are taken")
    s = as_int(want, -1)
    s = s if s in free else free[0]
    r["seats"][s] = mid
    r["mic_requests"] = [q for q in r["mic_requests"] if q["member"] != mid]
    r["invites"].pop(mid, None)
    return s

ROOM_MSG_TYPES = {"enter": "PARTY_ROOM_JOIN_ROOM", "text": "PARTY_ROOM_CHAT_ROOM_MSG", "gift": "SEND_GIFT_COMMON_PARTY_ROOM",
                  "thanks": "PARTY_ROOM_ANCHOR_THANK_USER_CONSUME", "dice": "LIVE_ROOM_DICE_ROLL_RESULT"}

def room_chat(r, mid, kind, content, **extra):
    r["chat"].append({"id": new_id(), "from": mid, "type": kind, "content": content, "at": now()})
    msg = {"msgType": ROOM_MSG_TYPES.get(kind, "PARTY_ROOM_MSG_TIPS_BROADCAST"), "million_second": int(time.time() * 1000),
           "client_id": str(r["chat"][-1]["id"]), "content": dict({"content": content, "content_type": kind,
           "content_id": str(r["chat"][-1]["id"]), "member": S.view(S.members[mid])}, **extra)}  # a gift: its gift and target
    for to in r["audience"]:    # ChatRoomCustomMsg to everyone in the room (the party room's message listener)
        im_server.push_custom(to, msg, send_id=mid, keep=False)

@route("GET", "/live/v1/party_room/list")
def party_list(ctx):
    rooms = sorted((r for r in S.party_rooms.values() if r["open"]), key=lambda r: -r["live_id"])
    typ = as_int(ctx.get("type"))
    if typ:
        rooms = [r for r in rooms if r["mode"] == typ or r["room_type"] == typ]
    items = [party_info(r, ctx.me) for r in rooms]
    chunk, over, _ = after(items, ctx.get("live_id"), ctx.get("page_size", default=20), "live_id")
    return {"room_list": chunk, "is_over": over}

@route("GET", "/live/v1/party_room/tab_info")
def party_tabs(ctx):
    mine = next((r for r in S.party_rooms.values() if r["owner"] == ctx.me["id"]), None)
    return {"sub_tabs": [{"tab_name": "All", "tab_type": 0}, {"tab_name": "Voice", "tab_type": 1},
                         {"tab_name": "Video", "tab_type": 2}],
            "party_anchor_level": None, "can_open_video": 1, "can_open_voice": 1,
            "last_room_mode": mine["mode"] if mine else None, "enable_cam": 1, "refresh_seconds": 30}

@route("POST", "/live/v1/party_room/open_room")
def open_room(ctx):
    me = ctx.me
    r = next((x for x in S.party_rooms.values() if x["owner"] == me["id"]), None)
    name = ctx.get("room_name", "roomName", default="%s's party" % me["nickname"])
    if r is None:
        r = S.open_party_room(me, name, ctx.get("room_desc", "roomDesc", default=""),
                              mode=as_int(ctx.get("room_type", "roomType", "mode"), 1) or 1)
    else:
        r.update(open=True, opened_at=now(), closed_at=None, room_name=name, seats={1: me["id"]}, audience=[me["id"]], mic_requests=[], invites={},
                 mode=as_int(ctx.get("room_type", "roomType", "mode"), r["mode"]) or r["mode"])
    old = party_room_of(me["id"])
    if old and old is not r:
        leave(old, me["id"])
    guest = next((m for m in S.members.values() if m.get("seed") and m["nickname"] == ROOM_GUEST[0]), None)
    if guest and not me.get("seed"):   # the seeded guest (--room-guest) comes in a moment later
        threading.Timer(2.0, seed_guest_joins, [r, guest["id"]]).start()
    return party_bean(r, me)

def seed_guest_joins(r, mid):
    """The seeded guest enters the room and, where the owner must agree (a voice room not on auto mic), asks for a seat."""
    with LOCK:
        if not r["open"] or mid in r["audience"]:
            return
        old = party_room_of(mid)
        if old:
            leave(old, mid)
        enter(r, mid)
        if r["mode"] == 1 and not r["auto_mic"]:
            ask_seat(r, mid, -1)

def enter(r, mid):
    """The member joins the room's audience: the room's chat tells of it, and the room's members get PARTY_ROOM_OPERATE_MIC
    op 20001 (the member and the audience count)."""
    r["audience"].append(mid)
    room_chat(r, mid, "enter", None)
    msg = {"msgType": "PARTY_ROOM_OPERATE_MIC", "million_second": int(time.time() * 1000), "client_id": str(new_id()),
           "content": {"op": 20001, "member": seat_member(r, mid, None), "total_audience": str(len(r["audience"])),
                       "live_room": {"live_id": r["live_id"], "room_id": r["room_id"], "mode": r["mode"]}}}
    for to in r["audience"]:
        im_server.push_custom(to, msg, send_id=mid, keep=False)

def ask_seat(r, mid, mic_id):
    """A mic request waits for the owner's (or an admin's) answer; they get PARTY_ROOM_OPERATE_MIC op 110 with the count."""
    if not any(q["member"] == mid for q in r["mic_requests"]):
        r["mic_requests"].append({"request_id": new_id(), "member": mid, "mic_id": mic_id})
    requests_pushed(r, 110)

def requests_pushed(r, op):
    msg = {"msgType": "PARTY_ROOM_OPERATE_MIC", "million_second": int(time.time() * 1000), "client_id": str(new_id()),
           "content": {"op": op, "apply_count": len(r["mic_requests"]),
                       "live_room": {"live_id": r["live_id"], "room_id": r["room_id"], "mode": r["mode"]}}}
    for to in [r["owner"], *r["admins"]]:
        if to in r["audience"]:
            im_server.push_custom(to, msg, send_id=r["owner"], keep=False)

@route("POST", "/live/v1/party_room/join_room")
def join_room(ctx):
    r, me = find_party(ctx), ctx.me
    old = party_room_of(me["id"])
    if old and old is not r:
        leave(old, me["id"])
    if me["id"] not in r["audience"]:
        enter(r, me["id"])
    return party_bean(r, me)

def leave(r, mid):
    if mid in r["audience"]:
        r["audience"].remove(mid)
    s = seat_of(r, mid)
    if s is not None:
        del r["seats"][s]
    r["mic_requests"] = [q for q in r["mic_requests"] if q["member"] != mid]
    if mid == r["owner"]:
        r.update(open=False, closed_at=now())

@route("POST", "/live/v1/party_room/leave_room")
def leave_room(ctx):
    r = find_party(ctx, open_only=False)
    leave(r, ctx.me["id"])
    return party_bean(r, ctx.me)

@route("POST", "/live/v1/party_room/close_room")
def close_room(ctx):
    r = find_party(ctx)
    if ctx.me["id"] != r["owner"]:
        raise ApiError(31002, "only the owner may close the room")
    r.update(open=False, closed_at=now())
    for to in r["audience"]:    # PARTY_ROOM_CLOSE_ROOM to everyone in the room, with the closed room (status 2)
        im_server.push_custom(to, {"msgType": "PARTY_ROOM_CLOSE_ROOM", "million_second": int(time.time() * 1000),
                                   "client_id": str(new_id()), "content": {"live_room": party_info(r, S.members[to])}},
                              send_id=r["owner"], keep=False)
    r.update(seats={}, audience=[], mic_requests=[], invites={})
    return party_bean(r, ctx.me)

def rank_span(kind):
    """(from, to) timestamps of a room rank's time (today_rank, last_week_rank, ...); None for no rank."""
    t = time.localtime()
    day = time.mktime((t.tm_year, t.tm_mon, t.tm_mday, 0, 0, 0, 0, 0, -1))
    week = day - t.tm_wday * 86400
    month = time.mktime((t.tm_year, t.tm_mon, 1, 0, 0, 0, 0, 0, -1))
    last_month = time.mktime((t.tm_year, t.tm_mon - 1, 1, 0, 0, 0, 0, 0, -1))
    end = float("inf")
    return {"today_rank": (day, end), "yesterday_rank": (day - 86400, day), "this_week_rank": (week, end),
            "last_week_rank": (week - 7 * 86400, week), "this_month_rank": (month, end),
            "last_month_rank": (last_month, month), "personal_today_rank": (day, end),
            "personal_this_week_rank": (week, end)}.get(kind)

def gift_rank(gifts, me):
    """Who sent [gifts], most coins first, as the rank rows read them (gift_consume, audience_list_rank); and the
    caller's own entry (None when unranked)."""
    sent = {}
    for g in gifts:
        sent[g["from"]] = sent.get(g["from"], 0) + g["price"] * g["count"]
    ranked = sorted(sent.items(), key=lambda x: -x[1])
    lst = [dict(S.view(S.members[m], me), gift_consume=n, audience_list_rank=i + 1) for i, (m, n) in enumerate(ranked)]
    return lst, next((x for x in lst if x["id"] == me["id"]), None)

@route("GET", "/live/v1/party_room/info")
def party_room_info(ctx):
    r = find_party(ctx, open_only=False)
    bean = party_bean(r, ctx.me)
    span = rank_span(ctx.get("rank_type"))
    if span:    # a room rank: who sent gifts in the room in that time, most coins first; one's own place and coins
        lst, mine = gift_rank([g for g in S.gift_log if g.get("room_id") == r["room_id"] and span[0] <= g["ts"] < span[1]], ctx.me)
        bean["live_room"]["audience_list"] = bean["audience_list"] = lst
        if bean["self_member"] is not None:   # the same dict as live_room's
            bean["self_member"].update(gift_consume=mine["gift_consume"] if mine else 0,
                                       audience_list_rank=mine["audience_list_rank"] if mine else None)
    return bean

@route("POST", "/live/v1/party_room/change_room_info")
def change_room_info(ctx):
    r = find_party(ctx)
    must_manage(r, ctx.me)
    for k in ("room_name", "room_desc"):
        if ctx.get(k) is not None:
            r[k] = ctx.get(k)
    for to in r["audience"]:    # LIVE_ROOM_INFO_CHANGE to everyone in the room, with the room as it is now
        im_server.push_custom(to, {"msgType": "LIVE_ROOM_INFO_CHANGE", "million_second": int(time.time() * 1000),
                                   "client_id": str(new_id()), "content": {"live_room": party_info(r, S.members[to])}},
                              send_id=ctx.me["id"], keep=False)
    return {"member": seat_member(r, ctx.me["id"], ctx.me), "countdown": None}

@route("POST", "/live/v1/party_room/change_room_mode")
def change_room_mode(ctx):
    r = find_party(ctx)
    must_manage(r, ctx.me)
    r["mode"] = as_int(ctx.get("mode"), r["mode"])
    return party_bean(r, ctx.me)

@route("POST", "/live/v1/party_room/send_chat_msg")
def party_chat(ctx):
    r = find_party(ctx)
    if ctx.me["id"] not in r["audience"]:
        raise ApiError(31005, "join the room first")
    if not ctx.get("content", "msg"):
        raise ApiError(10002, "content is required")
    room_chat(r, ctx.me["id"], "text", ctx.get("content", "msg"))
    return None

@route("POST", "/live/v1/party_room/report_wheat_duration")
def wheat_duration(ctx):
    st = S.settings.setdefault(ctx.me["id"], {}).setdefault("wheat", {})
    cur = as_int(ctx.get("current_duration", "duration"))
    st[today()] = st.get(today(), 0) + cur
    total = st[today()]
    return {"current_duration": cur, "single_income_bean": 1, "total_duration": total,
            "converted_num": total // 600, "conversion_num": total // 600}

@route("GET", "/live/v1/party_room/request_on_mic_list")
def mic_requests(ctx):
    r = find_party(ctx)
    return {"items": [{"member": S.view(S.members[q["member"]], ctx.me), "request_id": q["request_id"],
                       "mic_id": q["mic_id"]} for q in r["mic_requests"]]}

@route("POST", "/live/v1/party_room/on_mic_request")
def on_mic_request(ctx):
    r, me = find_party(ctx), ctx.me
    if me["id"] not in r["audience"]:
        raise ApiError(31005, "join the room first")
    if me["id"] in (r["owner"], *r["admins"]) or r["auto_mic"] or r["invites"].get(me["id"]) is not None:
        take_seat(r, me["id"], ctx.get("mic_id"))
        return {"member": seat_member(r, me["id"], me), "countdown": None}
    ask_seat(r, me["id"], as_int(ctx.get("mic_id"), -1))
    if S.members[r["owner"]].get("seed"):   # a seeded owner (played by the stand-in) agrees a moment later
        threading.Timer(1.0, seed_owner_agrees, [r, me["id"]]).start()
    return {"member": seat_member(r, me["id"], me), "countdown": 60}

def seed_owner_agrees(r, mid):
    with LOCK:
        if any(q["member"] == mid for q in r["mic_requests"]) and mid in r["audience"]:
            take_seat(r, mid, next(q["mic_id"] for q in r["mic_requests"] if q["member"] == mid))
            mic_pushed(r, mid, 0)

def mic_pushed(r, mid, op, left=None):
    """PARTY_ROOM_OPERATE_MIC to everyone in the room: op 0, the member went up to its seat (its mic_id); op 1, it left
    the seat [left] (the member carries that seat's mic_id: the room finds the seat by it)."""
    member = seat_member(r, mid, None)
    if left is not None:
        member["mic_id"] = left
    msg = {"msgType": "PARTY_ROOM_OPERATE_MIC", "million_second": int(time.time() * 1000), "client_id": str(new_id()),
           "content": {"op": op, "member": member, "live_room": {"live_id": r["live_id"], "room_id": r["room_id"], "mode": r["mode"]}}}
    for to in r["audience"]:
        im_server.push_custom(to, msg, send_id=r["owner"], keep=False)

@route("POST", "/live/v1/party_room/on_mic_response")
def on_mic_response(ctx):
    r = find_party(ctx)
    must_manage(r, ctx.me)
    rid = as_int(ctx.get("request_id"))
    q = next((x for x in r["mic_requests"] if x["request_id"] == rid), None)
    if q is None:
        raise ApiError(31006, "no such request")
    r["mic_requests"].remove(q)
    if as_int(ctx.get("status")) == 1:
        take_seat(r, q["member"], q["mic_id"])
        mic_pushed(r, q["member"], 0)
    requests_pushed(r, 111)
    return None

@route("POST", "/live/v1/party_room/invite_on_mic")
def invite_on_mic(ctx):
    r = find_party(ctx)
    must_manage(r, ctx.me)
    t = S.member(ctx.get("target_id"))
    if t["id"] not in r["audience"]:
        raise ApiError(31007, "the member is not in the room")
    r["invites"][t["id"]] = as_int(ctx.get("mic_id"), -1)
    if t.get("seed"):   # a seeded member (played by the stand-in) accepts a moment later
        threading.Timer(1.0, seed_accepts_invite, [r, t["id"]]).start()
    else:   # the member's room shows the invitation (PARTY_ROOM_OPERATE_MIC op 107)
        im_server.push_custom(t["id"], {"msgType": "PARTY_ROOM_OPERATE_MIC", "million_second": int(time.time() * 1000),
                                        "client_id": str(new_id()), "content": {"op": 107, "member": seat_member(r, ctx.me["id"], None),
                                        "live_room": {"live_id": r["live_id"], "room_id": r["room_id"], "mode": r["mode"]}}},
                              send_id=ctx.me["id"], keep=False)
    return None

def seed_accepts_invite(r, mid):
    with LOCK:
        if r["open"] and mid in r["audience"] and mid in r["invites"]:
            take_seat(r, mid, r["invites"][mid])
            mic_pushed(r, mid, 0)

@route("POST", "/live/v1/party_room/deal_invite_on_mic")
def deal_invite(ctx):
    r, me = find_party(ctx), ctx.me
    if me["id"] not in r["invites"]:
        raise ApiError(31006, "no invitation")
    want = r["invites"].pop(me["id"])
    if as_int(ctx.get("status", "action"), 1) == 1:
        take_seat(r, me["id"], ctx.get("mic_id") or want)
        mic_pushed(r, me["id"], 0)
    return {"member": seat_member(r, me["id"], me), "countdown": None}

@route("POST", "/live/v1/party_room/deal_auto_mic")
def deal_auto_mic(ctx):
    r = find_party(ctx)
    must_manage(r, ctx.me)
    r["auto_mic"] = ctx.params.get("is_auto_on_mic") in (True, "true", "1", 1)
    if r["auto_mic"]:
        for q in list(r["mic_requests"]):
            try:
                take_seat(r, q["member"], q["mic_id"])
            except ApiError:
                break
    return {"is_auto_on_mic": r["auto_mic"]}

@route("POST", "/live/v1/party_room/mic_switch")
def mic_switch(ctx):
    r, me = find_party(ctx), ctx.me
    t = S.member(ctx.get("target_id") or me["id"])
    if t["id"] != me["id"]:
        must_manage(r, me)
    if seat_of(r, t["id"]) is None:
        raise ApiError(31008, "not on a seat")
    on = as_int(ctx.get("mic_status", "action"), 1) == 1
    if on and t["id"] in r["banned"]:
        raise ApiError(31004, "your mic was turned off by the room's owner")
    (r["mic_off"].discard if on else r["mic_off"].add)(t["id"])
    return {"member": seat_member(r, t["id"], me), "countdown": None}

@route("POST", "/live/v1/party_room/off_mic")
def off_mic(ctx):
    r, me = find_party(ctx), ctx.me
    t = S.member(ctx.get("target_id") or me["id"])
    if t["id"] != me["id"]:
        must_manage(r, me)
    s = seat_of(r, t["id"])
    if s is not None and t["id"] != r["owner"]:
        del r["seats"][s]
        mic_pushed(r, t["id"], 1, s)
    return None

@route("POST", "/live/v1/party_room/ban_user")
def ban_user(ctx):
    r = find_party(ctx)
    must_manage(r, ctx.me)
    t = S.member(ctx.get("target_id"))
    if t["id"] == r["owner"]:
        raise ApiError(31002, "the owner's mic cannot be turned off")
    # ban_type: the card's state, 0 not banned (turn the member's mic off), 1 banned (let it on again)
    if as_int(ctx.get("ban_type")) == 0:
        if t["id"] not in r["banned"]:
            r["banned"].append(t["id"])
        r["mic_off"].add(t["id"])
    else:
        r["banned"] = [b for b in r["banned"] if b != t["id"]]
        r["mic_off"].discard(t["id"])
    if seat_of(r, t["id"]) is not None:   # the room's seat shows the mic (op 3 off, 2 on)
        mic_pushed(r, t["id"], 3 if t["id"] in r["mic_off"] else 2)
    return None

@route("POST", "/live/v1/party_room/add_room_admin")
def add_admin(ctx):
    r = find_party(ctx)
    if ctx.me["id"] != r["owner"]:
        raise ApiError(31002, "only the owner may do this")
    t = S.member(ctx.get("target_id"))
    if len(r["admins"]) >= 3:
        raise ApiError(31009, "too many admins")
    if t["id"] not in r["admins"]:
        r["admins"].append(t["id"])
    return None

@route("POST", "/live/v1/party_room/remove_room_admin")
def remove_admin(ctx):
    r = find_party(ctx)
    if ctx.me["id"] != r["owner"]:
        raise ApiError(31002, "only the owner may do this")
    t = S.member(ctx.get("target_id"))
    if t["id"] in r["admins"]:
        r["admins"].remove(t["id"])
    return None

@route("GET", "/live/v1/party_room/member_card")
def member_card(ctx):
    r, me = find_party(ctx), ctx.me
    t = S.member(ctx.get("target_id"))
    return {"member": seat_member(r, t["id"], me), "is_admin": t["id"] in r["admins"], "is_on_mic": seat_of(r, t["id"]) is not None,
            "is_banned": t["id"] in r["banned"], "relation_type": S.relation_type(me["id"], t["id"]),
            "self_member": seat_member(r, me["id"], me)}

THANKS = ["Thank you for the gift!", "You are the best, thanks!", "Thanks for your support!"]

@route("GET", "/live/v1/party_room/thank_consume_content")
def thank_content(ctx):
    cid = as_int(ctx.get("content_id"), 0) % len(THANKS)
    return {"content_id": cid + 1, "content": THANKS[cid]}

@route("POST", "/live/v1/party_room/send_thank_consume_content")
def send_thanks(ctx):
    r = find_party(ctx)
    cid = (as_int(ctx.get("content_id"), 1) - 1) % len(THANKS)
    room_chat(r, ctx.me["id"], "thanks", THANKS[cid])
    return None

@route("POST", "/live/v1/party_room/roll_dice")
def roll_dice(ctx):
    r = find_party(ctx)
    room_chat(r, ctx.me["id"], "dice", str(random.randint(1, 6)))
    return None

@route("GET", "/live/v1/party_room/receive_gift_list")
def receive_gift_list(ctx):
    t = S.member(ctx.get("member_id"))
    got = {}
    for g in S.gift_log:
        if g["to"] == t["id"]:
            got[g["from"]] = got.get(g["from"], 0) + g["price"] * g["count"]
    # NorviTraRequestMicListBean.data_list: the members who sent gifts, with the coins they gave
    return {"data_list": [dict(S.view(S.members[m], ctx.me), gift_count=n) for m, n in sorted(got.items(), key=lambda x: -x[1])]}

@route("GET", "/live/v1/party_room/personal_rank")
def personal_rank(ctx):
    """NorviTraPersonalRank: who sent the target (target_id, else the caller) gifts in the room in the asked span
    (rank_type personal_today_rank / personal_this_week_rank), most coins first, and the caller's own row."""
    r = find_party(ctx, open_only=False)
    target = S.member(ctx.get("target_id")) if ctx.get("target_id") else ctx.me
    span = rank_span(ctx.get("rank_type")) or (0, float("inf"))
    lst, mine = gift_rank([g for g in S.gift_log if g.get("room_id") == r["room_id"] and g["to"] == target["id"]
                           and span[0] <= g["ts"] < span[1]], ctx.me)
    return {"rank_user_list": lst, "self_member": mine or dict(S.view(ctx.me, ctx.me), gift_consume=0)}

@route("GET", "/v1/game/room_week_rank")
def room_week_rank(ctx):
    week_ago = now() - 7 * 86400
    gifts = [g for g in S.gift_log if g.get("room_id") and g["ts"] >= week_ago]
    lst = []
    for i, rid in enumerate(sorted({g["room_id"] for g in gifts}, key=lambda x: -sum(g["price"] * g["count"] for g in gifts if g["room_id"] == x))):
        room = S.party_rooms[rid]
        lst.append({"rank": i + 1, "room_id": rid, "room_name": room["room_name"], "owner_member": S.view(S.members[room["owner"]], ctx.me), "member_info": S.view(S.members[room["owner"]], ctx.me),
                    "score": sum(g["price"] * g["count"] for g in gifts if g["room_id"] == rid),
                    "coins": str(sum(g["price"] * g["count"] for g in gifts if g["room_id"] == rid))})
    return {"list": lst, "rank_list": lst, "items": lst}

@route("GET", "/v1/game/survival_wheel/info")
def wheel_info(ctx):
    return {"game_info": None}   # no wheel game runs on the stand-in

@route("POST", "/v1/game/send_red_envelope")
def red_envelope(ctx):
    amount = as_int(ctx.get("coin", "amount", "coins"))
    if amount <= 0:
        raise ApiError(10002, "amount is required")
    S.spend(ctx.me["id"], amount)
    r = find_party(ctx, required=False)
    if r:
        room_chat(r, ctx.me["id"], "red_envelope", str(amount))
    return None

@route("POST", "/v1/game/play_game_action")
def play_game(ctx):
    S.logs.append(("game_action", ctx.me["id"], dict(ctx.params)))
    return None

@route("GET", "/live/v1/member/avatars")
def member_avatars(ctx):
    ms = [m for m in S.members.values() if m["id"] != ctx.me["id"] and (as_int(ctx.get("target")) in (0, m["role"]))]
    chunk, _ = page(ms, ctx.get("page"), ctx.get("page_size", default=10))
    return [{"avatar": m["avatar"], "member_id": m["id"]} for m in chunk]

@route("GET", "/live/v1/member/friend_living")
def friend_living(ctx):
    me = ctx.me
    friends = {b for (a, b) in S.follows if a == me["id"]}
    rooms = [r for r in S.party_rooms.values() if r["open"] and friends & set(r["audience"])]
    # PartyFootPrintList: one item per followed member in an open room (member_info + live_room).
    prints = [(f, r) for r in rooms for f in sorted(friends & set(r["audience"]))]
    chunk, over = page(prints, ctx.get("page"), ctx.get("size", default=10))
    return {"friends": [{"member_info": S.view(S.members[f], me), "live_room": party_info(r, me)} for f, r in chunk],
            "total_num": len(prints), "is_over": over}
