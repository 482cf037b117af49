#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, makes R with
# Debian's aapt2 (app R from src/main/res, each library's R from its R.txt with the app's ids),
# builds the native stand-in library and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
B=$PWD
T=$B/target
mkdir -p "$T/classes" "$T/aar" "$T/aapt" "$T/generated-sources/r" "$T/native" "$T/test-config/com/android/tools"

# Framework resources of API 33 as an apk for aapt2's -I.
if [ ! -f "$T/framework/framework.apk" ]; then
  (cd "$T/framework" && unzip -q -o android-all-13.jar AndroidManifest.xml resources.arsc && zip -q -0 framework.apk AndroidManifest.xml resources.arsc)
fi

# Each AAR: classes (and libs/*.jar) into target/classes, res compiled once.
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aar/$n
  [ -f "$d/.done" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    python3 "$B/scripts/inline_macros.py" "$d/res"
    aapt2 compile --dir "$d/res" -o "$T/aapt/$n.zip"
  fi
  touch "$d/.done"
done

# App resources, linked over the libraries' (app last, so it wins).
rm -f "$T/aapt/app.zip"
aapt2 compile --dir "$B/src/main/res" -o "$T/app-res.zip"
libs=()
for z in "$T"/aapt/*.zip; do case "$z" in *material-*) ;; *) libs+=(-R "$z");; esac; done
for z in "$T"/aapt/material-*.zip; do [ -f "$z" ] && libs+=(-R "$z"); done
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt2 link -I "$T/framework/framework.apk" --manifest "$B/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${libs[@]}" -R "$T/app-res.zip" --java "$T/generated-sources/r" --output-text-symbols "$T/R.txt" -o "$T/app.apk"
python3 "$B/scripts/library_r.py" "$T/R.txt" "$T/aar" "$T/generated-sources/r"

# Native stand-in library (stubs/native) for System.loadLibrary.
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
for c in "$B"/stubs/native/*.c; do
  [ -f "$c" ] || continue
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" "$c" -o "$T/native/lib$(basename "$c" .c).so"
done

cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/app.apk
android_custom_package=com.galritec
PROPS
