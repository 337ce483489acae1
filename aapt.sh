#!/bin/bash
# Run by Maven in generate-sources (pom.xml): unpacks the AARs that copy-dependencies put in
# target/aar into target/classes (compile scope) or target/test-classes (test scope), then
# makes R for the app and the libraries and the resources apk with aapt.
set -e
cd "$(dirname "$0")"
res=(-S src/main/res)
for scope in compile test; do
  out=target/classes
  [ $scope = test ] && out=target/test-classes
  mkdir -p $out
  for aar in target/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    dir=target/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
    [ $scope = compile ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
  done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.transition:com.github.clans.fab:cn.pedant.SweetAlert:com.pnikosis.materialishprogress \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.apk -A src/main/assets
