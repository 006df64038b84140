#!/usr/bin/env bash
# Starts the stand-in document server (built by `mvn package`) with stubs/server.properties.
cd "$(dirname "$0")/.." || exit 1
exec java -Djava.library.path=target/native -cp target/classes:target/test-classes standin.StandInServer "${1:-stubs/server.properties}"
