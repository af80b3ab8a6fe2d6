#!/bin/bash
# Copies src/main/java into the build's source folder, less the files named in left-out.tsv
# (one "path<TAB>reason" a line, paths under src/main/java; lines starting with # are comments),
# and the stand-ins for libraries and hosts that no registry serves (stubs/android).
# usage: sources.sh <repo top> <output folder>
set -euo pipefail
TOP=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
# no classes of an earlier build may stand in for a file that is now left out
rm -rf "$(dirname "$OUT")/classes"
cd "$TOP/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort > "$OUT.all"
grep -v '^#' "$TOP/left-out.tsv" | cut -f1 | sed '/^$/d' | sort -u > "$OUT.out" || true
comm -23 "$OUT.all" "$OUT.out" | xargs -r cp --parents -t "$OUT"
[ -d "$TOP/stubs/android" ] && cp -r "$TOP/stubs/android/." "$OUT"
echo "sources.sh: $(comm -23 "$OUT.all" "$OUT.out" | wc -l) files compiled, $(comm -12 "$OUT.all" "$OUT.out" | wc -l) left out"
