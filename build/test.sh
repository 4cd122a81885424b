#!/usr/bin/env bash
# Builds the listed sources and runs the tests; installs what a new machine lacks (Debian's aapt2 and framework-res).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt2 >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
exec mvn -B -ntp test "$@"
