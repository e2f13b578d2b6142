#!/usr/bin/env bash
# Usage (from inside a checkout): scripts/fixpoint.sh [path ...]
# Takes the given paths (relative to src/main/java) off out-of-build.txt, then compiles (mvn clean compile) again
# and again, putting back on the list every file that has a compile error, until the build compiles.
# Logs: /tmp/fixpoint-<worktree name>/round-N.log. It only compiles main code, not tests.
top=$(git rev-parse --show-toplevel) || exit 1
cd "$top"
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}"
logs=/tmp/fixpoint-$(basename "$top"); rm -rf "$logs"; mkdir -p "$logs"
for p in "$@"; do grep -vxF "$p" out-of-build.txt > "$logs/oob"; cp "$logs/oob" out-of-build.txt; done
for i in $(seq 1 40); do
  mvn -o -q -B clean compile > "$logs/round-$i.log" 2>&1
  rc=$?
  if [ $rc -eq 0 ]; then echo "fixpoint: compiles after $i round(s)"; exit 0; fi
  grep -oE "(file://)?$top/target/src-in/[^: ]+\.(kt|java)" "$logs/round-$i.log" | sed -E "s#^(file://)?$top/target/src-in/##" | sort -u > "$logs/bad-$i.txt"
  n=$(wc -l < "$logs/bad-$i.txt")
  echo "round $i: $n file(s) with errors go back on the list"
  if [ "$n" -eq 0 ]; then echo "fixpoint: error outside the sources, see $logs/round-$i.log"; tail -20 "$logs/round-$i.log"; exit 1; fi
  if [ -d stubs/java ]; then
    st=$(cd stubs/java && while read -r f; do [ -f "$f" ] && echo "$f"; done < "$logs/bad-$i.txt")
    if [ -n "$st" ]; then echo "fixpoint: stubs/java files fail to compile: $st"; exit 1; fi
  fi
  cat out-of-build.txt "$logs/bad-$i.txt" | sort -u > "$logs/oob" && cp "$logs/oob" out-of-build.txt
done
