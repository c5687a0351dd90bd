#!/usr/bin/env python3
"""Writes build/excluded.txt: every source file (src/main/java, stubs/) that has a compile error, or that
depends (through imports, same-package names or qualified names) on such a file, or on a file missing from
the build. Input: error lists `path:line...` with paths relative to src/main/java (stubs/... for stand-ins,
test/... for src/test/java).
usage: exclusions.py ERRORS.txt [ERRORS.txt ...]"""
import os, re, sys
top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
roots = {'': os.path.join(top, 'src/main/java'), 'stubs/': os.path.join(top, 'stubs'), 'test/': os.path.join(top, 'src/test/java')}
files = {}
for prefix, base in roots.items():
    for d, _, fs in os.walk(base):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(d, f)
                files[prefix + os.path.relpath(p, base)] = open(p, encoding='utf-8', errors='replace').read()
decl, bypkg, pkgof = {}, {}, {}
for rel, src in files.items():
    m = re.search(r'^\s*package\s+([\w.]+)', src, re.M)
    pkg = m.group(1) if m else ''
    pkgof[rel] = pkg
    for n in set(re.findall(r'\b(?:class|interface|object|enum)\s+([A-Za-z_]\w*)', src)):
        decl.setdefault(pkg + '.' + n, rel)
        bypkg.setdefault(pkg, {}).setdefault(n, rel)
def code(src):
    src = re.sub(r'/\*.*?\*/', ' ', src, flags=re.S)
    return re.sub(r'(?<![:"])//.*', ' ', src)
def deps(rel):
    src, out = code(files[rel]), set()
    for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', src, re.M):
        parts = imp.split('.')
        for i in range(len(parts), 0, -1):
            if '.'.join(parts[:i]) in decl:
                out.add(decl['.'.join(parts[:i])]); break
    words = set(re.findall(r'\b[A-Za-z_]\w*\b', src))
    out.update(f for n, f in bypkg.get(pkgof[rel], {}).items() if n in words)
    out.update(decl[q] for q in re.findall(r'\b((?:[a-z]\w*\.)+[A-Z]\w*)', src) if q in decl)
    out.discard(rel)
    return out
bad = set()
left_out = os.path.join(top, 'build/left-out.txt')   # files that can't be made to compile, each with its reason
for line in open(left_out) if os.path.exists(left_out) else []:
    f = line.split('#', 1)[0].strip()
    if f: bad.update(k for k in files if k == f or (f.endswith('/') and k.startswith(f)))
for path in sys.argv[1:]:
    for line in open(path):
        f = line.split(':', 1)[0].strip()
        if f in files: bad.add(f)
graph = {r: deps(r) for r in files}
changed = True
while changed:
    changed = False
    for r, ds in graph.items():
        if r not in bad and ds & bad:
            bad.add(r); changed = True
with open(os.path.join(top, 'build/excluded.txt'), 'w') as out:
    out.write('# First-commit files (and stand-ins) not in the build yet: each has a compile error or needs a file\n'
              '# that has one. Written by tools/exclusions.py from the compiler errors; see README.\n')
    for r in sorted(bad): out.write(r + '\n')
print(f'{len(bad)} of {len(files)} files excluded')
