#!/bin/sh
# Starts the shop server stand-in (stubs/shop-server, standing in for the shop's REST API) on 127.0.0.1.
#   stubs/shop-server/run.sh [port (default 8080)] [seed file (default stubs/shop-server/seed.json)]
# The app then takes http://127.0.0.1:<port>/rest1/ as its base URL. Ctrl-C stops it.
set -e
cd "$(dirname "$0")/../.."
GSON="${HOME}/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar"
[ -f "$GSON" ] || mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.11.0
OUT=target/shop-server-classes
MAIN="$OUT/com/velvania/shopper/stubs/server/ShopServer.class"
if [ ! -f "$MAIN" ] || [ -n "$(find stubs/shop-server/java -name '*.java' -newer "$MAIN")" ]; then
  mkdir -p "$OUT"
  javac --release 17 -nowarn -d "$OUT" -cp "$GSON" $(find stubs/shop-server/java -name '*.java')
fi
exec java -cp "$OUT:$GSON" com.velvania.shopper.stubs.server.ShopServer "${1:-8080}" "${2:-stubs/shop-server/seed.json}"
