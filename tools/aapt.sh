#!/usr/bin/env bash
# Run by the build (generate-sources). Unpacks each AAR that the build copied to target/aars, puts its
# classes into target/classes (Maven puts no AAR on a class path), then makes R.java for the app, its own
# library packages and every AAR package, the merged assets and the resources apk that Robolectric loads, with the
# test_config.properties that points Robolectric at it.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=$top/target
gen=$out/generated-sources/r
cfg=$out/generated-test-resources/com/android/tools
assets=$out/merged-assets
rm -rf "$assets"
mkdir -p "$gen" "$cfg" "$out/classes" "$assets"
cp -r src/main/assets/. "$assets"/
pkgs="net.eldazo.lib:net.eldazo.common:com.zaldenia.uzan.tencentIm"
res=()
for aar in "$out"/aars/*.aar; do
    d=${aar%.aar}
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
        rm -rf "$d"; mkdir -p "$d"
        (cd "$d" && jar xf "$aar")
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && (cd "$out/classes" && jar xf "$j" && rm -rf META-INF)
        done
    fi
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$assets"/
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A "$assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$out/resources.ap_" --extra-packages "$pkgs"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.zaldenia.uzan
CFG
