#!/usr/bin/env python3
"""Resolve the AndroidX/Material closure of some root coordinates the way Gradle would:
highest version wins, compile+runtime scopes, lockstep groups aligned (as Gradle module
metadata constraints do), AAR or jar by the POM's packaging. Prints the flat list, or with
--xml the <dependency> blocks for a pom (each with a wildcard exclusion, so Maven takes
nothing transitively from AndroidX POMs). POMs are fetched with `mvn dependency:get`.
usage: aar_closure.py [--xml] g:a:v ... [--pin g:a:v ...]   (a pin fixes a version)
Only androidx.* and com.google.android.* POMs are followed; other deps are listed as leaves."""
import os, re, subprocess, sys
M2 = os.path.expanduser('~/.m2/repository')
FOLLOW = ('androidx.', 'com.google.', 'com.android.', 'com.github.bumptech', 'com.airbnb', 'com.karumi', 'com.otaliastudios', 'com.vanniktech', 'com.tom-roush', 'com.burhanrashid52', 'me.grantland', 'com.caverock', 'com.facebook', 'com.daimajia', 'de.hdodenhof', 'pub.devrel', 'io.coil-kt', 'com.squareup', 'org.tensorflow')
ALIGN = [('androidx.lifecycle',), ('androidx.activity',), ('androidx.fragment',), ('androidx.appcompat',),
         ('androidx.room',), ('androidx.work',), ('androidx.navigation',), ('androidx.camera',),
         ('androidx.datastore',), ('androidx.paging',), ('androidx.emoji2',), ('androidx.savedstate',),
         ('androidx.arch.core',), ('androidx.sqlite',), ('androidx.collection',), ('androidx.compose.runtime',),
         ('androidx.core', 'core', 'core-ktx'), ('androidx.annotation', 'annotation', 'annotation-jvm')]
_cache = {}

def fetch(g, a, v):
    if (g, a, v) in _cache: return _cache[(g, a, v)]
    p = f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    if not os.path.exists(p):
        subprocess.run(['mvn', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    r = None
    if os.path.exists(p):
        t = re.sub(r'<dependencyManagement>.*?</dependencyManagement>', '', open(p).read(), flags=re.S)
        pk = re.search(r'<packaging>(.*?)</packaging>', t)
        deps = []
        for d in re.findall(r'<dependency>(.*?)</dependency>', t, re.S):
            f = lambda k: (re.search(rf'<{k}>\s*(.*?)\s*</{k}>', d) or [None, ''])[1]
            if f('scope') in ('test', 'provided', 'system') or f('optional') == 'true':
                continue
            dv = f('version').strip('[]').split(',')[0]
            if dv and '$' not in dv:  # versions a parent POM manages are left to the other roots
                deps.append((f('groupId'), f('artifactId'), dv))
        r = ((pk[1] if pk else 'jar'), deps)
    _cache[(g, a, v)] = r
    return r

def key(v):
    return [int(x) if x.isdigit() else -1 for x in re.split(r'[.-]', v)]

def resolve(want, pins):
    """want: {(g,a): version}; grows it to the closure, highest version wins."""
    while True:
        changed = False
        for (g, a), v in list(want.items()):
            if not g.startswith(FOLLOW): continue
            r = fetch(g, a, v)
            if r is None: sys.exit(f'not served: {g}:{a}:{v}')
            for dg, da, dv in r[1]:
                k = (dg, da)
                nv = pins.get(k, dv)
                if k not in want or (k not in pins and key(nv) > key(want[k])):
                    want[k] = nv; changed = True
        if not changed: return

def main(argv):
    xml = '--xml' in argv
    argv = [x for x in argv if x != '--xml']
    pins = {}
    if '--pin' in argv:
        i = argv.index('--pin')
        for c in argv[i + 1:]:
            g, a, v = c.split(':'); pins[(g, a)] = v
        argv = argv[:i]
    roots = [tuple(c.split(':')) for c in argv]
    want = {(g, a): pins.get((g, a), v) for g, a, v in roots}
    resolve(want, pins)
    for _ in range(5):
        changed = False
        for grp in ALIGN:
            members = [k for k in want if k[0] == grp[0] and (len(grp) == 1 or k[1] in grp[1:])]
            if not members: continue
            top = max((want[k] for k in members), key=key)
            for k in members:
                if want[k] != top and k not in pins and fetch(*k, top) is not None:
                    want[k] = top; changed = True
        if not changed: break
        resolve(want, pins)
    # order: dependents before their dependencies (aapt: the first -S wins), roots first
    graph = {k: [(dg, da) for dg, da, _ in (fetch(*k, want[k]) or ('', []))[1] if (dg, da) in want]
             if k[0].startswith(FOLLOW) else [] for k in want}
    seen, post = set(), []
    def visit(k):
        if k in seen: return
        seen.add(k)
        for d in sorted(graph[k]): visit(d)
        post.append(k)
    for g, a, _ in reversed(roots): visit((g, a))
    for k in sorted(want): visit(k)
    for g, a in reversed(post):
        v = want[(g, a)]
        pk = fetch(g, a, v)[0] if g.startswith(FOLLOW) else 'jar'
        if xml:
            t = '<type>aar</type>' if pk == 'aar' else ''
            ex = ('<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                  if g.startswith(FOLLOW) else '')
            print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                  f'<version>{v}</version>{t}{ex}</dependency>')
        else:
            print(f'{g}:{a}:{v}\t{pk}')

main(sys.argv[1:])
