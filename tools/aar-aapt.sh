#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources); needs no Android SDK, only
# Debian's `aapt` (v1) and `android-framework-res` (API 29 framework-res.apk).
#  1. unzips every AAR that Maven resolved (ordered lists written by dependency:build-classpath),
#     and rewrites the few aapt2-only spellings in their res/ that aapt1 rejects;
#  2. copies each AAR's classes.jar (+ libs/*.jar) into target/classes, so javac and surefire
#     see them (AARs only needed by tests, e.g. androidx.test:monitor from Robolectric,
#     go to target/test-classes);
#  3. runs aapt over the app res/ plus every library res/: the binary resources
#     (target/resources.ap_), the app's R.java and symbol table (target/R.txt), and from those
#     an R.java for every library package (all in target/generated-sources/r).
# Usage: aar-aapt.sh <basedir> <builddir> <app-package>
set -euo pipefail
BASE=$1
OUT=$2
APP_PKG=$3
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
GEN="$OUT/generated-sources/r"
STAMP="$OUT/aar-aapt.stamp"
TOOLS=$(cd "$(dirname "$0")" && pwd)

command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# Same AAR lists as last time? Then the library classes in target/classes are current.
same_aars=0
if [ -f "$STAMP" ] && cat "$OUT/aars-main.txt" "$OUT/aars-all.txt" | cmp -s - "$STAMP"; then same_aars=1; fi
# ... and no app resource/manifest/script/pom change since the last run? Then nothing to do.
if [ "$same_aars" = 1 ] && [ -f "$OUT/resources.ap_" ] && [ -d "$GEN" ] \
   && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BASE/pom.xml" "$TOOLS" \
                $( [ -d "$BASE/src/main/assets" ] && echo "$BASE/src/main/assets" ) -newer "$STAMP" -print -quit)" ]; then
  echo "aar-aapt: up to date"
  exit 0
fi
# Library classes live in target/classes next to the app's; when the AAR set changed, start those
# directories afresh so no class of a removed/replaced library version survives (javac and the
# resources plugin run after this and refill them).
if [ "$same_aars" = 0 ]; then rm -rf "$OUT/classes" "$OUT/test-classes"; fi

tr ':' '\n' < "$OUT/aars-main.txt" | sed '/^$/d' > "$OUT/aars-main.lst"
tr ':' '\n' < "$OUT/aars-all.txt" | sed '/^$/d' > "$OUT/aars-all.lst"

mkdir -p "$OUT/aars" "$OUT/classes" "$OUT/test-classes"
res_args=()
pkgs=()
dirs=()
while read -r aar; do
  name=$(basename "$aar" .aar)
  dir="$OUT/aars/$name"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # AAR res/ is written for aapt2. Rewrite what aapt1 rejects (error it gives in brackets):
      #  <id name="x"/>  ->  <item type="id" name="x"/>          [Found tag id where item is expected]
      #  <attr format="float" name="android:alpha"/> in a styleable -> <attr name="android:alpha"/>
      #                                                          [Attribute "android:alpha" has already been defined]
      #  <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction">  [Fraction types not allowed]
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      #  "@id/x" used before "@+id/x" in the same file -> "@+id/x"  [No resource found that matches the given name]
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      #  -v30+ qualifier dirs need the API 30/31 framework (android:color/system_*, android:attr/lStar ...)
      #  that API 29 framework-res lacks; drop them (only material >= 1.6 has any, for Material3 dynamic colour).
      find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
        -regex '.*-v(3[0-9]|[4-9][0-9])(-[^/]*)?' -exec rm -rf {} +
    fi
    touch "$dir/.unpacked"
  fi
  if grep -qxF "$aar" "$OUT/aars-main.lst"; then dest="$OUT/classes"; main=1; else dest="$OUT/test-classes"; main=0; fi
  if [ "$same_aars" = 0 ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
  fi
  [ "$main" = 1 ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # a library needs its own R class if it has resources or references any (non-empty R.txt)
  if { [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; } && [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | awk 'NR==1')
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then pkgs+=("$pkg"); dirs+=("$dir"); fi
  fi
done < "$OUT/aars-all.lst"

rm -rf "$GEN" && mkdir -p "$GEN"

# App res: aapt1 does not know the 'navigation' resource type (aapt2 does): it stops with
# "invalid resource directory name: .../res navigation". NavInflater only calls
# Resources.getXml(id), so the graphs work as type 'xml': build a copy of the app res with
# navigation*/ renamed to xml*/ and "@navigation/" references turned into "@xml/"
# (R.navigation.x becomes R.xml.x). Without navigation dirs, src/main/res is used as it is.
APP_RES="$BASE/src/main/res"
if compgen -G "$APP_RES/navigation*" >/dev/null; then
  APP_RES="$OUT/app-res"
  rm -rf "$APP_RES" && cp -r "$BASE/src/main/res" "$APP_RES"
  for d in "$APP_RES"/navigation*; do
    x="$APP_RES/xml${d##*/navigation}"
    mkdir -p "$x"
    for f in "$d"/*; do
      if [ -e "$x/${f##*/}" ]; then echo "aar-aapt: ${f#$APP_RES/} clashes with ${x#$APP_RES/}/${f##*/}" >&2; exit 1; fi
      # graphs name destinations before defining them (app:startDestination="@id/x"): aapt1 wants
      # ids defined first ("No resource found that matches the given name"), so "@id/" -> "@+id/"
      sed -i -e 's#"@id/#"@+id/#g' "$f"
      mv "$f" "$x/"
    done
    rmdir "$d"
  done
  find "$APP_RES" -name '*.xml' -exec sed -i -e 's#@navigation/#@xml/#g' {} +
fi
assets=()
if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi

# The first -S wins (aapt1 stacks the later ones underneath as overlays): app res first, then
# libraries in Maven's resolution order (a library before its own dependencies).
# No --non-constant-id: R fields stay 'static final' so app code can 'switch (id) { case R.id.x: }'.
echo "aar-aapt: aapt package (app + $(( ${#res_args[@]} / 2 )) library res dirs)"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${res_args[@]}" "${assets[@]}" \
  --output-text-symbols "$OUT" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

# R.java for each library package, as the Android Gradle plugin does it: the library's own symbol
# list (its R.txt) with the final ids from the app's table (target/R.txt, written by aapt above).
# (aapt's --extra-packages would also work, but writes the app's full R into every package:
# ~2 MB of source per library.) A symbol the library expects that aapt did not produce is left
# out; if the library's bytecode names it, that would be a NoSuchFieldError at run time: warn.
for i in "${!pkgs[@]}"; do
  pkg=${pkgs[$i]} d=${dirs[$i]}
  want="$d/R.txt"; [ -s "$want" ] || want="$OUT/R.txt"   # no R.txt in the AAR: give it everything
  out="$GEN/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v miss="$OUT/aars/$(basename "$d").missing" '
    FNR == NR { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want {
      delete want[$2 " " $3]
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); body[$2] = body[$2] "    public static final int[] " $3 " = " v ";\n" }
      else body[$2] = body[$2] "    public static final int " $3 " = " $4 ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
      print "}"
      for (k in want) { split(k, a, " "); print a[2] > miss }
    }' "$want" "$OUT/R.txt" > "$out"
  if [ -s "$d/R.txt" ] && [ -s "$OUT/aars/$(basename "$d").missing" ] && [ -f "$d/classes.jar" ]; then
    used=$(unzip -p "$d/classes.jar" '*.class' | LC_ALL=C tr -c '[:alnum:]_' '\n' | LC_ALL=C sort -u \
           | LC_ALL=C comm -12 - <(LC_ALL=C sort -u "$OUT/aars/$(basename "$d").missing") | awk 'NR<=10' | paste -sd' ' -)
    [ -z "$used" ] || echo "aar-aapt: WARNING: $(basename "$d") uses R fields with no resource: $used"
  fi
  rm -f "$OUT/aars/$(basename "$d").missing"
done

cat "$OUT/aars-main.txt" "$OUT/aars-all.txt" > "$STAMP"
