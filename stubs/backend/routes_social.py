# Stand-in for the app's own backend server: moments, chat messages, call records, gifts and coins, pay config and orders.
import hashlib
import json
import random
import subprocess
import threading
import time

import im_server
from routes_live import conv_id, party_room_of, room_chat, seat_member
from routes_member import status_bean, store_upload
from store import LOCK, STORE as S, ApiError, after, as_int, new_id, now, page, route, today

_seq = [0]

def next_seq():
    _seq[0] += 1
    return _seq[0]


# ---------------- moments ----------------
def media(url, w=None, h=None):
    return {"url": url, "first_frame": None, "width": w, "height": h}

def comment_view(c, me, replies=None, last_id=None, over=True):
    author = S.members[c["member_id"]]
    subs = [x for x in S.comments.values() if x["parent"] == c["comment_id"]]
    reply_to = S.comments.get(c["reply_id"]) if c.get("reply_id") else None
    return {"comment_id": c["comment_id"], "moment_id": c["moment_id"], "member_info": S.view(author, me),
            "comment_info": c["content"], "comment": c["content"], "content": c["content"],
            "comment_created_at": c["created_at"], "liked_count": len(c["likes"]), "is_liked": me["id"] in c["likes"],
            "is_like": me["id"] in c["likes"], "reply_count": len(subs), "replies_count": len(subs),
            "reply_id": c.get("reply_id"), "reply_nickname": S.members[reply_to["member_id"]]["nickname"] if reply_to else None,
            "second_items": replies if replies is not None else [comment_view(x, me, []) for x in subs[:2]],
            "last_id": last_id, "is_over": over}

def moment_view(mo, me, comments=None, last_id=None, over=True):
    author = S.members[mo["member_id"]]
    top = sorted((c for c in S.comments.values() if c["moment_id"] == mo["moment_id"] and not c["parent"]),
                 key=lambda c: -c["comment_id"])
    return {"moment_id": mo["moment_id"], "member_info": S.view(author, me), "moment_content": mo["content"],
            "moment_created_at": mo["created_at"], "moment_video": mo["video"], "moment_picture_list": mo["pics"],
            "comment_count": sum(1 for c in S.comments.values() if c["moment_id"] == mo["moment_id"]),
            "liked_count": len(mo["likes"]), "is_liked": me["id"] in mo["likes"],
            "comment_items": comments if comments is not None else [comment_view(c, me) for c in top[:3]],
            "is_follow": (me["id"], author["id"]) in S.follows, "last_id": last_id, "is_over": over,
            "status": mo["status"], "chat_info": {"conversation_id": conv_id(me["id"], author["id"])}}

def moment_page(ctx, moments, last_id, size):
    moments = sorted(moments, key=lambda m: -m["moment_id"])
    chunk, over, last = after(moments, last_id, size, "moment_id")
    items = [moment_view(m, ctx.me) for m in chunk]
    return {"items": items, "list": items, "is_over": over, "last_id": last, "last_normal_id": last,
            "last_premium_id": ""}

def visible_moment(me, mo):
    return S.relation_type(me["id"], mo["member_id"]) not in (4, 5, 8)

@route("GET", "/v1/member_moment/list")
def moment_list(ctx):
    mine = [m for m in S.moments.values() if visible_moment(ctx.me, m)]
    if ctx.get("moment_type") == "follow":
        mine = [m for m in mine if (ctx.me["id"], m["member_id"]) in S.follows]
    return moment_page(ctx, mine, ctx.get("last_normal_id"), ctx.get("page_size", default=10))

@route("GET", "/v1/member_moment/personal")
def moment_personal(ctx):
    t = S.member(ctx.get("target_id") or ctx.me["id"])
    return moment_page(ctx, [m for m in S.moments.values() if m["member_id"] == t["id"]],
                       ctx.get("last_moment_id"), ctx.get("page_size", default=10))

def get_moment(mid):
    mo = S.moments.get(as_int(mid))
    if mo is None:
        raise ApiError(32001, "the moment was deleted")
    return mo

@route("GET", "/v1/member_moment/detail")
def moment_detail(ctx):
    mo = get_moment(ctx.get("moment_id"))
    top = sorted((c for c in S.comments.values() if c["moment_id"] == mo["moment_id"] and not c["parent"]),
                 key=lambda c: -c["comment_id"])
    chunk, over, last = after(top, ctx.get("last_id"), ctx.get("page_size", default=10), "comment_id")
    return moment_view(mo, ctx.me, [comment_view(c, ctx.me) for c in chunk], last, over)

@route("GET", "/v1/member_moment/comment_detail")
def comment_detail(ctx):
    c = S.comments.get(as_int(ctx.get("comment_id")))
    if c is None:
        raise ApiError(32002, "the comment was deleted")
    subs = sorted((x for x in S.comments.values() if x["parent"] == c["comment_id"]), key=lambda x: x["comment_id"])
    chunk, over, last = after(subs, ctx.get("last_id"), ctx.get("page_size", default=10), "comment_id")
    return comment_view(c, ctx.me, [comment_view(x, ctx.me, []) for x in chunk], last, over)

@route("GET", "/v1/member_moment/notification_list")
def moment_notifications(ctx):
    kind = ctx.get("notification_type")
    ns = [n for n in reversed(S.notifications.get(ctx.me["id"], [])) if kind in (None, "", "all") or n["notification_type"] == kind]
    chunk, over, last = after(ns, ctx.get("last_id"), ctx.get("page_size", default=10), "id")
    items = []
    for n in chunk:
        mo = S.moments.get(n["moment_id"])
        items.append({"id": n["id"], "notification_type": n["notification_type"], "member_id": n["from"],
                      "from_member_info": S.view(S.members[n["from"]], ctx.me), "moment_id": n["moment_id"],
                      "moment_info": moment_view(mo, ctx.me, []) if mo else None, "moment_unavailable": mo is None,
                      "content": n["content"], "comment_id": n["comment_id"], "reply_id": n["reply_id"], "created_at": n["created_at"],
                      "is_read": n["is_read"]})
        n["is_read"] = True
    return {"is_over": over, "items": items, "last_id": last}

@route("POST", "/v1/member_moment/publish_v2")
def moment_publish(ctx):
    content = ctx.get("content", default="")
    infos = []
    try:
        infos = json.loads(ctx.get("pic_info") or "[]")
    except ValueError:
        pass
    pics, video = [], None
    for i, f in enumerate(ctx.files):
        url = store_upload(ctx, f)
        info = infos[i] if i < len(infos) and isinstance(infos[i], dict) else {}
        if f["type"].startswith("video/"):
            video = media(url, info.get("width"), info.get("height"))
        else:
            pics.append(media(url, info.get("width"), info.get("height")))
    if not content and not pics and not video:
        raise ApiError(10002, "the moment is empty")
    mo = S.add_moment(ctx.me, content, pics, video)
    if ctx.get("avatar_url"):
        ctx.me["avatar"] = ctx.me["avatar_url"] = ctx.get("avatar_url")
    return {"moment_id": mo["moment_id"], "moment": moment_view(mo, ctx.me), "pics": [p["url"] for p in pics]}

def truthy(v, default=True):
    if v is None:
        return default
    return v in (True, 1, "1", "true", "True")

@route("POST", "/v1/member_moment/like")
def moment_like(ctx):
    mo = get_moment(ctx.get("moment_id"))
    like = truthy(ctx.params.get("is_like"))
    target = S.comments.get(as_int(ctx.get("comment_id"))) if ctx.get("comment_id") else mo
    if target is None:
        raise ApiError(32002, "the comment was deleted")
    if like:
        target["likes"].add(ctx.me["id"])
        S.notify(target["member_id"], "like", ctx.me["id"], mo["moment_id"])
    else:
        target["likes"].discard(ctx.me["id"])
    return moment_view(mo, ctx.me) if target is mo else comment_view(target, ctx.me, [])

@route("POST", "/v1/member_moment/delete")
def moment_delete(ctx):
    if ctx.get("comment_id"):
        c = S.comments.get(as_int(ctx.get("comment_id")))
        if c is None or ctx.me["id"] not in (c["member_id"], S.moments[c["moment_id"]]["member_id"]):
            raise ApiError(32003, "not your comment")
        for k in [k for k, x in S.comments.items() if k == c["comment_id"] or x["parent"] == c["comment_id"]]:
            del S.comments[k]
        return None
    mo = get_moment(ctx.get("moment_id"))
    if mo["member_id"] != ctx.me["id"]:
        raise ApiError(32003, "not your moment")
    del S.moments[mo["moment_id"]]
    for k in [k for k, c in S.comments.items() if c["moment_id"] == mo["moment_id"]]:
        del S.comments[k]
    return None

@route("POST", "/v1/member_moment/push_comment")
def moment_comment(ctx):
    mo = get_moment(ctx.get("moment_id"))
    text = ctx.get("comment", "content")
    if not text:
        raise ApiError(10002, "comment is required")
    parent = S.comments.get(as_int(ctx.get("comment_id"))) if ctx.get("comment_id") else None
    c = {"comment_id": new_id(), "moment_id": mo["moment_id"], "member_id": ctx.me["id"], "content": text,
         "created_at": now(), "likes": set(), "parent": parent["comment_id"] if parent else None,
         "reply_id": as_int(ctx.get("reply_id")) or (parent["comment_id"] if parent else None)}
    S.comments[c["comment_id"]] = c
    count = sum(1 for x in S.comments.values() if x["moment_id"] == mo["moment_id"])
    S.notify(mo["member_id"], "comment", ctx.me["id"], mo["moment_id"], text, c)
    if S.members[mo["member_id"]].get("seed") and mo["member_id"] != ctx.me["id"]:   # a seeded author answers a moment later
        threading.Timer(1.5, seed_answer, [c["comment_id"]]).start()
    if parent:
        # the app knows like, comment and system notifications: a reply is a comment one that carries its reply_id
        S.notify(parent["member_id"], "comment", ctx.me["id"], mo["moment_id"], text, c)
        # PushCommentBean: a reply comes back as its parent with the new reply first in second_items.
        return {"comment_info": comment_view(parent, ctx.me, [comment_view(c, ctx.me, [])]), "comment_count": count}
    return {"comment_info": comment_view(c, ctx.me), "comment_count": count}

def seed_answer(comment_id):
    """The moment's seeded author replies to a comment; the commenter gets a reply notification."""
    with LOCK:
        c = S.comments.get(comment_id)
        mo = S.moments.get(c["moment_id"]) if c else None
        if mo is None:
            return
        r = {"comment_id": new_id(), "moment_id": mo["moment_id"], "member_id": mo["member_id"], "content": "Thank you!",
             "created_at": now(), "likes": set(), "parent": c["parent"] or c["comment_id"], "reply_id": c["comment_id"]}
        S.comments[r["comment_id"]] = r
        S.notify(c["member_id"], "comment", mo["member_id"], mo["moment_id"], r["content"], r)


# ---------------- chat messages ----------------
def conversation(a, b):
    cid = conv_id(a, b)
    return S.chats.setdefault(cid, {"id": cid, "members": (a, b), "msgs": [], "top": {}, "read": {}, "cleared": {}})

def peer_of(c, mid):
    a, b = c["members"]
    return b if a == mid else a

def text_preview(sub_type, content):
    return {"TextDef": content, "ImageDef": "[Image]", "AudioDef": "[Voice]", "VideoDef": "[Video]"}.get(sub_type, "[Message]")

def post_msg(frm, to, sub_type, content, preview=None, source="chat"):
    if S.relation_type(to, frm) in (4, 8):
        raise ApiError(33001, "you have been blocked")
    if S.relation_type(frm, to) in (4, 8):
        raise ApiError(33002, "you have blocked this member")
    c = conversation(frm, to)
    mid = str(new_id())
    body = content if isinstance(content, str) and content.startswith("{") else json.dumps({"id": mid, "content": content})
    m = {"msg_id": mid, "seq_id": next_seq(), "conversation_id": c["id"], "send_uid": frm, "target_uid": to,
         "sub_type": sub_type, "msg_type": sub_type, "content": body, "msg_preview": preview or text_preview(sub_type, content),
         "msg_source": source, "created_at": int(time.time() * 1000), "encryption_type": None, "day": today()}
    c["msgs"].append(m)
    if to != CUSTOMER_SERVICE:  # the service has no phone to deliver to
        im_server.deliver(to, 1, im_server.CT_CHAT, im_server.content_body(json.dumps(msg_view(m, S.members[to]))), frm)
    return m

def msg_view(m, me):
    peer = S.members[m["target_uid"] if m["send_uid"] == me["id"] else m["send_uid"]]
    v = {k: m[k] for k in ("msg_id", "seq_id", "conversation_id", "send_uid", "target_uid", "sub_type", "msg_type",
                           "content", "msg_preview", "msg_source", "created_at", "encryption_type")}
    c = S.chats[m["conversation_id"]]
    v.update(target_nick_name=peer["nickname"], target_avatar_url=peer["avatar"], target_sex=peer["sex"],
             target_read_at=c["read"].get(peer["id"], 0))
    near = S.intimacy(me["id"], peer["id"])
    v.update(intimacy_level=near["level"], intimacy_value=near["intimacy"])
    return v

def visible_msgs(c, mid):
    return [m for m in c["msgs"] if m["seq_id"] > c["cleared"].get(mid, 0)]

def conv_view(c, me):
    peer = S.members[peer_of(c, me["id"])]
    msgs = visible_msgs(c, me["id"])
    last = msgs[-1] if msgs else None
    unread = sum(1 for m in msgs if m["send_uid"] != me["id"] and m["seq_id"] > c["read"].get(me["id"], 0))
    rel = S.relation_type(me["id"], peer["id"])
    near = S.intimacy(me["id"], peer["id"])
    # conversation_type "1" is the one-to-one chat: the app's conversation lists query the rows of type 1;
    # preview and unreadCount are the names of the app's ConversationBean
    return {"conversation_id": c["id"], "conversation_type": "1", "chat_type": "chat", "target_uid": peer["id"],
            "target_id": peer["id"], "target_nick_name": peer["nickname"], "target_avatar_url": peer["avatar"],
            "target_avatar_mark": None, "target_sex": peer["sex"], "target_role": peer["role"],
            "last_msg_at": last["created_at"] if last else 0, "msg_preview": last["msg_preview"] if last else "",
            "msg_id": last["msg_id"] if last else None, "seq_id": last["seq_id"] if last else 0,
            "send_uid": last["send_uid"] if last else None, "sub_type": last["sub_type"] if last else None,
            "content": last["content"] if last else None, "created_at": last["created_at"] if last else 0,
            "unread_count": unread, "unread": unread, "unreadCount": unread, "rank": c["top"].get(me["id"], 0),
            "preview": last["msg_preview"] if last else "",
            "intimacy_level": near["level"], "intimacy_value": near["intimacy"], "relation_black": rel in (4, 8), "online_status": peer.get("online_status")}

def my_convs(me):
    out = [c for c in S.chats.values() if me["id"] in c["members"] and visible_msgs(c, me["id"])]
    return sorted(out, key=lambda c: (-c["top"].get(me["id"], 0), -c["msgs"][-1]["seq_id"]))

def find_conv(me, key):
    c = S.chats.get(key)
    if c is None:
        # the other member's id, or the id the app builds for a pair (conv_id) whose chat has no message yet
        pair = str(key).split("_") if key else []
        other = S.member(pair[1 - pair.index(me["id"])] if len(pair) == 2 and me["id"] in pair else key)
        c = conversation(me["id"], other["id"])
    if me["id"] not in c["members"]:
        raise ApiError(33003, "not your conversation")
    return c

@route("GET", "/msg/v1/chat/msg")
def chat_msgs(ctx):
    me, size = ctx.me, as_int(ctx.get("size"), 20)
    if ctx.get("conversation_id"):
        msgs = visible_msgs(find_conv(me, ctx.get("conversation_id")), me["id"])
        before = as_int(ctx.get("before_seq_id"))
        if before > 0:
            msgs = [m for m in msgs if m["seq_id"] < before]
        chunk = msgs[-size:]
        return {"is_over": len(msgs) <= size, "list": [msg_view(m, me) for m in chunk]}
    since = as_int(ctx.get("after_seq_id"))
    msgs = sorted((m for c in S.chats.values() if me["id"] in c["members"] for m in visible_msgs(c, me["id"])
                   if m["seq_id"] > since), key=lambda m: m["seq_id"])
    return {"is_over": len(msgs) <= size, "list": [msg_view(m, me) for m in msgs[:size]]}

def member_clear(text):
    """A text the app sent AES-encrypted with its member key (app.util.AESUtil, ContentEncryptor.encryptContent) in clear;
    a text that isn't such a cipher comes back as it is."""
    key, iv = (hashlib.sha256(s).digest()[:16].hex() for s in (b"key:member", b"iv:member"))
    try:
        out = subprocess.run(["openssl", "enc", "-d", "-aes-128-cbc", "-a", "-A", "-K", key, "-iv", iv],
                             input=text.encode(), capture_output=True, timeout=5)
        return out.stdout.decode() if out.returncode == 0 else text
    except (OSError, UnicodeDecodeError, subprocess.SubprocessError):
        return text

@route("POST", "/msg/v1/send_msg")
def send_msg(ctx):
    to = S.member(ctx.get("target_id"))
    sub = ctx.get("msg_type", default="TextDef")
    if ctx.files:
        url = store_upload(ctx, ctx.files[0])
        content = json.dumps({"id": str(new_id()), "content": url, "duration": as_int(ctx.get("audio_duration"))})
    else:
        content = ctx.get("meta[content]", "content")
        if not content:
            raise ApiError(10002, "content is required")
        # the app sends a text encrypted; the server keeps and hands on the text itself
        content = content if content.startswith("{") else member_clear(content)
    m = post_msg(ctx.me["id"], to["id"], sub, content)
    if to.get("seed") and sub == "TextDef":   # a seeded member answers a text a moment later
        threading.Timer(1.5, seed_reply, [to["id"], ctx.me["id"]]).start()
    return msg_view(m, ctx.me)

def seed_reply(frm, to):
    with LOCK:
        try:
            post_msg(frm, to, "TextDef", "Nice to hear from you!")
        except ApiError:
            pass

@route("GET", "/msg/v1/chat/list")
def chat_list(ctx):
    me = ctx.me
    if ctx.get("conversation_ids"):
        ids = ctx.list("conversation_ids")
        return {"is_over": True, "list": [conv_view(S.chats[i], me) for i in ids if i in S.chats and me["id"] in S.chats[i]["members"]]}
    chunk, over = page(my_convs(me), ctx.get("page"), ctx.get("size", default=20))
    return {"is_over": over, "list": [conv_view(c, me) for c in chunk]}

@route("POST", "/msg/v1/report_stay")
def report_stay(ctx):
    S.logs.append(("stay", ctx.me["id"], ctx.get("id"), as_int(ctx.get("stay_seconds"))))
    return None

@route("POST", "/msg/v1/delete_chat")
def delete_chat(ctx):
    c = find_conv(ctx.me, ctx.get("chat_id") or ctx.get("target_id"))
    c["cleared"][ctx.me["id"]] = as_int(ctx.get("seq_id")) or (c["msgs"][-1]["seq_id"] if c["msgs"] else 0)
    return None

@route("GET", "/msg/v1/chat_info")
def chat_info(ctx):
    me = ctx.me
    c = find_conv(me, ctx.get("chat_id"))
    peer = S.members[peer_of(c, me["id"])]
    depth = min(sum(1 for m in c["msgs"] if m["send_uid"] == me["id"]), sum(1 for m in c["msgs"] if m["send_uid"] == peer["id"]))
    return {"conversation_id": c["id"], "chat_type": "chat", "chat_depth": depth, "income_beans": 0,
            "target_chat_user": {"user_id": peer["id"], "nick_name": peer["nickname"], "avatar_url": peer["avatar"]},
            "target_info": status_bean(peer, me)}

@route("POST", "/msg/v1/chat/set_top")
def set_top(ctx):
    c = find_conv(ctx.me, ctx.get("conversation_id"))
    c["top"][ctx.me["id"]] = as_int(ctx.get("rank"))
    return None

@route("POST", "/msg/v1/read")
def mark_read(ctx):
    c = find_conv(ctx.me, ctx.get("id"))
    c["read"][ctx.me["id"]] = c["msgs"][-1]["seq_id"] if c["msgs"] else 0
    peer = peer_of(c, ctx.me["id"])
    return {"target_read_at": str(c["read"].get(peer, 0)), "rank": c["top"].get(ctx.me["id"], 0)}

# The app's customer service: its reserved member (app.messaging.ReservedUserId.USER_ID_CUSTOMER_SERVICE, the
# encrypted id); it greets with its questions (a QAOptionDef message) and answers a tapped question with its answer.
CUSTOMER_SERVICE = "ae3c33e53c75b1206a162eca61c2d3b7"
CS_QUESTIONS = {"id": "1", "content_top": "Hi, how can we help you?", "content_bottom": "Tap a question",
                "items": [{"id": "11", "question": "How do I buy coins?", "serial_number": "1",
                           "answer": "Open My page, tap Coins and pick a package."},
                          {"id": "12", "question": "My coins did not arrive", "serial_number": "2",
                           "answer": "Coins arrive within minutes; tell us your order number if they don't."}]}

_member_conv_id = conv_id

def conv_id(a, b):
    """As routes_live.conv_id; the customer service's id is no number."""
    if CUSTOMER_SERVICE in (str(a), str(b)):
        return "c_%s_%s" % (CUSTOMER_SERVICE, b if str(a) == CUSTOMER_SERVICE else a)
    return _member_conv_id(a, b)

def customer_service(me):
    """The customer-service member (made on first use) and its greeting in a member's conversation with it."""
    if CUSTOMER_SERVICE not in S.members:
        cs = S.make_member("Customer service")
        S.members.pop(cs["id"])
        cs.update(id=CUSTOMER_SERVICE, member_id=CUSTOMER_SERVICE, uid=CUSTOMER_SERVICE, online_status=0)
        S.members[CUSTOMER_SERVICE] = cs
    if not visible_msgs(conversation(CUSTOMER_SERVICE, me["id"]), me["id"]):
        post_msg(CUSTOMER_SERVICE, me["id"], "QAOptionDef", json.dumps(CS_QUESTIONS), "[Customer service]")

@route("POST", "/msg/v1/prepare_chat")
def prepare_chat(ctx):
    if ctx.get("id") == CUSTOMER_SERVICE:
        customer_service(ctx.me)
    c = find_conv(ctx.me, ctx.get("id"))
    msgs = visible_msgs(c, ctx.me["id"])
    if msgs:
        return msg_view(msgs[-1], ctx.me)
    peer = S.members[peer_of(c, ctx.me["id"])]
    return {"conversation_id": c["id"], "target_uid": peer["id"], "send_uid": ctx.me["id"], "seq_id": 0,
            "target_nick_name": peer["nickname"], "target_avatar_url": peer["avatar"], "target_sex": peer["sex"]}

@route("POST", "/msg/v1/qa_action")
def qa_action(ctx):
    c = find_conv(ctx.me, ctx.get("id"))
    peer = peer_of(c, ctx.me["id"])
    if peer == CUSTOMER_SERVICE:
        # action_extra: the tapped question (QAOptionDefItemBean) or button (QAButtonDefItemBean) as JSON
        item = json.loads(ctx.get("action_extra", default="") or "{}")
        m = post_msg(peer, ctx.me["id"], "TextDef", item.get("answer") or item.get("title") or "")
        return msg_view(m, ctx.me)
    m = post_msg(ctx.me["id"], peer, ctx.get("msg_sub_type", default="TextDef"), ctx.get("action_extra", default=""))
    return msg_view(m, ctx.me)

@route("POST", "/msg/v1/chat/award")
def chat_award(ctx):
    out = []
    for cid in ctx.list("con_ids"):
        c = S.chats.get(cid)
        if c and ctx.me["id"] in c["members"]:
            depth = min(sum(1 for m in c["msgs"] if m["send_uid"] == u) for u in c["members"])
            out.append({"con_id": cid, "award_coins": 0, "chat_depth": depth, "award_rules": []})
    return out

def quick_list(mid):
    return S.quick_msgs.setdefault(mid, [{"id": new_id(), "rank": i, "content": t} for i, t in
                                         enumerate(["Hi!", "How are you?", "Nice to meet you"], 1)])

@route("GET", "/msg/v1/quick/msg")
def quick_msgs(ctx):
    lst = sorted(quick_list(ctx.me["id"]), key=lambda q: q["rank"])
    return {"msg_tabs": [{"title": "Mine", "custom_limit": 10, "is_current": True, "list": lst, "msg_type": "custom"}],
            "auto_quick_msg": False, "quick_type": "custom", "list": lst,
            "system_list": [{"id": 900 + i, "rank": i, "content": t} for i, t in enumerate(["Hello!", "Are you free for a video call?"], 1)]}

@route("POST", "/msg/v1/quick/msg/add")
def quick_add(ctx):
    lst = quick_list(ctx.me["id"])
    if len(lst) >= 10:
        raise ApiError(33004, "at most 10 quick messages")
    if not ctx.get("content"):
        raise ApiError(10002, "content is required")
    lst.append({"id": new_id(), "rank": len(lst) + 1, "content": ctx.get("content")})
    return None

@route("POST", "/msg/v1/quick/msg/del")
def quick_del(ctx):
    qid = as_int(ctx.get("id"))
    S.quick_msgs[ctx.me["id"]] = [q for q in quick_list(ctx.me["id"]) if q["id"] != qid]
    return None

@route("POST", "/msg/v1/quick/msg/order")
def quick_order(ctx):
    ids = [as_int(i) for i in ctx.list("ids")]
    for q in quick_list(ctx.me["id"]):
        q["rank"] = ids.index(q["id"]) + 1 if q["id"] in ids else len(ids) + 1
    return None

@route("POST", "/msg/v1/instead")
@route("GET", "/msg/v1/get_say_hi")
def say_hi_config(ctx):
    return {"page_stays": [3, 5], "request_page": ["home", "profile"], "remaining_time": 0}

def greet(ctx, targets, text):
    sent = []
    for t in targets:
        m = S.member(t, False)
        if m and m["id"] != ctx.me["id"]:
            try:
                sent.append(post_msg(ctx.me["id"], m["id"], "TextDef", text, source="say_hi"))
            except ApiError:
                pass
    return sent

@route("POST", "/msg/v1/l/say_hi")
def say_hi(ctx):
    targets = ctx.list("target_ids") or [ctx.get("target_id")]
    sent = greet(ctx, targets, ctx.get("content", "message", default="Hi!"))
    return {"count": len(sent), "conversation_ids": [m["conversation_id"] for m in sent]}

@route("POST", "/msg/v1/paid_sayhi")
def paid_say_hi(ctx):
    sent = greet(ctx, [ctx.get("target_id")], ctx.get("content", default="Hi!"))
    if not sent:
        raise ApiError(33005, "could not say hi")
    return {"have_replay": False, "paid_list_status": 0, "conversation_id": sent[0]["conversation_id"],
            "chatId": sent[0]["conversation_id"], "pos": as_int(ctx.get("pos"))}

@route("POST", "/msg/v1/swipe_card_sayhi")
def swipe_say_hi(ctx):
    if not greet(ctx, [ctx.get("target_id")], ctx.get("content", default="Hi!")):
        raise ApiError(33005, "could not say hi")
    return None

# The IM box's messages after startBoxSeqId, each a base64 ImMessage (im_server.py); the token may come in MlKeyExt.
@route("GET", "/base/api/v1/im/gate/pull_offline", auth=False)
def pull_offline(ctx):
    me = ctx.me or S.members.get(S.tokens.get(ctx.handler.headers.get("MlKeyExt") or ""))
    if me is None:
        raise ApiError(401, "not logged in", http=401)
    since = as_int(ctx.get("startBoxSeqId"))
    items, end = im_server.offline(me["id"], since)
    return {"list": items, "isEnd": end, "is_over": end}


# ---------------- call records ----------------
MATCH_COME_FROM = (2, 3, 5, 51)   # the come_from values the app counts as a match (LiveRoomState.isCallingStatus)

@route("GET", "/live/v1/call_record/list_new")
def call_records(ctx):
    me = ctx.me
    recs = [r for r in reversed(S.call_records) if me["id"] in (r["caller"], r["callee"])]
    if as_int(ctx.get("status")) == 1:
        recs = [r for r in recs if not r["connected"] and r["callee"] == me["id"]]
    elif as_int(ctx.get("status")) == 4:   # the Matches tab: calls from a match entry
        recs = [r for r in recs if r["come_from"] in MATCH_COME_FROM]
    chunk, over, _ = after(recs, ctx.get("id"), 20, "id")
    out = []
    for r in chunk:
        peer = S.members[r["callee"] if r["caller"] == me["id"] else r["caller"]]
        dur = (r["ended_at"] - r["start_at"]) if r["connected"] else 0
        out.append({"id": r["id"], "target_uid": peer["id"], "target_id": peer["id"], "nickname": peer["nickname"],
                    "avatar": peer["avatar"], "come_from": r["come_from"], "call_duration": "%02d:%02d" % (dur // 60, dur % 60),
                    "start_at": r["start_at"], "source": "Video call",
                    # the app's sub status: 0 outgoing missed, 1 outgoing answered, 2 incoming missed, 3 incoming answered
                    "call_sub_status": (0 if r["caller"] == me["id"] else 2) + (1 if r["connected"] else 0),
                    "unread": me["id"] not in r["read_by"], "status": 1 if r["connected"] else 0, "free": 0})
        r["read_by"].add(me["id"])
    return {"is_over": over, "call_records": out}

@route("GET", "/live/v1/call_record/unread_new")
def call_unread(ctx):
    me = ctx.me
    recs = [r for r in S.call_records if me["id"] in (r["caller"], r["callee"]) and me["id"] not in r["read_by"]]
    return {"unread_count": len(recs), "unread_count_miss": sum(1 for r in recs if not r["connected"]),
            "timestamp": recs[-1]["ended_at"] if recs else 0,
            "avatar_list": [S.members[r["caller"]]["avatar"] for r in recs[-3:]]}

@route("POST", "/live/v1/call_record/read")
def call_records_read(ctx):
    me = ctx.me
    for r in S.call_records:
        if me["id"] in (r["caller"], r["callee"]):
            r["read_by"].add(me["id"])
    return {}


# ---------------- gifts and coins ----------------
def gift_view(g, have=0):
    return dict(g, have_count=have, gift_count=have)

@route("GET", "/member-asset/v1/gift_boxes")
def gift_boxes(ctx):
    pack = S.backpack.get(ctx.me["id"], {})
    # the app adds the backpack's tab itself (id "0"), filled from package_gifts
    boxes = [{"id": "1", "name": "Classic", "gifts": [gift_view(g) for g in S.gifts.values()]}]
    return {"boxes": boxes, "package_gifts": [gift_view(S.gifts[k], n) for k, n in pack.items() if n > 0],
            "coin": S.coins.get(ctx.me["id"], 0)}

@route("GET", "/member-asset/v1/asset")
def asset(ctx):
    return S.coin_view(ctx.me["id"])

@route("GET", "/member-asset/v1/gift/progress_bar")
def gift_progress(ctx):
    gid = as_int(ctx.get("gift_id"))
    sent = sum(g["count"] for g in S.gift_log if g["from"] == ctx.me["id"] and g["gift_id"] == gid and g["day"] == today())
    return {"gift_id": gid, "show": sent > 0, "progress_bar_info": {"record_id": gid, "last_seconds": 86400 - int(time.time()) % 86400,
                                                                     "target_num": 10, "send_num": min(sent, 10), "is_new_bar": sent == 0}}

@route("GET", "/member-asset/v1/gift_guide")
def gift_guide(ctx):
    affordable = [g for g in S.gifts.values() if g["price"] <= S.coins.get(ctx.me["id"], 0)]
    return {"gift": gift_view(max(affordable, key=lambda g: g["price"]) if affordable else S.gifts[1])}

@route("POST", "/member-asset/v1/send_gifts_to_members")
def send_gifts(ctx):
    me = ctx.me
    gift = S.gifts.get(as_int(ctx.get("gift_id")))
    if gift is None:
        raise ApiError(34001, "no such gift")
    targets = [S.member(t) for t in ctx.list("target_ids")]
    if not targets:
        raise ApiError(10002, "target_ids is required")
    count = max(1, as_int(ctx.get("gift_count"), 1))
    need = count * len(targets)
    pack = S.backpack.setdefault(me["id"], {})
    if as_int(ctx.get("deduct_package")) == 1:
        if pack.get(gift["id"], 0) < need:
            raise ApiError(34002, "not enough in the backpack")
        pack[gift["id"]] -= need
    else:
        S.spend(me["id"], gift["price"] * need)
    room = party_room_of(me["id"])
    for t in targets:
        S.beans[t["id"]] = S.beans.get(t["id"], 0) + gift["price"] * count
        S.gift_log.append({"from": me["id"], "to": t["id"], "gift_id": gift["id"], "count": count, "price": gift["price"],
                           "room_id": room["room_id"] if room else None, "ts": now(), "day": today()})
        if room:
            room_chat(room, me["id"], "gift", "%s x%d -> %s" % (gift["name"], count, t["nickname"]),
                      gift=dict(gift, count=count, icon_url=gift["icon_url"] or ctx.base + "/files/gift.png"),
                      target=seat_member(room, t["id"], me))   # the target's seat, with its gift count (the seats take it)
        else:
            try:
                g = dict(gift_view(gift), icon_url=gift["icon_url"] or ctx.base + "/files/gift.png")   # the chat's gift shows its icon
                m = post_msg(me["id"], t["id"], "ConsumeRecordDef", json.dumps({"gift": g, "count": count}),
                             "[Gift] %s" % gift["name"])
                # the sender's phone gets its gift message too (the app shows a chat's own gifts from the IM)
                im_server.deliver(me["id"], 1, im_server.CT_CHAT, im_server.content_body(json.dumps(msg_view(m, me))), me["id"])
            except ApiError:
                pass
        call = next((r for r in S.love_rooms.values() if r["status"] == 2 and {me["id"], t["id"]} <= r["members"]), None)
        for m in (me["id"], t["id"]) if call else ():   # the call room shows a gift from the IM (IMCustomMessage, SendGiftEvent)
            im_server.push_custom(m, {"cmd": "gift", "live_id": str(call["live_id"]), "msg_content": {"member": S.view(me), "target": S.view(t),
                                  "gift": dict(gift, count=count, icon_url=gift["icon_url"] or ctx.base + "/files/gift.png")}}, send_id=me["id"], keep=False)
    streak = [g for g in S.gift_log if g["from"] == me["id"] and g["gift_id"] == gift["id"] and now() - g["ts"] < 10]
    return {"is_continuous": len(streak) > len(targets), "continuous_info": {"vision_level": min(3, len(streak)), "need_vibrate": len(streak) > 5},
            "progress_bar_info": gift_progress(ctx)["progress_bar_info"], "coin": S.coins.get(me["id"], 0)}

PROP_TYPES = {"avatar_frame": "avatar_frame_list", "enter_bar": "enter_bar_list", "chat_bubble": "chat_bubble_list"}
# the app reads gift_type as a number (Gift: 2 nameplate/avatar frame, 4 enter bar; the bubble's number is made up here)
PROP_CODES = {"avatar_frame": 2, "enter_bar": 4, "chat_bubble": 64}

@route("GET", "/member-asset/v1/backpack")
def backpack(ctx):
    use = S.props_in_use.get(ctx.me["id"], {})
    out = {v: [] for v in PROP_TYPES.values()}
    out.update(free_card_list=[], enter_car_list=[])
    for kind, lst in PROP_TYPES.items():   # every member owns one plain prop of each kind (made up here)
        out[lst].append({"id": 1, "gift_type": PROP_CODES[kind], "name": "Basic %s" % kind.replace("_", " "), "icon_url": "",
                         "status": "using" if use.get(kind) == 1 else None, "expire_at": 0})   # PribeRixBean.status: set while worn
    return out

@route("POST", "/member-asset/v1/backpack/change")
def backpack_change(ctx):
    kind = {str(v): k for k, v in PROP_CODES.items()}.get(str(ctx.get("gift_type")), ctx.get("gift_type"))
    if kind not in PROP_TYPES:
        raise ApiError(34003, "no such prop")
    S.props_in_use.setdefault(ctx.me["id"], {})[kind] = as_int(ctx.get("id"))
    return None

@route("GET", "/member-asset/v1/resource")
@route("GET", "/member-asset/v1/resource_with_ids")
def gift_resources(ctx):
    ids = {as_int(i) for i in ctx.list("ids")}
    gs = [g for g in S.gifts.values() if not ids or g["id"] in ids]
    lst = [{"id": str(g["id"]), "gift_type": str(ctx.get("gift_type") or g["gift_type"]), "url": g["icon_url"], "md5": "",
            "icon": g["icon_url"], "name": g["name"], "forceDownload": False, "retryCounts": 0} for g in gs]
    return {"resUrlList": lst, "count": len(lst)}

@route("GET", "/pays/v1/coin_seller/get_info")
def coin_seller_info(ctx):
    coins, seller = S.coins.get(ctx.me["id"], 0), S.is_coin_seller(ctx.me["id"])
    # an agent transfers from its own coins: coin_seller_info is its balance to transfer
    return {"coin": coins, "is_coin_seller": seller, "coin_seller_info": {"balance": coins} if seller else None}

@route("POST", "/pays/v1/coin_seller/do_transfer")
def transfer_coin(ctx):
    t = S.member(ctx.get("target_id", "targetId"))
    amount = as_int(ctx.get("coin_count", "coin", "coinCount"))
    if amount <= 0 or t["id"] == ctx.me["id"]:
        raise ApiError(10002, "bad transfer")
    S.spend(ctx.me["id"], amount)
    S.coins[t["id"]] = S.coins.get(t["id"], 0) + amount
    return None


# ---------------- pay config and orders (an order is recorded and stays unpaid) ----------------
@route("GET", "/products/v1/list")
def product_list(ctx):
    cat = ctx.get("category")
    if ctx.get("sku_type") in ("1", "11", "12"):  # the VIP pages and popups ask by sku type
        cat = "vip"
    ps = [p for p in S.products if cat in (None, "", "all") or p["category"] == cat or
          (cat in ("vip", "svip") and p["is_subs"]) or (cat not in ("vip", "svip") and not p["is_subs"])]
    if ctx.get("action") == "first_at_mine_page_today":
        # the coin sheet offered on the day's first visit to the mine page: later visits that day are offered nothing
        days = S.settings.setdefault(ctx.me["id"], {})
        ps = [] if days.get("mine_page_day") == today() else ps
        days["mine_page_day"] = today()
    out = {"list": ps, "products": ps, "coin_count": S.coins.get(ctx.me["id"], 0), "pay_method": ["google_pay"],
           "vip_info": {"is_vip": 0}, "scene": ctx.get("scene")}
    sellers = S.coin_sellers(ctx.me)
    if sellers:
        # Where coin agents sell, the pay sheet offers its pay methods (Play here) and, on closing, the agents.
        out["custom_pay"] = True
        out["products"] = out["list"] = [dict(p, pay_funcs=[{"pay_func": "0", "pay_method": "google_pay", "name": "Google Play",
                                                             "image": "google_play"}]) for p in ps]
        out["coin_seller_list"] = [{"member_id": m["id"], "nickname": m["nickname"], "avatar_url": m["avatar_url"],
                                    "whatsapp": m.get("whatsapp"), "online_status": m.get("online_status", 0),
                                    "converstaion_id": conv_id(ctx.me["id"], m["id"])} for m in sellers]
    return out

def make_order(ctx, product_id, price, func, extra=None):
    p = next((x for x in S.products if x["product_id"] == product_id), None)
    if p is None:
        raise ApiError(50001, "no such product")
    no = "SI%d%04d" % (now(), random.randint(0, 9999))
    S.orders[no] = {"out_trade_no": no, "member_id": ctx.me["id"], "product_id": product_id, "pay_price": price,
                    "pay_func": func, "status": "unpaid", "created_at": now(), "extra": extra or {}, "results": []}
    return dict(p, out_trade_no=no, pay_func=func, redirect_url=None, use_direct=False, status="unpaid")

@route("POST", "/pays/v1/google_pay")
def google_pay(ctx):
    return make_order(ctx, ctx.get("product_id"), ctx.get("pay_price"), "google_pay", dict(ctx.params))

@route("POST", "/pays/v1/contract_custom_pay")
def custom_pay(ctx):
    return make_order(ctx, ctx.get("product_id"), ctx.get("pay_price"), ctx.get("config_func", default="custom"), dict(ctx.params))

@route("POST", "/pays/v1/google_pay_result")
def google_pay_result(ctx):
    o = S.orders.get(ctx.get("out_trade_no"))
    if o is None or o["member_id"] != ctx.me["id"]:
        raise ApiError(50002, "no such order")
    o["results"].append(dict(ctx.params))
    # Nothing here can verify a store purchase, so the order stays unpaid.
    raise ApiError(50003, "payment not verified: order %s stays unpaid" % o["out_trade_no"])

@route("POST", "/pays/v1/google_pay_consume")
def google_pay_consume(ctx):
    o = next((x for x in S.orders.values() if x["member_id"] == ctx.me["id"] and
              any(r.get("google_pay_id") == ctx.get("google_pay_id") for r in x["results"])), None)
    if o is None or o["status"] != "paid":
        raise ApiError(50004, "nothing to consume: the order is unpaid")
    return None
