#!/bin/bash
# Puts the AARs that target/aars holds on the class path and makes R with Debian's aapt:
# each AAR's classes.jar and libs/*.jar are unzipped once into target/aar-classes (Robolectric's
# androidx.test:monitor into target/aar-test-classes), android.support references rewritten to
# androidx on the way, and linked afresh into target/classes and target/test-classes on every
# build, so that no class of a file that has left the build stays behind; then aapt packages
# src/main/res with every library's res into target/resources.ap_ and writes R for the app, its
# own R packages and each library.
set -eu
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/generated-sources/r
stamp=$t/aar/.unpacked
if [ ! -d $t/aar-classes ] || [ "$(ls $t/aars)" != "$(cat $stamp 2>/dev/null)" ]; then
  rm -rf $t/aar/* $t/aar-classes $t/aar-test-classes
  mkdir -p $t/aar-classes $t/aar-test-classes
  for aar in $t/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$t/aar/$name"
    dest=$t/aar-classes
    case $name in monitor-*) dest=$t/aar-test-classes ;; esac
    for jar in "$t/aar/$name/classes.jar" "$t/aar/$name"/libs/*.jar; do
      [ -f "$jar" ] || continue
      if unzip -p "$jar" | grep -a -q -E "Landroid/support/(annotation|v4/app/(JobI|Dia|Frag)|v4/net|v4/view|v4/widget|v7|media)"; then
        java -cp "$t/tools/*" org.pantsbuild.jarjar.Main process build/support-to-androidx.rules "$jar" "$jar.x"
        mv "$jar.x" "$jar"
      fi
      unzip -q -o "$jar" -x 'META-INF/*' -d "$dest" 2>/dev/null || [ $? -eq 11 ]
    done
    # aapt2-only syntax that Debian's aapt 10 does not read
    if [ -d "$t/aar/$name/res" ]; then
      grep -rl '<id name=' "$t/aar/$name/res" | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
    fi
  done
  ls $t/aars > $stamp
fi
rm -rf $t/classes $t/test-classes
cp -al $t/aar-classes $t/classes
cp -al $t/aar-test-classes $t/test-classes
# a class that stubs/ stands in for leaves the class path with its nested classes
[ -d stubs/src/main/java ] && (cd stubs/src/main/java && find . -name '*.java') | while read -r f; do
  rm -f "$t/classes/${f%.java}.class" "$t/classes/${f%.java}"\$*.class
done
res=() pkgs=(com.elrilin.android.common com.elrilin.android.tripkit.booking.ui elrilin.calendarselector com.elrilin.android.weekpicker elrilin.tripgo.data)
for d in $t/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
