#!/bin/bash
# Unpacks the AARs that Maven copied to $1/aar, puts their classes into $1/classes, links the
# app's resources ($2/res and $2/AndroidManifest.xml) with theirs by aapt into $1/app.ap_, writes
# the R classes of the app and of every library to $1/generated-sources/r, and tells Robolectric
# where the linked resources are (com/android/tools/test_config.properties).
set -e
out=$1; main=$(cd "$2" && pwd)
rm -rf "$out/generated-sources/r"
mkdir -p "$out/classes/com/android/tools" "$out/generated-sources/r"
args=(); pkgs=com.ralvanix.core:com.ralvanix.widget
for aar in "$out"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out/classes"; fi
  if [ -d "$dir/res" ]; then
    # aapt knows no <id name="x"/> tag
    find "$dir/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  pkgs=$pkgs:$pkg
done
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" -A "$main/assets" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  -F "$out/app.ap_" --extra-packages "$pkgs"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/app.ap_
android_custom_package=com.braberen.xls
android_merged_manifest=$main/AndroidManifest.xml
PROPS
