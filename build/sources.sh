#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources: lays out the source set that kotlinc and javac both compile,
# target/src-build, as links to the files where they stand: src/main/java and stubs/java, minus the files
# named in excluded-sources.txt (first word of a line: the path; the rest: the reason; '#' starts a comment).
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
cd "$BASEDIR"
OUT="$TARGET/src-build"
rm -rf "$OUT" && mkdir -p "$OUT"
python3 - "$OUT" <<'PY'
import os, sys
out = sys.argv[1]
ex = set()
for line in open("excluded-sources.txt", encoding="utf-8"):
    line = line.strip()
    if line and not line.startswith("#"):
        ex.add(line.split()[0])
n = 0
for root in ("src/main/java", "stubs/java"):
    for d, _, files in os.walk(root):
        for f in files:
            p = os.path.join(d, f)
            if not f.endswith((".java", ".kt")) or p in ex:
                continue
            dst = os.path.join(out, root.replace("/", "_"), os.path.relpath(p, root))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(p), dst)
            n += 1
print(f"sources: {n} files in the build, {len(ex)} kept out (excluded-sources.txt)")
PY
# A file that left the set must not survive as a stale class: when the set changes, start from empty
# output folders (android-prepare.sh then unpacks the libraries' classes again).
find "$OUT" -type l | sort > "$TARGET/src-build.list.new"
if ! cmp -s "$TARGET/src-build.list.new" "$TARGET/src-build.list"; then
  rm -rf "$TARGET/classes" "$TARGET/test-classes" "$TARGET/maven-status" "$TARGET/android/unpacked.stamp"
fi
mv "$TARGET/src-build.list.new" "$TARGET/src-build.list"
