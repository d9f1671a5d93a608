#!/usr/bin/env bash
# Copies the sources that are compiled into target/compile-src: every file of src/main/java less
# the pieces named A.N.java (their members move into A) and the files named in compile-excludes.txt
# (one path a line, relative to src/main/java: the files that do not compile yet), plus stubs/java.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$root/target/compile-src
rm -rf "$out"; mkdir -p "$out"
cd "$root/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | grep -vE '\.[0-9]+\.java$' \
  | grep -vxF -f <(grep -v '^#' "$root/compile-excludes.txt") | while read -r f; do
    mkdir -p "$out/$(dirname "$f")"; cp "$f" "$out/$f"
  done
cp -r "$root/target/generated-sources/r/." "$out/"
# The stand-ins for what can't be had here (see README) are compiled with the app.
if [ -d "$root/stubs/java" ]; then cp -r "$root/stubs/java/." "$out/"; fi
