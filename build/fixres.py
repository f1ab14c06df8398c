#!/usr/bin/env python3
"""Mends a copy of a library's res/ where Debian's aapt (framework attributes up to API 29) can't read it."""
import os, re, shutil, sys
root = sys.argv[1]

def dedupe(m):
    """One styleable may name an attribute once (constraintlayout repeats android:translationX/Y/Z)."""
    seen = set()
    def once(a):
        name = a.group(1)
        if name in seen:
            return ''
        seen.add(name)
        return a.group(0)
    return re.sub(r'\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*/>', once, m.group(0))

# resources for API 30 and later name framework attributes that aapt doesn't know
for d in os.listdir(root):
    if re.search(r'-v(3\d)(-|$)', d):
        shutil.rmtree(os.path.join(root, d))
for dirpath, _, files in os.walk(root):
    for f in files:
        p = os.path.join(dirpath, f)
        if not f.endswith('.xml'):
            continue
        s = open(p, encoding='utf-8').read()
        t = re.sub(r'\s*android:lStar="[^"]*"', '', s)
        t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
        t = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, t, flags=re.S)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
        if os.path.basename(dirpath).startswith('layout'):
            t = t.replace('"@id/', '"@+id/')  # an id used before its @+id
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
