#!/usr/bin/env bash
# Build step (run by maven-antrun-plugin in target/): unpacks the support library AARs, puts their
# classes on the main (aar/) and test (aar-test/) class paths, and runs Debian's aapt for R and the
# resources apk that Robolectric reads.
set -euo pipefail
base=$1
mkdir -p classes test-classes generated-sources/r
res=() packages=()
for kind in aar aar-test; do
  [ -d $kind ] || continue
  out=classes; [ $kind = aar-test ] && out=test-classes
  for a in $kind/*/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$a")")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd $out && jar xf "../$j")
    done
    if [ $kind = aar ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
rm -rf classes/META-INF test-classes/META-INF
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
  --extra-packages "$extra" -J generated-sources/r -F resources.ap_
