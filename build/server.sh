#!/usr/bin/env bash
# Starts the stand-in city server (stubs/server) on 127.0.0.1, port $1 (default 8089), until killed.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -ntp test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test >&2
exec java -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" stubs.server.CityServer "${1:-8089}"
