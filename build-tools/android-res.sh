#!/bin/sh
# Android part of the Maven build (bound to `initialize`, run by exec-maven-plugin):
#  1. unpacks every AAR of target/aars into target/aar/<name>/ and its classes.jar (+ libs/*.jar)
#     into target/classes, so that kotlinc, javac and surefire see the libraries;
#  2. patches the libraries' res/ for Debian's aapt (v1) and API 29's framework-res;
#  3. runs aapt: target/generated-sources/r/**/R.java and target/resources.ap_ (read by Robolectric).
# Usage: android-res.sh <target dir> <android-all jar> [<R package when it differs from the manifest's>]
set -eu
T=$1
ANDROID_ALL=$2
RPKG=${3:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml

# --- 1. libraries -----------------------------------------------------------------------------
stamp=$( (ls -l "$T"/aars; cat build-tools/excluded-sources.txt) | cksum)
if [ "$(cat "$T/aar.stamp" 2>/dev/null)" != "$stamp" ]; then
  echo "android-res: unpacking $(ls "$T"/aars | wc -l) AARs"
  # kotlinc never deletes classes of sources it no longer compiles: start target/classes anew
  rm -rf "$T/aar" "$T/classes" "$T/res.stamp"
  mkdir -p "$T/aar" "$T/classes"
  for a in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$a" .aar)"
    unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
      # two libraries may ship a same-named META-INF/x.kotlin_module (androidx core, material-dialogs core):
      # keep each under its library's name so kotlinc sees the top-level functions of both
      [ -f "$j" ] && for m in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null); do
        mv "$T/classes/$m" "$T/classes/META-INF/$(basename "$d")-${m#META-INF/}"
      done
    done
    if [ -d "$d/res" ]; then
      # aapt v1 + API 29 framework: drop API 30+ folders, spell out what aapt v1 can't read
      find "$d/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      # <macro> (material 1.9+): inline each @macro/name wherever it is used, then drop the definitions
      grep -h -o -E '<macro name="[^"]*">[^<]*</macro>' "$d"/res/values*/*.xml 2>/dev/null |
        awk '{ n = $0; sub(/^<macro name="/, "", n); sub(/".*/, "", n); v = $0; sub(/^<macro name="[^"]*">/, "", v); sub(/<\/macro>$/, "", v); m["@macro/" n] = v }
             END { for (r = 0; r < 9; r++) for (k in m) if (m[k] in m) m[k] = m[m[k]]
                   for (k in m) { v = m[k]; gsub(/[&\\]/, "\\\\&", v); printf "s|%s([\"<])|%s\\1|g\n", k, v } }' > "$d/macros.sed"
      if [ -s "$d/macros.sed" ]; then
        find "$d/res" -name '*.xml' -exec sed -i -E -f "$d/macros.sed" -e '/<macro name=/d' {} +
      fi
      find "$d/res" -name '*.xml' \( -path '*/layout*' -o -path '*/xml*' \) -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  done
  echo "$stamp" > "$T/aar.stamp"
fi

# --- 2. android:* attributes newer than API 29, as a second framework package for aapt
#     (two of them aapt already knows under API 29 and refuses to define again) ---------------
if [ ! -f "$T/android-ext.apk" ]; then
  x="$T/android-ext"
  rm -rf "$x" && mkdir -p "$x/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$x/AndroidManifest.xml"
  javap -cp "$ANDROID_ALL" -constants 'android.R$attr' | sed -n -E 's/.* int ([A-Za-z0-9_]+) = ([0-9]+);/\1 \2/p' |
    awk '$2 > 16844294 && $1 != "pathAdvancedPattern" && $1 != "systemUserOnly" && !seen[$1]++ { a = a sprintf("  <attr name=\"%s\"/>\n", $1); p = p sprintf("  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2) }
         END { print "<resources>\n" a p "</resources>" }' > "$x/res/values/public.xml"
  aapt package -f -x -M "$x/AndroidManifest.xml" -S "$x/res" -I "$FRAMEWORK" -F "$T/android-ext.apk" 2>&1 | grep -v 'entry count inconsistent' || true
fi

# --- 3. resources and R ---------------------------------------------------------------------------
resdirs=""
pkgs=""
aarassets=""
for d in "$T"/aar/*; do
  [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ] && aarassets="$aarassets -A $d/assets"
  [ -d "$d/res" ] || continue
  resdirs="$resdirs -S $d/res"
  p=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs="$pkgs $p"
done
res_stamp=$( (echo "$resdirs $aarassets"; find src/main/res src/main/assets "$MANIFEST" -type f -exec cksum {} + 2>/dev/null) | cksum)
if [ "$(cat "$T/res.stamp" 2>/dev/null)" = "$res_stamp" ] && [ -f "$T/resources.ap_" ]; then
  echo "android-res: aapt up to date"
  exit 0
fi
# an R class only for the library packages that some code refers to
refs="$T/r-refs.txt"
(for j in "$T"/aar/*/classes.jar; do [ -f "$j" ] && unzip -p "$j" 2>/dev/null | grep -a -o -E '[a-zA-Z0-9_/]+/R\$' || true; done;
 grep -r -h -o -E '[a-z0-9_.]+\.R\b' src/main/java src/test/java 2>/dev/null | tr . /) | sed -E 's#/R\$?$##' | sort -u > "$refs"
extra=""
for p in $(echo "$pkgs" | tr ' ' '\n' | sort -u); do
  # a class file's name is read with the length byte before it when that byte is printable ("0com/...")
  if grep -q -x -E ".?$(echo "$p" | tr . /)" "$refs"; then extra="$extra:$p"; fi
done
extra=${extra#:}
rm -rf "$T/generated-sources/r" "$T/resources.ap_"
mkdir -p "$T/generated-sources/r"
assets="$aarassets"
[ -d src/main/assets ] && assets="-A src/main/assets$assets"
custom=""
[ -n "$RPKG" ] && custom="--custom-package $RPKG"
echo "android-res: aapt with $(echo "$resdirs" | wc -w | awk '{print $1/2}') library res folders"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -S src/main/res $resdirs $assets \
  -I "$FRAMEWORK" -I "$T/android-ext.apk" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  ${extra:+--extra-packages "$extra"} $custom 2>&1 | grep -v 'entry count inconsistent' >&2 || true
[ -f "$T/resources.ap_" ] || { echo "android-res: aapt failed" >&2; exit 1; }
echo "$res_stamp" > "$T/res.stamp"
