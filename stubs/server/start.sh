#!/usr/bin/env bash
# Starts the back-end stand-in (StubServer.java) on this machine: http on 8088 (the app's
# api_base_url) and https on 443 for the fixed hosts in the code, which the app's JVM reaches
# through target/stub/hosts (-Djdk.net.hosts.file) and target/stub/truststore.jks.
# usage: stubs/server/start.sh [httpPort] [httpsPort]   (https on 443 needs root)
set -euo pipefail
cd "$(dirname "$0")/../.."
out=target/stub; mkdir -p "$out"
hosts="assets.example api.your_org_id.example t-api.your_org_id.example"
if [ ! -f "$out/truststore.jks" ]; then
  # openssl: keytool refuses the underscore in the key host's name
  san=$(printf 'DNS:%s,' $hosts)IP:127.0.0.1
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=stub-server -addext "subjectAltName=$san" \
    -keyout "$out/key.pem" -out "$out/cert.pem" 2>/dev/null
  openssl pkcs12 -export -inkey "$out/key.pem" -in "$out/cert.pem" -passout pass:changeit -out "$out/server.p12"
  keytool -importcert -noprompt -alias stub -file "$out/cert.pem" -keystore "$out/truststore.jks" -storepass changeit >/dev/null
fi
for h in $hosts; do echo "127.0.0.1 $h"; done > "$out/hosts"
# the key host's name has an underscore, which JSSE refuses as a TLS server name: ignore that extension
exec java -Djdk.tls.server.disableExtensions=server_name stubs/server/StubServer.java "${1:-8088}" "${2:-443}" "$out/server.p12"
