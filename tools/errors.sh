#!/bin/bash
# Compiles everything with the excludes off and counts the errors left, by file (GUIDE.md, "Bringing files in").
# Usage, from the project root: bash tools/errors.sh [pattern]   (pattern filters the file names)
mvn -B -Pall -DskipTests compile 2>&1 | sed -n 's/^\[ERROR\] \(.*\.java\):\[.*/\1/p' | sed "s|^$PWD/||" \
  | grep -e "${1:-.}" | sort | uniq -c | sort -rn
