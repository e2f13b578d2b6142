#!/usr/bin/env bash
# Starts the app under Robolectric and prints the screen that shows (see README.md, "Start").
# Usage: scripts/start.sh [--open ACTIVITY | --link URI] [--extra KEY=VALUE]... [--click ID_OR_TEXT]...
set -euo pipefail
cd "$(dirname "$0")/.."
open="" link="" extras="" clicks=""
while [ $# -gt 0 ]; do
  case "$1" in
    --open) open="$2"; shift 2;;
    --link) link="$2"; shift 2;;
    --extra) extras="${extras:+$extras,}$2"; shift 2;;
    --click) clicks="${clicks:+$clicks;}$2"; shift 2;;
    *) echo "usage: $0 [--open ACTIVITY | --link URI] [--extra KEY=VALUE]... [--click ID_OR_TEXT]..." >&2; exit 2;;
  esac
done
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}"
mkdir -p target; rm -f target/start-screen.txt
mvn -q -o -B test -Dtest=StartCommand -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dstart.open=$open" "-Dstart.link=$link" "-Dstart.extras=$extras" "-Dstart.click=$clicks" >target/start-mvn.log 2>&1 \
  || { [ -f target/start-screen.txt ] || {
    # the Application or the build failed before the first screen
    r=target/surefire-reports/com.selmetix.android.rtc.StartCommand.txt
    if [ -f "$r" ]; then head -30 "$r"; else tail -40 target/start-mvn.log; fi; exit 1; }; }
cat target/start-screen.txt
