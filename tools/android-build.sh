#!/usr/bin/env bash
# Build steps that Maven has no plugin for, run by the pom:
#   resources TARGET FRAMEWORK_RES  unpack the AARs that Maven copied to TARGET/aar, put their classes on the
#                                   class paths (TARGET/classes, TARGET/test-classes), and run Debian's aapt over
#                                   the app's and the AARs' resources: R.java files and TARGET/resources.ap_
#   keystore DIR                    the local server's TLS key store and the trust store the test JVM uses
set -euo pipefail
cd "$(dirname "$0")/.."

case "$1" in
resources)
    T=$2
    mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
    for aar in $(find "$T/aar" -name '*.aar' | sort); do
        d=${aar%.aar}
        [ -d "$d" ] && continue
        unzip -q -o "$aar" -d "$d"
        case "$aar" in
        "$T/aar/main/"*) out="$T/classes" ;;
        *) [ -e "$T/aar/main/${aar#"$T/aar/test/"}" ] && continue; out="$T/test-classes" ;;
        esac
        for jar in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
        done
    done
    res=() packages="" assets=()
    [ -d src/main/assets ] && assets=(-A src/main/assets)
    for d in $(find "$T/aar/main" -mindepth 1 -type d -name res -prune | sort); do
        res+=(-S "$d")
        packages+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$(dirname "$d")/AndroidManifest.xml" | head -1):
    done
    aapt package -f -m --auto-add-overlay \
        -M src/main/AndroidManifest.xml -I "$3" \
        -S src/main/res "${res[@]}" "${assets[@]}" \
        --extra-packages "$packages" \
        -J "$T/generated-sources/r" -F "$T/resources.ap_"
    ;;
keystore)
    D=$2
    [ -f "$D/trust.p12" ] && exit 0
    mkdir -p "$D"
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server \
        -ext SAN=dns:www.study-api.example,dns:www.live-courses.example,dns:www.ads.example,dns:www.study-app.example,dns:www.studyapp.example,dns:www.app-server.example,dns:localhost,ip:127.0.0.1 \
        -keystore "$D/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
    keytool -exportcert -rfc -alias stub -keystore "$D/server.p12" -storepass changeit -file "$D/server.pem" >/dev/null 2>&1
    keytool -importcert -noprompt -alias stub -file "$D/server.pem" \
        -keystore "$D/trust.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1
    ;;
esac
