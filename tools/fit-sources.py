#!/usr/bin/env python3
"""Developer tool, not used by CI: finds the largest set of candidate files that compiles.

Puts the candidates in the build (drops their lines from excluded-sources.txt), compiles with Maven,
and moves every file that kotlinc or javac reports an error in back onto the list, until the build
compiles. Candidates: the paths given as arguments (files or folders), or every file on the list.
Usage: tools/fit-sources.py [path ...]
"""
import os, re, subprocess, sys

LIST = "excluded-sources.txt"
REASON = "does not compile yet"
ERR = re.compile(r"(?:file://)?/[^\s:]*/target/src-build/(src_main_java|stubs_java)/([^\s:]+\.(?:kt|java))")


def read():
    head, ex = [], {}
    for line in open(LIST, encoding="utf-8"):
        s = line.rstrip("\n")
        if not s.strip() or s.startswith("#"):
            head.append(s)
        else:
            p, _, why = s.partition(" ")
            ex[p] = why
    return head, ex


def write(head, ex):
    with open(LIST, "w", encoding="utf-8") as f:
        for h in head:
            f.write(h + "\n")
        for p in sorted(ex):
            f.write(f"{p} {ex[p]}\n")


def compile_errors():
    env = dict(os.environ, MAVEN_OPTS=os.environ.get("MAVEN_OPTS", "") + " -Xmx5g")
    r = subprocess.run(["mvn", "-o", "-B", "-q", "-Dkotlin.compiler.daemon=false", "compile"],
                       capture_output=True, text=True, env=env)
    out = r.stdout + r.stderr
    bad = set()
    for m in ERR.finditer(out):
        root = "src/main/java" if m.group(1) == "src_main_java" else "stubs/java"
        bad.add(f"{root}/{m.group(2)}")
    if r.returncode != 0 and not bad:
        sys.stderr.write(out[-5000:])
        sys.exit("build failed with no file named")
    return bad


def main():
    head, ex = read()
    args = sys.argv[1:]
    cand = {p for p in ex if not args or any(p == a or p.startswith(a.rstrip("/") + "/") for a in args)}
    reason = {p: ex.pop(p) for p in cand}
    rnd = 0
    while True:
        write(head, ex)
        rnd += 1
        bad = compile_errors()
        print(f"round {rnd}: {len(bad)} files with errors", flush=True)
        if not bad:
            break
        for p in bad:
            ex[p] = reason.get(p, REASON)
    write(head, ex)
    print(f"{len(ex)} files kept out")


if __name__ == "__main__":
    main()
