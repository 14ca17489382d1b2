#!/usr/bin/env python3
"""Rewrites the exclude list in pom.xml (GUIDE.md, "Bringing files in").

Compiles src/main/java and stubs/ with javac, drops every file that has an error, and compiles the
rest again until what is left compiles; the dropped files become the exclude list.
Run it from the project root after `mvn -q generate-sources`: python3 tools/excludes.py
With --dry it writes nothing: it prints what would compile and leaves javac's first full error
log in target/errors.txt (to read the errors of one file: grep -A3 FILE target/errors.txt).
"""
import glob, os, re, subprocess, sys, tempfile

ROOTS = ["src/main/java", "stubs"]


def classpath():
    # the AARs' own jars, not target/classes: that may hold classes built from files now excluded
    if not (os.path.exists("target/cp.txt") and "--dry" in sys.argv):
        subprocess.run(["mvn", "-q", "dependency:build-classpath", "-Dmdep.outputFile=target/cp.txt"], check=True)
    jars = glob.glob("target/aar/main/*/classes.jar") + glob.glob("target/aar/main/*/libs/*.jar")
    return os.pathsep.join([open("target/cp.txt").read().strip()] + jars)


def errors(files, cp, log=None):
    out = tempfile.mkdtemp()
    args = ["javac", "-nowarn", "-encoding", "UTF-8", "-proc:none", "-Xmaxerrs", "100000",
            "-XDshould-stop.ifError=FLOW", "-d", out, "-cp", cp] + files
    r = subprocess.run(args, capture_output=True, text=True)
    if log:
        open(log, "w").write(r.stderr)
    bad = set()
    for line in r.stderr.splitlines():
        m = re.match(r"^(\S+\.java):\d+: error:", line)
        if m:
            bad.add(os.path.normpath(m.group(1)))
    return bad


def main():
    cp = classpath()
    files = sorted(os.path.join(d, f) for root in ROOTS if os.path.isdir(root)
                   for d, _, fs in os.walk(root) for f in fs if f.endswith(".java"))
    files += sorted(os.path.join(d, f) for d, _, fs in os.walk("target/generated-sources/r")
                    for f in fs if f.endswith(".java"))
    left, out = list(files), set()
    dry = "--dry" in sys.argv
    first = True
    while True:
        bad = errors(left, cp, "target/errors.txt" if dry and first else None)
        first = False
        if not bad:
            break
        out |= bad
        left = [f for f in left if f not in bad]
        print(f"{len(bad)} files with errors, {len(left)} left", file=sys.stderr)
    rel = sorted(re.sub(r"^(src/main/java|stubs)/", "", f) for f in out)
    if dry:
        was = set(re.findall(r"<exclude>([^<]+)</exclude>", open("pom.xml").read()))
        print("newly compiling:", *sorted(f for f in was - set(rel)), sep="\n  ")
        print(f"{len(files) - len(rel)} files compile, {len(rel)} would be excluded")
        return
    pom = open("pom.xml").read()
    body = "".join(f"            <exclude>{f}</exclude>\n" for f in rel)
    pom = re.sub(r"(<!-- excludes:begin -->\n).*?(\s*<!-- excludes:end -->)",
                 lambda m: m.group(1) + body.rstrip("\n") + m.group(2), pom, flags=re.S)
    open("pom.xml", "w").write(pom)
    print(f"{len(files) - len(rel)} files compile, {len(rel)} excluded")


if __name__ == "__main__":
    main()
