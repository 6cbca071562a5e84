#!/usr/bin/env python3
"""Rewrites aapt2-only syntax in unpacked AAR res folders so that Debian's aapt (v1) links them."""
import re, sys, pathlib
for res in sys.argv[1:]:
    for f in pathlib.Path(res).glob('*/*.xml'):
        s = t = f.read_text(encoding='utf-8')
        if f.parent.name.startswith('values'):
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
            s = re.sub(r'<macro\b.*?</macro>', '', s, flags=re.S)
            def dedupe(m):
                seen, out = set(), []
                for line in m.group(0).split('\n'):
                    a = re.search(r'<attr\b[^>]*name="(android:[^"]+)"[^>]*/>', line)
                    if a and a.group(1) in seen:
                        continue
                    if a:
                        seen.add(a.group(1))
                    out.append(line)
                return '\n'.join(out)
            s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, s, flags=re.S)
        else:
            s = s.replace('"@id/', '"@+id/')
        if s != t:
            f.write_text(s, encoding='utf-8')
