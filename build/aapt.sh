#!/usr/bin/env bash
# Build step (called by the pom): unpacks the AARs that Maven copied to target/aars and puts their
# classes on the class paths, runs Debian's aapt (R.java for the app and every library package, and
# the resource APK that Robolectric loads), and writes Robolectric's test_config.properties.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
GEN="$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$GEN"
res=(-S "$B/src/main/res")
pkgs=androidx.media
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d="$T/aar/$n"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    touch "$d/.done"
  fi
  case "$n" in androidx.test*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  # the stamp lives in the output folder, so that a cleaned class folder gets the classes again
  if [ ! -f "$out/META-INF/aar/$n" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$out" && jar xf "$j" && rm -f META-INF/MANIFEST.MF); fi
    done
    mkdir -p "$out/META-INF/aar"; touch "$out/META-INF/aar/$n"
  fi
  case "$n" in androidx.test*|com.android.support.*|android.arch.*) continue ;; esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
assets=()
if [ -d "$B/src/main/assets" ]; then assets=(-A "$B/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -I "$FW" "${res[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" -J "$GEN" -F "$T/resources.ap_"
echo "android_resource_apk=$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
