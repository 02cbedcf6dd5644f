#!/usr/bin/env bash
# Starts the Last.fm stand-in, then the app in its host, Robolectric, which types the given
# username on the app's username screen and prints what the screens show.
# Usage: bash stubs/start.sh <username>   (the data file stubs/lastfm/scrobbles.tsv holds alice and bob)
set -eu
cd "$(dirname "$0")/.."
port=${LASTFM_PORT:-8765}
java stubs/lastfm/LastFmServer.java "$port" stubs/lastfm/scrobbles.tsv &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 100); do (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break; sleep 0.2; done
mvn -q -Pstart test -Dstart.username="${1:?give a username}" -Dlastfm.baseUrl="http://127.0.0.1:$port/2.0/"
