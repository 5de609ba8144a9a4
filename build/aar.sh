#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources) as: build/aar.sh TARGET ANDROID_ALL_JAR
# In:  TARGET/aar/{main,test}/*.aar (copied by maven-dependency-plugin), src/main/{AndroidManifest.xml,res}
# Out: AAR classes unzipped into TARGET/classes (test AARs: TARGET/test-classes),
#      library R.java files in TARGET/generated-sources/aapt, TARGET/resources.ap_ for Robolectric.
set -euo pipefail
TARGET=$1 ANDROID_ALL=$2
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml HAND_R=src/main/java/net/telrinix/app/R.java
W=$TARGET/aar-work
[ -f "$FW" ] && command -v aapt >/dev/null && command -v unzip >/dev/null \
  || { echo "aar.sh: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
rm -rf "$W"; mkdir -p "$W/main" "$W/test"

# 1. unpack the AARs; classes.jar and libs/*.jar join the class path by being unzipped into the output dir
for scope in main test; do
  out=$TARGET/classes; [ $scope = test ] && out=$TARGET/test-classes
  mkdir -p "$out"
  for aar in "$TARGET/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$W/$scope/$(basename "$aar" .aar); mkdir -p "$d"
    unzip -qo "$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
  done
  rm -rf "$out/module-info.class" "$out/META-INF/versions"
done

# 2. rewrite the aapt2-only syntax found in library resources into aapt v1 syntax
for res in "$W"/main/*/res; do
  [ -d "$res" ] || continue
  values=$(find "$res" -path '*/values*' -name '*.xml'); others=$(find "$res" -name '*.xml' -not -path '*/values*')
  if [ -n "$values" ]; then
    sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      $values
    macros=$(grep -l '<macro name=' $values || true)
    if [ -n "$macros" ]; then   # material >= 1.7: inline every @macro/x, then drop the <macro>s
      grep -h '<macro name=' $macros \
        | sed -E 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1([<"])|\2\\1|g#' > "$W/macro.sed"
      grep -rlE '@macro/' "$res" | xargs -r sed -i -E -f "$W/macro.sed"
      sed -i -E '/<macro name=/d' $macros
    fi
  fi
  if [ -n "$others" ]; then sed -i 's#"@id/#"@+id/#g' $others; fi   # forward @id/x references
done

# 3. "android" package (id 0x01, aapt -x) with the public attrs/colors/dimens newer than API 29
#    (android:lStar, @android:color/system_*...), at their real ids read from android-all's android.R
e=$W/android-ext; mkdir -p "$e/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$e/AndroidManifest.xml"
aapt dump resources "$FW" 2>/dev/null | awk '/spec resource 0x/ && $5 ~ /^flags=0x[4-7]/ {print tolower($3)}' > "$W/public29.txt"
javap -constants -cp "$ANDROID_ALL" 'android.R$attr' 'android.R$color' 'android.R$dimen' \
  | awk '/^public final class android.R\$/ {t=$4; sub(/.*\$/, "", t)}
         /public static final int [A-Za-z0-9_]+ = [0-9]+;/ {v=$7; sub(/;/, "", v); printf "%s %s 0x%08x\n", t, $5, v}' \
  | awk 'NR==FNR {old[$1]=1; next} !($3 in old)' "$W/public29.txt" - > "$W/android-new.txt"
awk 'BEGIN {print "<resources>"}
     $1=="attr" {print "<attr name=\"" $2 "\"/>"}  $1=="color" {print "<color name=\"" $2 "\">#f000</color>"}
     $1=="dimen" {print "<dimen name=\"" $2 "\">0dp</dimen>"}
     END {print "</resources>"}' "$W/android-new.txt" > "$e/res/values/values.xml"
awk 'BEGIN {print "<resources>"} {print "<public type=\"" $1 "\" name=\"" $2 "\" id=\"" $3 "\"/>"} END {print "</resources>"}' \
  "$W/android-new.txt" > "$e/res/values/public.xml"
aapt package -f -x -M "$e/AndroidManifest.xml" -S "$e/res" -F "$W/android-ext.apk"

# 4. link: app res first (it wins), then every AAR's res as an overlay; an R.java for each AAR
#    package with a non-empty R.txt. Manifest package = application id, so aapt's own R is not
#    net.telrinix.app.R, which is hand-written; aapt's is deleted.
S=(); P=()
for d in "$W"/main/*/; do
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then S+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
gen=$TARGET/generated-sources/aapt; rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FW" -I "$W/android-ext.apk" \
  -S src/main/res "${S[@]}" --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -J "$gen" -F "$TARGET/resources.ap_" > "$W/aapt.log" 2>&1 \
  || { grep -vE 'ResourceType W|^warning: Package not found|^$' "$W/aapt.log" >&2; exit 1; }
own=$gen/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1 | tr . /)
rm -rf "$own"; find "$gen" -type d -empty -delete

# 5. fail unless each name that res/values/public.xml pins has that same id in the hand-written R.java
awk 'NR==FNR { if (/public static final class [a-z]+/) t=$5
               else if (/public static int [A-Za-z0-9_]+ *= *[0-9]+;/) {
                 s=$0; sub(/.*public static int /, "", s); n=s; sub(/ *=.*/, "", n); v=s; sub(/.*= */, "", v); sub(/;.*/, "", v)
                 id[t"."n]=sprintf("0x%08x", v) }
               next }
     /<public / { match($0, /type="[^"]+"/); t=substr($0, RSTART+6, RLENGTH-7)
                  match($0, /name="[^"]+"/); n=substr($0, RSTART+6, RLENGTH-7); gsub(/\./, "_", n)
                  match($0, /id="[^"]+"/); v=substr($0, RSTART+4, RLENGTH-5); n_++
                  if (id[t"."n] != v) { print "public.xml: " t "/" n " = " v ", R.java: " (id[t"."n] ? id[t"."n] : "missing"); bad++ } }
     END { if (bad || !n_) exit 1 }' "$HAND_R" src/main/res/values/public.xml >&2
