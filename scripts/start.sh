#!/usr/bin/env bash
# Starts the app under Robolectric and prints the screen that shows (see README.md, "Start").
# Usage: scripts/start.sh [--data FILE] [--open ACTIVITY | --link URI] [--extra KEY[:TYPE]=VALUE]... [--deny]
#        [--type ID_OR_HINT=TEXT | --send ID_OR_HINT | --click ID_OR_TEXT[*TIMES] | --back]...
set -euo pipefail
usage="usage: $0 [--data FILE] [--open ACTIVITY | --link URI] [--extra KEY[:TYPE]=VALUE]... [--deny]
  [--type ID_OR_HINT=TEXT | --send ID_OR_HINT | --click ID_OR_TEXT[*TIMES] | --back]..."
data="" open="" link="" extras="" steps="" deny=false nl=$'\n'
while [ $# -gt 0 ]; do
  case "$1" in
    --data) [ -f "${2:-}" ] || { echo "no data file ${2:-}" >&2; exit 2; }; data="$(realpath "$2")"; shift 2;;
    --open) open="$2"; shift 2;;
    --link) link="$2"; shift 2;;
    --extra) extras="${extras:+$extras$nl}$2"; shift 2;;
    --deny) deny=true; shift;;
    --type|--send|--click) steps="${steps:+$steps$nl}${1#--}:$2"; shift 2;;
    --back) steps="${steps:+$steps$nl}back:"; shift;;
    *) echo "$usage" >&2; exit 2;;
  esac
done
cd "$(dirname "$0")/.."
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}"
mkdir -p target; rm -f target/start-screen.txt
# a start after no change to the sources runs on the built classes, offline; a build fetches what it lacks
goal=test offline=
if [ -f target/start.stamp ] && [ -z "$(find pom.xml out-of-build.txt src stubs scripts -newer target/start.stamp | head -1)" ]; then
  goal=surefire:test offline=-o
fi
touch target/start.stamp.new
mvn -q $offline -B $goal -Dtest=StartCommand -Dsurefire.failIfNoSpecifiedTests=false "-Dstart.data=$data" \
  "-Dstart.open=$open" "-Dstart.link=$link" "-Dstart.extras=$extras" "-Dstart.steps=$steps" "-Dstart.deny=$deny" \
  >target/start-mvn.log 2>&1 \
  || { [ -f target/start-screen.txt ] || {
    # the Application or the build failed before the first screen
    r=target/surefire-reports/com.selmetix.android.rtc.StartCommand.txt
    if [ -f "$r" ]; then head -30 "$r"; else tail -40 target/start-mvn.log; fi; exit 1; }; }
# the classes are built from the sources as they were when this run began
mv target/start.stamp.new target/start.stamp
cat target/start-screen.txt
