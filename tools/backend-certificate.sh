#!/usr/bin/env bash
# Run by Maven (generate-test-resources) from the project root: makes the stand-in backend's own
# certificate for every host name in stubs/backend/hosts, and a trust store holding it, under target/.
set -euo pipefail
T=target
[ -f "$T/backend-truststore.p12" ] && exit 0
mkdir -p "$T"
san=$(awk '!/^#/ && NF >= 2 { printf "%sdns:%s", (n++ ? "," : ""), $2 }' stubs/backend/hosts)
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=backend stand-in" \
  -ext "SAN=$san" -keystore "$T/backend-keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias backend -keystore "$T/backend-keystore.p12" -storepass changeit -file "$T/backend.crt"
keytool -importcert -noprompt -alias backend -file "$T/backend.crt" -keystore "$T/backend-truststore.p12" \
  -storetype PKCS12 -storepass changeit
