#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run in generate-sources (see pom.xml):
# unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths,
# makes R and the resource package with Debian's aapt, and writes Robolectric's test config.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
res=()
packages=(com.qb.ad.sdk)

# unpack <aar folder> <classes folder>: each AAR's classes.jar and libs/*.jar go into the classes
# folder; its res and the package of its manifest are kept for aapt.
unpack() {
    local aar dir jar
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -f "$aar" ] || continue
        dir="$target/aar/unpacked/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d '"' -f 2)")
    done
}

unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd :)" \
    -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.gallera.app
PROPERTIES
