#!/usr/bin/env bash
# The start: runs the backend stand-in on loopback and the app in Robolectric (host/AppHost), delivering the steps
# given as arguments, one an argument, e.g.  bash build/start.sh "text:Guest" back
# Screens (PNG), steps.txt (the views and toasts each screen shows) and the app's log are left in target/host/.
# BACKEND_OPTS: the stand-in's own options, e.g. BACKEND_OPTS="--start-coins 500 --anchor <device id>".
set -euo pipefail
cd "$(dirname "$0")/.."
# the stand-in's port: BACKEND_PORT, else a free one (so that several runs can go side by side)
port=${BACKEND_PORT:-$(python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')}
python3 stubs/backend/server.py --port "$port" ${BACKEND_OPTS:-} > "/tmp/backend-stand-in-$port.log" 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
export MAVEN_OPTS=${MAVEN_OPTS:--Xmx6g}
# Robolectric's file descriptors reach into java.io (a picture decoded from a file, a descriptor closed): opened to it
export JDK_JAVA_OPTIONS="${JDK_JAVA_OPTIONS:-} --add-opens=java.base/java.io=ALL-UNNAMED"
# the services the app binds are created and bound as on a phone (Robolectric plays it), from the app's start: -Drobolectric.bindRealServices
mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.bindRealServices=true -Dhost.args="$(printf '%s\n' "$@")" -Dhost.base="http://127.0.0.1:$port/" -Dhost.out="$PWD/target/host"
ls target/host
