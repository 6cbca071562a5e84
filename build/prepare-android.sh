#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path, builds R.java and the resource apk
# with Debian's aapt, lays out the Kotlin/Java source tree (less the files the pom still leaves out) and
# writes Robolectric's test_config.properties.  Called by pom.xml: prepare-android.sh <basedir> <buildDir> <excluded files>
set -euo pipefail
base=$1; out=$2; excluded=${3:-}
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aars" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/assets"
unpack() { # $1 aar dir, $2 classes dir
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$out/aars/$(basename "$f" .aar)"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -e "$j" ]; then unzip -qqo "$j" -d "$2" || [ $? -eq 1 ]; fi
      done
    fi
  done
}
unpack "$out/aar-main" "$out/classes"
unpack "$out/aar-test" "$out/test-classes"
res=(-S "$base/src/main/res"); pkgs=()
for d in "$out"/aars/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  res+=(-S "$d/res")
done
python3 "$base/build/aapt1-compat.py" "${res[@]:3}"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m -I "$fw" --auto-add-overlay --custom-package lanbetix.salon.clientapp \
  --extra-packages "$extra" --min-sdk-version 23 --target-sdk-version 34 \
  -M "$base/src/main/AndroidManifest.xml" -A "$out/assets" "${res[@]}" \
  -J "$out/generated-sources/r" --no-version-vectors -F "$out/app.ap_"
# The source tree that is built: src/main/java less the files still left out (pom.xml, excludedSources)
rm -rf "$out/src-main" && cp -as "$base/src/main/java" "$out/src-main"
for f in $excluded; do rm -f "$out/src-main/$f"; done
cat > "$out/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_resource_apk=$out/app.ap_
android_custom_package=lanbetix.salon.clientapp
P
