#!/usr/bin/env bash
# Builds and tests: the Android build's part (AARs, aapt, Capacitor's javac), then Maven.
set -e
npm ci
cap=node_modules/@capacitor/android/capacitor/src/main
aars=target/dependency
mvn -q dependency:copy-dependencies
for aar in $aars/*.aar; do
    unzip -qo $aar -d ${aar%.aar}
    unzip -qo ${aar%.aar}/classes.jar -d target/classes
done
sed -i 's/<id name=/<item type="id" name=/' $aars/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $(printf -- '-S %s ' $cap/res $aars/*/res) \
    -A $cap/assets -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J target/classes \
    --custom-package com.getcapacitor.android -F target/app.apk --extra-packages \
    $(grep -hoP 'package="\K[^"]*' $aars/*/AndroidManifest.xml | paste -sd:)
javac -d target/classes -cp "target/classes:$aars/*" $(find $cap/java target/classes -name '*.java')
mvn test
