#!/usr/bin/env bash
# The start: runs the backend stand-in on loopback and the app in Robolectric (host/AppHost), delivering the taps and
# typed text given as arguments, e.g.  bash build/start.sh tap:guest_login
# Screens (PNG) and the app's log are left in target/host/.
set -euo pipefail
cd "$(dirname "$0")/.."
# the stand-in's port: BACKEND_PORT, else a free one (so that several runs can go side by side)
port=${BACKEND_PORT:-$(python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')}
python3 stubs/backend/server.py --port "$port" > "/tmp/backend-stand-in-$port.log" 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
export MAVEN_OPTS=${MAVEN_OPTS:--Xmx6g}
mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dhost.args="$*" -Dhost.base="http://127.0.0.1:$port/" -Dhost.out="$PWD/target/host"
ls target/host
