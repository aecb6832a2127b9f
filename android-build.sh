#!/usr/bin/env bash
# Puts the AAR dependencies' classes on the class path and links the resources with aapt2:
# R classes for the app and its libraries, and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
t=target; w=$t/aar
mkdir -p $w $t/classes $t/test-classes $t/android $t/generated-sources/r
IFS=: read -ra compile_aars <<< "$(cat $t/aar-compile.txt)"
IFS=: read -ra test_aars <<< "$(cat $t/aar-test.txt)"
unpack() { # aar, classes dir
    local d=$w/$(basename "$1" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
}
links=(); packages=()
for aar in "${compile_aars[@]}"; do
    unpack "$aar" $t/classes
    d=$w/$(basename "$aar" .aar)
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        aapt2 compile --dir "$d/res" -o "$d/res.zip"
        links=(-R "$d/res.zip" "${links[@]}")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "${test_aars[@]}"; do
    [[ " ${compile_aars[*]} " == *" $aar "* ]] || unpack "$aar" $t/test-classes
done
aapt2 compile --dir src/main/res -o $w/app.zip
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay --warn-manifest-validation "${links[@]}" -R $w/app.zip "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" --java $t/generated-sources/r -o $t/android/resources.ap_
