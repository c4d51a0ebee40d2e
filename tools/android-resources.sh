#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): puts the AARs' classes where javac and surefire
# see them, and has Debian's aapt make R for the app and every library package, and the resource
# apk that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res=(-S "$base/src/main/res")
packages=()

# unpack AAR CLASSES_DIR [with-res]
unpack() {
    local dir=$aar/$(basename "$1" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    if [ -n "${3:-}" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

IFS=: read -r -a main_aars < "$aar/main.txt" || true
IFS=: read -r -a test_aars < "$aar/test.txt" || true
for f in "${main_aars[@]}"; do [ -n "$f" ] && unpack "$f" "$target/classes" res; done
for f in "${test_aars[@]}"; do [ -n "$f" ] && unpack "$f" "$target/test-classes"; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.brireno.moneyfeed
EOF
