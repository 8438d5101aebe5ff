#!/usr/bin/env bash
# Builds the library if needed, then runs the example: bash example/run.sh BEFORE AFTER [COMMENT]
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
if [ ! -f "$top/target/classpath.txt" ] || [ ! -d "$top/target/classes" ]; then
  (cd "$top" && mvn -q -B -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2)
fi
exec java -cp "$top/target/classes:$(cat "$top/target/classpath.txt")" "$top/example/CreatePatchExample.java" "$@"
