#!/bin/bash
# Called by Maven (generate-sources) from the project root (pom.xml, execution android-res).
# 1. unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}
#    and puts their classes.jar on the class path (target/classes, target/test-classes);
# 2. runs Debian's aapt over the app's res + every AAR's res: R.java for the app,
#    for the extra packages and for every library package, plus target/app.ap_;
# 3. writes com/android/tools/test_config.properties so Robolectric finds manifest + .ap_.
set -euo pipefail
EXTRA_PACKAGES="${1:-}"          # e.g. com.example.oktanchutishi (colon-separated)
JAR="${JAVA_HOME:-/usr}/bin/jar"; [ -x "$JAR" ] || JAR=jar
T="$PWD/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() {  # unpack() <scope-dir> <class-output-dir>
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"; rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && (cd "$2" && "$JAR" xf "$j")
    done
  done
  rm -rf "$2/META-INF/MANIFEST.MF"
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/test-classes"

RES_ARGS=(-S src/main/res)
PKGS="$EXTRA_PACKAGES"
for d in "$T"/aar/main/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  [ -d "$d/assets" ] && RES_ARGS+=(-A "$d/assets")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && PKGS="${PKGS:+$PKGS:}$p"
done
[ -d src/main/assets ] && RES_ARGS=(-A src/main/assets "${RES_ARGS[@]}")

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  -F "$T/app.ap_" \
  ${PKGS:+--extra-packages "$PKGS"}

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
PROPS
