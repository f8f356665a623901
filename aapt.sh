#!/bin/bash
# Unpacks each AAR that Maven copied to target/aar, puts its classes on the class path
# (target/classes) and makes R for the project's packages and every AAR's package with aapt.
# Run by the antrun step of pom.xml; $1 is Debian's framework-res.apk.
set -e
res=() packages=ru.welrotro.moon.auth.googleid:ru.welrotro.moon.auth.yandexid:ru.welrotro.moon.billing.yookassa.sdk
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ]; then
        # aapt v1 takes no <id> tag in values files
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" -S src/main/res "${res[@]}" \
    -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$packages"
