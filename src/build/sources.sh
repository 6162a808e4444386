#!/usr/bin/env bash
# Makes the source tree the compilers read: <build>/src holds a link to every file of
# src/main/java except those that src/build/excluded.txt names (kotlinc and javac both read it).
#   sources.sh <project dir> <build dir>
# excluded.txt: one path a line, relative to src/main/java (a folder ending in / takes all of its
# files), then the reason; blank lines and lines starting with # are skipped.
set -euo pipefail
base=$1; build=$2
src=$base/src/main/java; out=$build/src; list=$base/src/build/excluded.txt
# no classes of files that left the build may linger: clear the class folders (the library
# classes and Robolectric's config are written anew by android-resources.sh, which runs next)
rm -rf "$out" "$build/classes" "$build/test-classes"; mkdir -p "$out"
(cd "$src" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) \
  | awk 'FILENAME != "-" { if ($0 !~ /^[[:space:]]*(#|$)/) ex[$1] = 1; next }
         { p = $0; if (p in ex) next
           n = split(p, parts, "/"); d = ""
           for (i = 1; i < n; i++) { d = d parts[i] "/"; if (d in ex) next }
           print p }' "$list" - \
  | while read -r f; do mkdir -p "$out/$(dirname "$f")"; ln -s "$src/$f" "$out/$f"; done
echo "sources: $(find "$out" -type l | wc -l) files in the build, $(grep -cvE '^[[:space:]]*(#|$)' "$list") excluded entries"
