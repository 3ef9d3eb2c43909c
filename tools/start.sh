#!/usr/bin/env bash
# The start: runs the back-end stand-in (stubs/server/start.sh), then the app from its splash
# screen under Robolectric (src/test/java/com/pelbevik/tools/ldxzj/AppLauncher.kt), with the fixed
# https hosts pointed at the stand-in through the JVM's hosts file and a trust store.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
stubs/server/start.sh > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 100); do
  curl -s -o /dev/null http://127.0.0.1:8088/agreements && break
  sleep 0.3
done
stub=$PWD/target/stub
mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dlauncher.args=-Djdk.net.hosts.file=$stub/hosts -Djavax.net.ssl.trustStore=$stub/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit" \
  | grep -aE '== |Tests run:|BUILD|ERROR'
