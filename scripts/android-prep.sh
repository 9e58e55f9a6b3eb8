#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources:  android-prep.sh BASEDIR BUILDDIR FRAMEWORK_RES_APK
# 1. extracts each AAR that maven-dependency-plugin copied to BUILDDIR/aars/{main,test}
# 2. explodes its classes.jar (+ libs/*.jar) into BUILDDIR/classes (test AARs: BUILDDIR/test-classes)
# 3. runs aapt (v1, Debian package 'aapt') over src/main/res + every AAR's res/:
#    R.java for the app package and every library package -> BUILDDIR/generated-sources/r
#    resource APK (binary manifest + resources.arsc + res/ files) -> BUILDDIR/resources.ap_
set -euo pipefail
BASE=$1; OUT=$2; FRAMEWORK=$3
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

explode() { # $1 = aars dir, $2 = class output dir
  local aar name dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$1/x/$name"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
      if [ -d "$dir/res" ]; then  # aapt2-isms that aapt1 rejects:
        # <id name="x"/> (lifecycle 2.3.x, savedstate 1.1.0) -> <item type="id" name="x"/>
        # <attr format="float" name="android:alpha"/> in a styleable (constraintlayout 2.x) -> no format
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        # forward references "@id/x" to ids declared later in the same layout (material 1.4.0)
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2"
      done
      touch "$dir/.done"
    fi
  done
}
explode "$OUT/aars/main" "$OUT/classes"
explode "$OUT/aars/test" "$OUT/test-classes"

# aapt: app res first (highest priority), then the libraries' res as overlays.
res_args=(-S "$BASE/src/main/res")
pkgs=()
for dir in "$OUT"/aars/main/x/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  # an R class is needed for every library whose code uses R (R.txt not empty)
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
asset_args=(); [ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
# up to date? (nothing under res/, the manifest, assets or the AARs is newer than the APK)
if [ -f "$OUT/resources.ap_" ] && [ -d "$OUT/generated-sources/r" ] && [ -z "$(find "$BASE/src/main/res" \
     "$BASE/src/main/AndroidManifest.xml" "$OUT"/aars/main/*.aar "${asset_args[@]:1}" -newer "$OUT/resources.ap_" | head -1)" ]; then
  echo "android-prep: resources up to date"; exit 0
fi
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" -J "$OUT/generated-sources/r" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"
echo "android-prep: $(ls "$OUT"/aars/main/*.aar | wc -l) main AARs, ${#pkgs[@]} library R packages, $OUT/resources.ap_"
