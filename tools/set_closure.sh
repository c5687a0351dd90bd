#!/usr/bin/env bash
# rewrites the androidx block of pom.xml from the given roots (and --pin ...)
cd "$(dirname "$0")/.."
python3 tools/aar_closure.py --xml "$@" | grep -v -E 'kotlin-stdlib[-a-z0-9]*<|kotlinx-coroutines-' > target.closure.xml || exit 1
python3 - <<'PY'
t=open('pom.xml').read()
a=t.index('<!-- BEGIN androidx closure'); a=t.index('\n',a)+1
b=t.index('    <!-- END androidx closure')
t=t[:a]+open('target.closure.xml').read()+t[b:]
open('pom.xml','w').write(t)
PY
rm target.closure.xml
