#!/usr/bin/env bash
# Run by Maven at generate-sources, after the AARs are copied to target/aars and target/test-aars:
# puts each AAR's classes on the class path and makes the R classes and the resource APK
# (target/sleep.ap_) with aapt, the library resources linked in one id space.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=()
pkgs=()
for aar in $t/aars/*.aar $t/test-aars/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    classes=$t/classes
    [[ $aar == $t/test-aars/* ]] && classes=$t/test-classes
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $classes
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # androidx.core is here for its classes alone; its resources repeat the support library's.
    if [[ $aar == $t/aars/* ]] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && [[ $pkg != androidx.* ]]; then
        res+=(-S "$d/res")
        pkgs+=("$pkg")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    -F $t/sleep.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
