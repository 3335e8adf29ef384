#!/usr/bin/env bash
# The start: runs the app (hosted by Robolectric) against the server stand-in on this machine.
set -eu
cd "$(dirname "$0")"
java stubs/server/ApiServer.java &
server=$!
trap 'kill $server' EXIT
for i in $(seq 100); do (echo > /dev/tcp/127.0.0.1/18080) 2>/dev/null && break; sleep 0.2; done
mvn -q test -Dtest=StartApp
echo "Devices the server stand-in holds (stubs/server/devices.tsv):"
cat stubs/server/devices.tsv
echo "Screenshots: target/screens/"
