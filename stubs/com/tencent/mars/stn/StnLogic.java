// Stand-in for Tencent Mars' long link (com.tencent.mars.stn.StnLogic): carries the app's IM packets over one plain TCP socket to the host/port the app sets.
// Frame, both ways, big-endian: int32 cmdId, int32 seq, int32 bodyLength, then bodyLength bytes of body.
//  - after connecting, the client sends the identify frame (cmdId 1, seq 0, body from getLongLinkIdentifyCheckBuffer);
//    the server answers cmdId 1, seq 0, body = the auth response, handed to onLongLinkIdentifyResp.
//  - startTask sends cmdId = task.cmdID, seq = task.taskID, body from req2Buf. A sendOnly task ends (onTaskEnd ok) once written;
//    otherwise the server's frame with the same seq (cmdId any, not 6) goes to buf2Resp and then onTaskEnd.
//  - a frame with seq 0 (other than cmdId 1 and 6) is a push: onPush(cmdId, 0, body).
//  - heartbeat: cmdId 6, seq 0, empty body every setNoogingTime ms; a cmdId 6 frame from the server is ignored.
package com.tencent.mars.stn;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Replaces the native Mars network core with one Java TCP long link: a daemon reader thread owns
 * the socket and dispatches incoming frames, a single daemon timer thread sends heartbeats and
 * runs startTask, and PENDING maps task IDs to tasks that still await a reply. Short links,
 * retries, task timeouts and the makesureAuthed and onNewDns callbacks are not used here, unlike
 * in Mars.
 */
public class StnLogic {
    public static final int CMD_IDENTIFY = 1;
    public static final int CMD_NOOP = 6;
    private static final int MAX_BODY = 16 * 1024 * 1024;

    /** getLongLinkIdentifyCheckBuffer results. */
    public static final int ECHECK_NOW = 0;
    public static final int ECHECK_NEXT = 1;
    public static final int ECHECK_NEVER = 2;

    /** buf2Resp results. */
    public static final int RESP_FAIL_HANDLE_NORMAL = 0;
    public static final int RESP_FAIL_HANDLE_DEFAULT = -1;
    public static final int RESP_FAIL_HANDLE_TASK_END = -14;

    /** onTaskEnd errType values. */
    public static final int ectOK = 0;
    public static final int ectLocal = 2;
    public static final int ectNetwork = 3;

    /** reportConnectInfo status values: connecting (3), connected (4), failed (5). */
    public static final int CONNECTING = 3;
    public static final int CONNECTED = 4;
    public static final int CONNECT_FAILED = 5;

    public static class CgiProfile {
        public long taskStartTime;
        public long taskEndTime;
    }

    public static class Task {
        private static final AtomicInteger ID = new AtomicInteger(1);
        public int taskID;
        public int cmdID;
        public int channelSelect;
        /**
         * Ignored here; in Mars, task fields such as retryCount, cgi and shortLinkHostList steer
         * its own retries and short links.
         */
        public int retryCount = -1;
        public boolean sendOnly;
        public Object userContext;
        public String cgi;
        public ArrayList<String> shortLinkHostList;

        public Task() {
            taskID = ID.getAndIncrement();
        }
    }

    public interface ICallBack {
        boolean makesureAuthed(String host);

        String[] onNewDns(String host);

        void onPush(int cmdid, int taskid, byte[] data);

        boolean req2Buf(int taskID, Object userContext, ByteArrayOutputStream reqBuffer, int[] errCode, int channelSelect, String host);

        int buf2Resp(int taskID, Object userContext, byte[] respBuffer, int[] errCode, int channelSelect);

        int onTaskEnd(int taskID, Object userContext, int errType, int errCode, CgiProfile profile);

        void trafficData(int send, int recv);

        void reportConnectInfo(int status, int longlinkstatus);

        int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuf, ByteArrayOutputStream hashCodeBuffer, int[] reqRespCmdID);

        boolean onLongLinkIdentifyResp(byte[] buffer, byte[] hashCodeBuffer);

        void requestDoSync();

        String[] requestNetCheckShortLinkHosts();

        boolean isLogoned();

        void reportTaskProfile(String taskString);
    }

    private static volatile ICallBack callBack;
    private static volatile String host;
    private static volatile int port;
    private static volatile long noopMillis = 60000L;
    private static volatile int clientVersion;
    private static final Object LOCK = new Object();
    private static Socket socket;
    private static DataOutputStream out;
    private static Thread reader;
    private static ScheduledFuture<?> heartbeat;
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stn-heartbeat");
        t.setDaemon(true);
        return t;
    });
    private static final Map<Integer, Task> PENDING = new ConcurrentHashMap<>();

    public static void setCallBack(ICallBack cb) {
        callBack = cb;
    }

    public static void setClientVersion(int version) {
        clientVersion = version;
    }

    public static void setLonglinkSvrAddr(String svrHost, int[] ports) {
        host = svrHost;
        port = ports != null && ports.length > 0 ? ports[0] : 0;
    }

    public static void setNoogingTime(int millis) {
        setNoogingTime((long) millis);
    }

    public static void setNoogingTime(long millis) {
        noopMillis = millis > 0 ? millis : 60000L;
    }

    /**
     * Empty in this stub, as are keepSignalling and stopSignalling, whereas Mars passes these
     * calls to its native core.
     */
    public static void setSignallingStrategy(long period, long keepTime) {
    }

    public static void keepSignalling() {
    }

    public static void stopSignalling() {
    }

    public static boolean isLogoned() {
        ICallBack cb = callBack;
        return cb != null && cb.isLogoned();
    }

    /** Opens the socket on a background thread unless it is already open or opening. */
    public static void makesureLongLinkConnected() {
        final String h = host;
        final int p = port;
        if (h == null || h.isEmpty() || p <= 0) return;
        synchronized (LOCK) {
            if (reader != null) return;
            reader = new Thread(() -> run(h, p), "stn-longlink");
            reader.setDaemon(true);
            reader.start();
        }
    }

    private static void run(String h, int p) {
        report(CONNECTING);
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(h, p), 15000);
            DataOutputStream o = new DataOutputStream(s.getOutputStream());
            synchronized (LOCK) {
                socket = s;
                out = o;
            }
            report(CONNECTED);
            identify();
            startHeartbeat();
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int cmdId = in.readInt();
                int seq = in.readInt();
                int len = in.readInt();
                if (len < 0 || len > MAX_BODY) throw new IOException("bad frame length " + len);
                byte[] body = new byte[len];
                in.readFully(body);
                ICallBack cb = callBack;
                if (cb != null) cb.trafficData(0, 12 + len);
                onFrame(cmdId, seq, body);
            }
        } catch (IOException e) {
            boolean wasOpen;
            synchronized (LOCK) {
                wasOpen = socket == s;
            }
            closeSocket(s);
            if (wasOpen || !s.isConnected()) report(CONNECT_FAILED);
        } finally {
            synchronized (LOCK) {
                if (reader == Thread.currentThread()) reader = null;
            }
        }
    }

    private static void onFrame(int cmdId, int seq, byte[] body) {
        ICallBack cb = callBack;
        if (cb == null || cmdId == CMD_NOOP) return;
        if (cmdId == CMD_IDENTIFY && seq == 0) {
            cb.onLongLinkIdentifyResp(body, new byte[0]);
            return;
        }
        Task task = seq != 0 ? PENDING.remove(seq) : null;
        if (task != null) {
            int[] errCode = new int[1];
            // The buf2Resp result is ignored and the task always ends with ectOK, whereas Mars
            // uses that result to decide whether the task succeeded.
            cb.buf2Resp(task.taskID, task.userContext, body, errCode, task.channelSelect);
            cb.onTaskEnd(task.taskID, task.userContext, ectOK, errCode[0], new CgiProfile());
            return;
        }
        cb.onPush(cmdId, seq, body);
    }

    private static void identify() throws IOException {
        ICallBack cb = callBack;
        if (cb == null) return;
        ByteArrayOutputStream req = new ByteArrayOutputStream();
        ByteArrayOutputStream hash = new ByteArrayOutputStream();
        int check = cb.getLongLinkIdentifyCheckBuffer(req, hash, new int[]{CMD_IDENTIFY, CMD_IDENTIFY});
        if (check == ECHECK_NEVER) return;
        write(CMD_IDENTIFY, 0, req.toByteArray());
    }

    private static void startHeartbeat() {
        synchronized (LOCK) {
            if (heartbeat != null) heartbeat.cancel(false);
            long period = noopMillis;
            heartbeat = TIMER.scheduleAtFixedRate(() -> {
                try {
                    write(CMD_NOOP, 0, new byte[0]);
                } catch (IOException ignored) {
                }
            }, period, period, TimeUnit.MILLISECONDS);
        }
    }

    private static void write(int cmdId, int seq, byte[] body) throws IOException {
        synchronized (LOCK) {
            if (out == null) throw new IOException("long link not connected");
            out.writeInt(cmdId);
            out.writeInt(seq);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }
        ICallBack cb = callBack;
        if (cb != null) cb.trafficData(12 + body.length, 0);
    }

    /** Sends a task's bytes over the long link; a failure ends the task with a network error. */
    public static void startTask(final Task task) {
        final ICallBack cb = callBack;
        if (cb == null || task == null) return;
        TIMER.execute(() -> {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int[] errCode = new int[1];
            if (!cb.req2Buf(task.taskID, task.userContext, buffer, errCode, task.channelSelect, host)) {
                cb.onTaskEnd(task.taskID, task.userContext, ectLocal, errCode[0] != 0 ? errCode[0] : -1, new CgiProfile());
                return;
            }
            // A pending task has no timeout here: it stays in PENDING until a frame with its seq
            // arrives, or until clearTask or reset drops it without an onTaskEnd call.
            if (!task.sendOnly) PENDING.put(task.taskID, task);
            try {
                write(task.cmdID, task.taskID, buffer.toByteArray());
                if (task.sendOnly) cb.onTaskEnd(task.taskID, task.userContext, ectOK, 0, new CgiProfile());
            } catch (IOException e) {
                PENDING.remove(task.taskID);
                cb.onTaskEnd(task.taskID, task.userContext, ectNetwork, -1, new CgiProfile());
                makesureLongLinkConnected();
            }
        });
    }

    public static void redoTask() {
        // Only reconnects; unlike Mars, it does not resend failed tasks.
        makesureLongLinkConnected();
    }

    public static void clearTask() {
        // Drops pending tasks without calling onTaskEnd for them.
        PENDING.clear();
    }

    /** Closes the long link (Mars.onDestroy). */
    public static void reset() {
        Socket s;
        synchronized (LOCK) {
            s = socket;
            if (heartbeat != null) heartbeat.cancel(false);
            heartbeat = null;
        }
        PENDING.clear();
        if (s != null) closeSocket(s);
    }

    private static void closeSocket(Socket s) {
        synchronized (LOCK) {
            if (socket == s) {
                socket = null;
                out = null;
                if (heartbeat != null) heartbeat.cancel(false);
                heartbeat = null;
            }
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static void report(int status) {
        ICallBack cb = callBack;
        // Both arguments carry the same value, whereas Mars reports network status and long-link
        // status separately.
        if (cb != null) cb.reportConnectInfo(status, status);
    }
}
