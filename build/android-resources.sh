#!/usr/bin/env bash
# Android build step that Maven has no plug-in for: unpacks the AAR libraries onto the class path,
# runs Debian's aapt over the app's and the libraries' resources (R classes and target/resources.ap_)
# and tells Robolectric where the result is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.zalnobex.museudodouro
# Packages of the project's own libraries whose code uses an R of its own package.
OWN_PACKAGES=com.zalnobex.pageviewer:com.zalnobex.customlistview:com.zalnobex.videoviewer

rm -rf "$T/aar" "$T/pins" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/pins/values" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

res_args=()
packages=$OWN_PACKAGES
for aar in "$T"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  dest="$T/classes"
  [ "$scope" = test ] && dest="$T/test-classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$dest" -x "META-INF/*" 2>/dev/null || [ $? = 11 ] # 11: the jar has no META-INF
  done
  [ "$scope" = test ] && continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # androidx.cardview's R is the project's own src/main/java/androidx/cardview/R.java.
  if [ -s "$dir/R.txt" ] && [ "$package" != androidx.cardview ]; then
    packages="$packages:$package"
  fi
done

# src/main/res/values/public.xml pins androidx.cardview's ids. aapt v1 then needs every other
# resource type pinned too, one resource each, at a type id the cardview types don't take.
all_res=(src/main/res)
for ((i = 1; i < ${#res_args[@]}; i += 2)); do all_res+=("${res_args[i]}"); done
{
  # file resources: type from the folder, name from the file
  find "${all_res[@]}" -mindepth 2 -maxdepth 2 -type f ! -path '*/values*' |
    sed -E 's|.*/([a-z]+)(-[^/]*)?/([^/.]+)[^/]*$|\1 \3|'
  # value resources, ids only where values declare them
  cat $(find "${all_res[@]}" -path '*/values*' -name '*.xml') 2>/dev/null |
    sed -nE 's/.*<(string|dimen|color|bool|integer|plurals|style|attr) ([a-z]+="[^"]*" )?name="([^"]+)".*/\1 \3/p;
             s/.*<(string-array|integer-array|array) name="([^"]+)".*/array \2/p;
             s/.*<item name="([^"]+)" type="([a-z]+)".*/\2 \1/p;
             s/.*<item type="([a-z]+)" name="([^"]+)".*/\1 \2/p'
} | awk '!seen[$1]++' | sort > "$T/pin-types.txt"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  id=2
  while read -r type name; do
    case $type in attr | color | dimen | style) continue ;; esac
    while [ $id = 3 ] || [ $id = 5 ] || [ $id = 6 ] || [ $id = 17 ]; do id=$((id + 1)); done
    printf '    <public type="%s" name="%s" id="0x7f%02x0000" />\n' "$type" "$name" $id
    id=$((id + 1))
  done < "$T/pin-types.txt"
  echo '</resources>'
} > "$T/pins/values/public.xml"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M src/main/AndroidManifest.xml -S src/main/res -S "$T/pins" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$T/resources.ap_"
  [ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets"
  echo "android_custom_package=$APP_PACKAGE"
} > "$T/test-classes/com/android/tools/test_config.properties"
