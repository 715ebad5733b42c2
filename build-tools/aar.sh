#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (and target/test-aar), puts their classes on the
# class path (target/classes, target/test-classes) and makes every R class with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir="$T/aar-x/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) -I "$FW" -F "$T/resources.ap_" --extra-packages "$extra"
rm -f "$T/generated-sources/r/com/solririo/feicui/Manifest.java"  # the first commit holds its own Manifest
for aar in "$T"/test-aar/*.aar; do
  [ -f "$aar" ] || continue
  dir="$T/aar-x/test-$(basename "$aar" .aar)"; unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
done
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.solririo.feicui
P
