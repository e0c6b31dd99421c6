#!/usr/bin/env bash
# Android resources + AAR classes for a plain Maven/Robolectric build (no AGP).
# exec-maven-plugin runs it in generate-sources:  android-res.sh <basedir> <build dir>
# Needs: apt-get install -y aapt android-framework-res ; unzip, perl, jar (JDK).
#  - every runtime AAR (target/aar-runtime.txt, Maven order) -> target/aar/<name>/, its
#    classes.jar -> target/classes (always on javac/kotlinc/surefire class paths)
#  - test-only AARs (androidx.test:monitor, espresso-idling-resource) -> target/test-classes
#  - aapt (API 29): src/main/res + AAR res -> R.java for the app and for every AAR package
#    whose classes use their own R (--extra-packages), and target/resources.ap_
#  - target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$(cd "$2" && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
APP_PKG=$(manifest_package "$MANIFEST")
[ -n "$APP_PKG" ] || { echo "no package= in $MANIFEST" >&2; exit 1; }

rm -rf "$OUT/aar" "$OUT/generated-sources/r"
mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/test-classes/com/android/tools" "$OUT/generated-sources/r"

# build-classpath writes one line, ':'-separated, without a final newline
aar_list() { [ -s "$1" ] || return 0; { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }

# aapt1 has no "navigation" resource type: stage the app's res/, moving navigation*/ to
# xml*/ and rewriting @navigation/ references to @xml/ (R.navigation is re-added below)
APP_RES=$OUT/res-app
rm -rf "$APP_RES"; mkdir -p "$APP_RES"
[ -d "$BASE/src/main/res" ] && cp -r "$BASE/src/main/res/." "$APP_RES/"
nav_names=()
for d in "$APP_RES"/navigation*; do
  [ -d "$d" ] || continue
  q=${d##*/navigation}; mkdir -p "$APP_RES/xml$q"
  for f in "$d"/*.xml; do nav_names+=("$(basename "$f" .xml)"); mv "$f" "$APP_RES/xml$q/"; done
  rmdir "$d"
done
if [ ${#nav_names[@]} -gt 0 ]; then
  find "$APP_RES" -name '*.xml' -exec sed -i 's#@navigation/#@xml/#g' {} +
fi
res_args=(-S "$APP_RES")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
extra=()
declare -A seen=() pkgseen=()
while read -r aar; do
  name=$(basename "$aar" .aar); dir=$OUT/aar/$name
  seen[$name]=1
  mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # aapt1 takes only one -A; library assets are rare: warn if any
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then echo "WARN: assets of $name ignored" >&2; fi
  # an R class is needed for the AAR's package (from its manifest) only if its classes use it
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ -z "${pkgseen[$pkg]-}" ] && [ -f "$dir/classes.jar" ]; then
    refs=$(unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\\$" || true)
    if [ "${refs:-0}" -gt 0 ]; then pkgseen[$pkg]=1; extra+=("$pkg"); fi
  fi
done < <(aar_list "$OUT/aar-runtime.txt")

# test-only AARs (androidx.test:monitor, espresso-idling-resource, ...): classes only
while read -r aar; do
  name=$(basename "$aar" .aar)
  [ -n "${seen[$name]-}" ] && continue
  tmp=$OUT/aar-test/$name; mkdir -p "$tmp"; unzip -qo "$aar" classes.jar -d "$tmp" 2>/dev/null || continue
  unzip -qo "$tmp/classes.jar" -d "$OUT/test-classes"
done < <(aar_list "$OUT/aar-test.txt")

# aapt1 dialect fixes in values*/ of every res dir (AARs are compiled for aapt2):
#  <id name="x"/>                      -> <item type="id" name="x"/>
#  <attr format="f" name="android:x"/> -> <attr name="android:x"/> (no re-declaring framework attrs)
for ((i = 1; i < ${#res_args[@]}; i += 2)); do
  find "${res_args[$i]}" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
done

# aapt1 only resolves @id/x if x is declared before the XML file is compiled (aapt2 does not
# care): declare every id used anywhere in a last, lowest-priority res dir
IDS=$OUT/res-ids/values; mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhoE '@\+?id/[A-Za-z0-9_.]+' --include='*.xml' "${res_args[$i]}" || true
  done | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/ids.xml"
res_args+=(-S "$OUT/res-ids")

# the helper library ke.co.basecode, part of this tree, reads its own R; a committed binding
# reads androidx.media's R
extra+=(ke.co.basecode androidx.media)
extra_csv=$(IFS=:; echo "${extra[*]-}")
echo "aapt: app package $APP_PKG, ${#extra[@]} library R packages, $(( ${#res_args[@]} / 2 )) res dirs"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  -I "$FRAMEWORK" -J "$OUT/generated-sources/r" \
  ${extra_csv:+--extra-packages "$extra_csv"} \
  -F "$OUT/resources.ap_"

# give R.navigation.<graph> back to code that uses it (same ids as R.xml.<graph>)
if [ ${#nav_names[@]} -gt 0 ]; then
  RJ=$OUT/generated-sources/r/${APP_PKG//.//}/R.java
  names_re=$(IFS='|'; echo "${nav_names[*]}")
  nav_class=$(awk -v re="^($names_re)\$" '
    /public static final class xml/ { inxml=1; next }
    inxml && /^    }/ { inxml=0 }
    inxml && /public static final int/ { split($5, kv, "="); if (kv[1] ~ re) print "        " $0 }' "$RJ" | sed 's/^ *//; s/^/        /')
  { sed '$d' "$RJ"; printf '    public static final class navigation {\n%s\n    }\n}\n' "$nav_class"; } > "$RJ.tmp" && mv "$RJ.tmp" "$RJ"
fi

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
