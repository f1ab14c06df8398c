#!/usr/bin/env bash
# Prepares a build: the AARs' classes on the class path, the sources less the pending list, and R from res/ with aapt.
# Called by Maven (exec-maven-plugin) as: prepare.sh <build directory> <pending list>
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$root/target}
pending=${2:-$root/build/pending.txt}
aars=$out/aar
classes=$out/classes
aarclasses=$out/aar-classes
mkdir -p "$aarclasses"

# 1. Maven puts no AAR on a class path: unpack each AAR (copied by maven-dependency-plugin), then its classes.jar
#    and libs/*.jar, which the output classes start from (hard links), so that no class of an earlier build stays.
for a in "$out"/aar-files/*.aar; do
  d=$aars/$(basename "$a" .aar)
  [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || [ -f "$d/AndroidManifest.xml" ]
done
# SmartRefreshLayout's jars are built on the old support library: point them at AndroidX (a no-op once done)
for j in "$aars"/refresh-*/classes.jar; do [ -f "$j" ] && python3 "$root/build/jetify.py" "$j"; done
if [ ! -f "$aarclasses/.done" ] || [ -n "$(find "$aars" -newer "$aarclasses/.done" -name classes.jar | head -1)" ]; then
  for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qqo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$aarclasses" || true
  done
  touch "$aarclasses/.done"
fi
rm -rf "$classes" "$out/test-classes"
cp -al "$aarclasses" "$classes"

# 2. The sources: src/main/java less the files on the pending list (paths relative to src/main/java).
rm -rf "$out/src"
cp -as "$root/src/main/java" "$out/src"
{ grep -v '^\s*\(#\|$\)' "$pending" 2>/dev/null || true; } | while IFS= read -r f; do rm -f "$out/src/$f"; done

# 3. Resources: the library resources are copied and mended where Debian's aapt can't read them, then aapt makes
#    every R class (app and libraries, one set of ids) and the resource package that Robolectric loads.
libres=$out/aar-res
if [ ! -d "$libres" ] || [ "$aarclasses/.done" -nt "$libres" ]; then
  rm -rf "$libres"; mkdir -p "$libres"
  for d in "$aars"/*/; do
    [ -d "$d/res" ] || continue
    n=$(basename "$d")
    cp -r "$d/res" "$libres/$n"
    python3 "$root/build/fixres.py" "$libres/$n"
  done
fi
pkgs=$(for d in "$aars"/*/; do
  [ -d "$d/res" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1
done | sort -u)
pkgs="$pkgs $(grep -v '^\s*\(#\|$\)' "$root/build/r-packages.txt")"
extra=$(echo $pkgs | tr ' ' '\n' | grep -vx com.ixlazo | sort -u | paste -sd:)
resargs=(-S "$root/src/main/res")
for d in "$libres"/*/; do resargs+=(-S "$d"); done
gen=$out/generated-sources/r
apk=$out/resources.ap_
# aapt runs again only when the resources, the manifest or the package list changed
if [ ! -f "$apk" ] || [ -n "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" "$root/build/r-packages.txt" "$libres" -newer "$apk" -print -quit)" ]; then
rm -rf "$gen" "$apk"; mkdir -p "$gen"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${resargs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk" --extra-packages "$extra"
# framework-res.apk has no android:lStar (fixres.py strips it), but androidx.core's colour-selector inflater reads
# R.styleable.ColorStateListItem_android_lStar: it gets the library's own lStar index, which the inflater reads next anyway
grep -rl 'int ColorStateListItem_lStar' "$gen" | xargs -r sed -i -E 's/^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
fi

# 4. Robolectric's binary resource mode reads this.
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.ixlazo
PROPS
