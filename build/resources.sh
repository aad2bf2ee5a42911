#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied, puts their
# classes on the class path, and makes R and the compiled resources (Robolectric's binary mode)
# with Debian's aapt.  Usage: resources.sh <build dir> <project dir>
set -euo pipefail
T=$1; P=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # aar, classes dir
  local name; name=$(basename "$1" .aar); local d="$T/aar/$name"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$1" -d "$d"
    [ -d "$d/res" ] && patch_res "$d/res"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || unzip -qo "$j" -d "$2"; fi
  done
  return 0
}

patch_res() { # aapt v1 cannot read some aapt2-made resources
  local pct
  pct=$(grep -rhoE '<dimen name="[^"]+">[0-9.]+%</dimen>' "$1" | sed -E 's/<dimen name="([^"]+)".*/\1/' || true)
  find "$1" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+)%</dimen>#<item type="fraction" name="\1">\2%</item>#g'
  for n in $pct; do grep -rl "@dimen/$n\b" "$1" | xargs -r sed -i "s#@dimen/$n\b#@fraction/$n#g"; done
  find "$1" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

for a in "$T"/aars/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aars-test/*.aar; do
  [ -f "$T/aars/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
done

# aapt takes each AAR's res/ and makes an R for each package with resources, and for the
# merged library R classes that the code names.
resdirs=(); packages="com.applovin.mediation:com.applovin.sdk:com.ironsource.sdk.mediation"
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  [ -d "$d/res" ] && resdirs+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
mkdir -p "$T/assets"; rm -f "$T/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$P/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$P/src/main/res" "${resdirs[@]}" -A "$T/assets" --max-res-version 30 \
  --extra-packages "$packages" -J "$T/generated-sources/r" -F "$T/resources.ap_" 2>&1 \
  | grep -v -e 'entry index beyond' || true
[ -f "$T/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.draberix.flashlight.torchonapp.ledlight.nightlightapp
PROPS
