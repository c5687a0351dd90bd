#!/usr/bin/env bash
# Copies the first commit's sources (src/main/java) into target/app-src, the stand-ins (stubs/) into
# target/stubs-src and the tests (src/test/java) into target/test-src, less the files named in the exclusion
# list (build/excluded.txt: one path a line, relative to src/main/java, or starting with stubs/ or test/; a
# line ending in / names a folder; # starts a comment). javac and kotlinc compile those folders.
# usage: sources.sh <basedir> <builddir> [exclusion list]
set -euo pipefail
base=$1 out=$2 list=${3:-$1/build/excluded.txt}
rm -rf "$out/app-src" "$out/stubs-src" "$out/test-src"; mkdir -p "$out/app-src" "$out/stubs-src" "$out/test-src"
cp -r "$base/src/main/java/." "$out/app-src/"
if [ -d "$base/stubs" ]; then cp -r "$base/stubs/." "$out/stubs-src/"; fi
if [ -d "$base/src/test/java" ]; then cp -r "$base/src/test/java/." "$out/test-src/"; fi
if [ -f "$list" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$list" | while IFS= read -r p; do
    case "$p" in
      stubs/*) rm -rf "${out:?}/stubs-src/${p#stubs/}" ;;
      test/*) rm -rf "${out:?}/test-src/${p#test/}" ;;
      *) rm -rf "${out:?}/app-src/$p" ;;
    esac
  done
fi
echo "sources.sh: $(find "$out/app-src" "$out/stubs-src" -name '*.java' -o -name '*.kt' | wc -l) source files in the build"
