#!/usr/bin/env bash
# The program's start under Robolectric (the host): the app's Application, the launcher, MainActivity and, with no
# account on the device, the login screen, against the stand-in city server; prints each screen and the texts shown.
set -euo pipefail
cd "$(dirname "$0")/.."
exec mvn -q -B -ntp test -Dtest=StartTest -Dstart.show=true -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
