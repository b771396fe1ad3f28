#!/usr/bin/env bash
# Builds, then starts the stand-in server and the app under Robolectric, and reads commands from standard input:
# tap ID|TEXT|CLASS [#N], type ID [#N] TEXT, back, date DD/MM/YYYY, link TEXT, pick FILE, push ID, show, shot FILE.png, quit (EOF quits).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp -DskipTests test-compile < /dev/null
# The content resolver closes its file descriptors through reflection on java.io (a picked photo or file).
exec java ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED \
  -Djavax.net.ssl.trustStore=stubs/standin/standin.p12 -Djavax.net.ssl.trustStorePassword=standin \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" vn.briveren.digo.citizens.tools.AppLauncher
