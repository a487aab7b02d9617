#!/bin/bash
# Copies src/main/java, less the files that excluded-sources.txt names, into target/included-sources,
# the one source root of both compilers. A pattern is a path from the project root; * stands for
# any run of characters but /, ** for any run at all; # starts a comment.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/included-sources
rm -rf "$out"
mkdir -p "$out"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' excluded-sources.txt \
  | sed -e 's/[].[\^$+?(){}|]/\\&/g' -e 's/\*\*/@@/g' -e 's/\*/[^\/]*/g' -e 's/@@/.*/g' -e 's/^/^/' -e 's/$/$/' \
  > target/excluded.re
echo '^$' >> target/excluded.re
find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort | grep -v -E -f target/excluded.re \
  | sed 's|^src/main/java/||' > target/included.txt || true
tar -C src/main/java -cf - -T target/included.txt | tar -C "$out" -xf -
echo "sources: $(wc -l < target/included.txt) files in the build"
