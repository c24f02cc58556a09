#!/bin/bash
# Run by pom.xml in generate-sources, after the AARs are copied to target/aar: unpacks the support
# library's classes into target/classes (Robolectric's test-only AARs into target/test-libs),
# makes R with Debian's aapt from the manifest, res/ and the AARs' res, and tells Robolectric
# where the manifest and the resources are.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-libs $T/generated-sources/r $T/test-classes/com/android/tools
res=()
packages=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    case $name in
        androidx.test*) cp "$dir/classes.jar" "$T/test-libs/$name.jar"; continue ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d $T/classes; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
