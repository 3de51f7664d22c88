#!/usr/bin/env bash
# Unpacks each AAR (its classes into aar-classes, as Maven puts no AAR on a class path), then
# makes R.java for the app and the AARs whose resources are merged, and the resource apk that
# Robolectric reads (its binary resource mode), with Debian's aapt against the framework apk.
# Usage: android.sh <build dir> <framework-res.apk>
set -euo pipefail
target=$1 framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
for file in "$target"/aar-files/*.aar; do
    [ -f "$file" ] || continue
    dir=$target/aars/$(basename "$file" .aar)
    [ "$dir" -nt "$file" ] && continue
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$file" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/aar-classes"
    done
    touch "$dir"
done
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
res_args=() packages=()
for aar in "$target"/aars/*/; do
    # support-v4 22 is there only for Glide 3's signatures; its resources would clash with androidx.
    [[ $aar == *support-v4* ]] && continue
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
# Robolectric finds the apk, manifest and assets through this file on the test class path.
config=$target/robolectric/com/android/tools
mkdir -p "$config" "$target/assets"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.pelnetro.linksyctc
EOF
