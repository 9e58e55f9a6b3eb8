#!/usr/bin/env bash
# Starts the app as a person would see it: the stub earthquake server on this machine with a sample
# file (or the file given), then the app under Robolectric from its launcher activity, from the
# splash to the main screen. Prints the activity it ends on and the texts of its visible views.
#   bash scripts/start.sh [earthquakes.json] [port]
set -euo pipefail
cd "$(dirname "$0")/.."
FILE=$(readlink -f "${1:-stubs/server/sample.json}")
PORT=${2:-8080}
mkdir -p target
java stubs/server/EarthquakeServer.java "$FILE" "$PORT" > target/stub-server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for _ in $(seq 1 50); do grep -q listening target/stub-server.log 2>/dev/null && break; sleep 0.2; done
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dserver.url="http://localhost:$PORT/" \
  -Dsurefire.printSummary=false | grep -v '^\[' || true
echo "--- stub server"; cat target/stub-server.log
