#!/usr/bin/env bash
# Compiles the app: first every .kt file with the embeddable Kotlin compiler in its own JVM, so
# that the kotlin-android-extensions compiler plugin (built against the embeddable compiler;
# kotlin-maven-plugin uses the unshaded one and rejects it) generates the kotlinx.android.synthetic
# view properties from src/main/res/layout and the @Parcelize code; then every .java file with javac.
# Sources are src/main/java, stubs/ and the aapt R.java files.
# usage: compile.sh APP_PACKAGE JVM_TARGET
set -euo pipefail
APP_PKG=$1; JVM_TARGET=${2:-17}; T=target
CP="$T/classes:$(cat "$T/compile.classpath")"
find src/main/java stubs -name '*.kt' -o -name '*.java' | sort > "$T/sources.list"
find "$T/generated-sources/r" -name '*.java' >> "$T/sources.list"
grep '\.kt$' "$T/sources.list" > "$T/kotlin.list" || true
grep '\.java$' "$T/sources.list" > "$T/java.list"
if [ -s "$T/kotlin.list" ]; then
  java -Xmx3g -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -jvm-target "$JVM_TARGET" -module-name app -nowarn \
    -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn \
    -Xplugin="$T/kotlinc/kotlin-android-extensions.jar" \
    -P "plugin:org.jetbrains.kotlin.android:package=$APP_PKG,plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res,plugin:org.jetbrains.kotlin.android:experimental=true" \
    -cp "$CP" -d "$T/classes" $(cat "$T/sources.list")
fi
rc=0
javac -nowarn -proc:none -encoding UTF-8 --release "$JVM_TARGET" -Xmaxerrs 100000 \
  -cp "$CP" -d "$T/classes" @"$T/java.list" > "$T/javac.log" 2>&1 || rc=$?
grep -v '^Note: ' "$T/javac.log" || true
exit $rc
