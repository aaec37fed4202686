#!/usr/bin/env bash
# Called by Maven: android-build.sh <lib-dir> <classes-dir> [aapt]
#   with "aapt", first fetches the libraries of build/libs.txt (group:artifact:version[:aar], the
#   flat AndroidX, Material, Glide and Fresco closure: their POMs name AARs as jars, so Maven's own
#   resolution can't be used) into <lib-dir>; then unzips every .jar, and every .aar (into target/aars/NAME) with its classes.jar, into <classes-dir>;
#   with "aapt", aapt v1 builds target/resources.ap_ and the app's and each library's R.java from
#   src/main/res and the AARs' res (made digestible by fix-aar-res.pl).
set -euo pipefail
LIB=$1; CLASSES=$2; AARS=target/aars; mkdir -p "$CLASSES" "$AARS"; shopt -s nullglob
if [ "${3:-}" = aapt ] && [ ! -d "$LIB" ]; then
  { echo "<project><modelVersion>4.0.0</modelVersion><groupId>libs</groupId><artifactId>libs</artifactId><version>1</version>"
    echo "<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.6.1</version>"
    echo "<configuration><outputDirectory>$LIB</outputDirectory><artifactItems>"
    while IFS=: read -r g a v t; do
      echo "<artifactItem><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-jar}</type></artifactItem>"
    done < build/libs.txt
    echo "</artifactItems></configuration></plugin></plugins></build></project>"; } > target/libs-pom.xml
  mvn -q -B -f target/libs-pom.xml dependency:copy
fi
for jar in "$LIB"/*.jar; do unzip -q -o "$jar" -d "$CLASSES"; done
for aar in "$LIB"/*.aar; do
  d=$AARS/$(basename "$aar" .aar)
  if [ ! -f "$d/.stamp" ]; then
    rm -rf "$d"; unzip -q -o "$aar" -d "$d"
    [ -d "$d/res" ] && perl build/fix-aar-res.pl "$d/res"
    touch "$d/.stamp"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -q -o "$j" -d "$CLASSES"; done
done
[ "${3:-}" = aapt ] || exit 0
rm -rf target/generated-sources/r; mkdir -p target/generated-sources/r
args=(package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml
      -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r
      -F target/resources.ap_ -S src/main/res)
pkgs=()
for d in "$AARS"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt "${args[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
